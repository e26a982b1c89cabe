package com.belnevo.beans.internal;

import com.belnevo.beans.editors.BasePropertyEditor;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Base for editors whose custom editor is a row of components; the panel is made on first use and
 * filled once by addCustomComponents.
 */
public abstract class ComponentEditor extends BasePropertyEditor
{
	private JPanel customEditorPanel;

	protected abstract void addCustomComponents(JPanel panel);

	@Override
	public boolean supportsCustomEditor()
	{
		return true;
	}

	@Override
	public Component getCustomEditor()
	{
		if (customEditorPanel == null)
		{
			customEditorPanel = new JPanel();
			// X_AXIS lays the components out left to right in one row, in the order
			// addCustomComponents adds them.
			customEditorPanel.setLayout(new BoxLayout(customEditorPanel, BoxLayout.X_AXIS));
			addCustomComponents(customEditorPanel);
		}
		return customEditorPanel;
	}
}
