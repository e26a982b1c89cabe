/*
 * Edits any wrapped property editor through a single text field that shows the editor's text;
 * pressing Enter sends the typed text to the editor, reloads the editor's text and fires a change.
 */
package com.belnevo.beans.internal;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyEditor;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

public class DefaultEditorWrapper extends AbstractEditorPanel
{
    private JTextField textField;

    public DefaultEditorWrapper(PropertyEditor editor)
	{
		super(editor);
	}

	protected void populatePanel(JPanel panel)
	{
		panel.add(getTextField());
	}

	private JTextField getTextField()
	{
		if (textField == null)
		{
			textField = new JTextField();
			textField.addKeyListener(new EnterKeyListener());
		}

		return textField;
	}

	private void refreshText(boolean notifyChanged)
	{
		// After a commit, this replaces the typed text with the text the editor itself reports.
		getTextField().setText(editor.getAsText());
		if (notifyChanged) { firePropertyChange(); }
	}

	private void commitText()
	{
		// An IllegalArgumentException from the editor propagates from here, so the field is not
		// refreshed and no change is fired.
		setAsText(getTextField().getText());
		refreshText(true);
	}

	@Override
	public void configureTable(JTable table, boolean selectedState)
	{
        applyTableColors(table, getTextField(), selectedState);
	}

	@Override
	public void setValue(Object value)
	{
		super.setValue(value);
        // Programmatic sets update the field without firing a change; only Enter fires one.
        refreshText(false);
	}

	private class EnterKeyListener extends KeyAdapter
	{
		public void keyPressed(KeyEvent e)
		{
			if (e.getKeyCode() != KeyEvent.VK_ENTER) { return; }
			commitText();
		}
	}
}
