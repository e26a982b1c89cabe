package com.belnevo.beans.internal;

import java.beans.PropertyEditor;

import javax.swing.JPanel;

/**
 * Shows the wrapped editor's painted value and offers no control; used for rows that are edited by
 * browsing into them.
 */
public class BlankLabelEditor extends AbstractEditorPanel
{
	public BlankLabelEditor(PropertyEditor editor)
	{
		super(editor);
	}

	protected void populatePanel(JPanel panel)
	{
		// The spacer only fills the row; nothing in it takes input.
		panel.add(new SpacerPanel());
	}
}
