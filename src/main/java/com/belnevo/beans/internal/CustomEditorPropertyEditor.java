package com.belnevo.beans.internal;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import javax.swing.JPanel;

/**
 * Shows the wrapped editor's own custom editor, and passes on the changes that editor reports as
 * changes of this one.
 */
public class CustomEditorPropertyEditor extends AbstractEditorPanel implements PropertyChangeListener {

	public CustomEditorPropertyEditor(PropertyEditor inWrappedEditor) {
		super(inWrappedEditor);
		// This listener stays registered for the editor's whole life; setValue drops it only
		// around its own update.
		inWrappedEditor.addPropertyChangeListener(this);
	}

	@Override
	protected void populatePanel(JPanel inPanel) {
		addCustomComponents(inPanel);
	}

	protected void addCustomComponents(JPanel inPanel) {
		// The wrapped editor's own component is added, so the panel shows whatever state that
		// editor keeps.
		inPanel.add(editor.getCustomEditor());
	}

	/**
	 * A value set from code is not an edit, so what the wrapped editor reports meanwhile is not
	 * passed on. A clone, which shares the wrapped editor, starts listening here.
	 */
	@Override
	public void setValue(Object inValue) {
		editor.removePropertyChangeListener(this);
		super.setValue(inValue);
		editor.addPropertyChangeListener(this);
	}

	public void propertyChange(PropertyChangeEvent inEvent) {
		// Every change the wrapped editor reports outside setValue reaches this editor's
		// listeners.
		firePropertyChange(inEvent);
	}
}
