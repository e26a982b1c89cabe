package com.belnevo.beans.internal;

import java.awt.Component;
import java.beans.PropertyEditor;

import javax.swing.JPanel;

/**
 * Adds a spacer panel as its left-most component. This class is used 
 * for those PropertyEditors that support a CustomEditor.
 * <p>
 * If "isSpacerVisible" returns true, then the spacer is added before
 * the components added by the superclass.
 */
public class EditorWithSpacer extends CustomEditorPropertyEditor {

	private SpacerPanel spacer;
	
	
	public EditorWithSpacer(PropertyEditor inWrappedEditor) {
		super(inWrappedEditor);
	}

	@Override
	protected void addCustomComponents(JPanel inPanel) {
		// The spacer must be added before the superclass components so that it stays the left-most
		// one.
		if (isSpacerVisible()) {
			inPanel.add(getSpacer());
		}

		super.addCustomComponents(inPanel);
	}

	protected boolean isSpacerVisible() {
		return true;
	}

	/**
	 * The spacer is created once and reused, so repeated layout passes add the same instance.
	 */
	protected Component getSpacer() {
		if (spacer == null) {
			spacer = new SpacerPanel();
		}
		
		return spacer;
	}

}
