package com.belnevo.beans.internal;

import java.beans.PropertyEditor;

import javax.swing.JPanel;

/**
 * Shows the wrapped editor's painted value, followed by the buttons a subclass adds.
 */
public class PropertyEditorBridge extends AbstractEditorPanel
{
	public PropertyEditorBridge(PropertyEditor editor)
	{
		super(editor);
	}

	protected void populatePanel(JPanel panel)
	{
		panel.add(new SpacerPanel());
		addButtons(panel);
	}

	/**
	 * Empty by default, so the row shows only the painted value; subclasses override this to
	 * append buttons after the spacer.
	 */
	public void addButtons(JPanel panel)
	{
	}
}
