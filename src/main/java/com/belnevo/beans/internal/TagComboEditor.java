package com.belnevo.beans.internal;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyEditor;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Edits the wrapped editor's value by choosing one of its tags in a combo box.
 */
public class TagComboEditor extends AbstractEditorPanel implements ItemListener
{
	private JComboBox<String> comboBox;

	public TagComboEditor(PropertyEditor editor)
	{
		super(editor);
	}

	protected void populatePanel(JPanel panel)
	{
		panel.add(getComboBox());
	}

	/**
	 * The combo is created once; the wrapped editor may then set it up, e.g. with its own renderer.
	 */
	private JComboBox<String> getComboBox()
	{
		if (comboBox == null)
		{
			// The items are the tag strings, so a selection can be matched against the text from
			// getAsText.
			comboBox = new JComboBox<String>(editor.getTags());
			ConfigureMainDisplayComponent(comboBox);
			comboBox.addItemListener(this);
		}

		return comboBox;
	}

	/**
	 * The listener is removed around the selection, so a value set from code fires no change.
	 */
	@Override
	public void setValue(Object value)
	{
		super.setValue(value);
		getComboBox().removeItemListener(this);
		getComboBox().setSelectedItem(editor.getAsText());
		// The field is used directly because getComboBox above has already created it.
		comboBox.addItemListener(this);
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() != ItemEvent.SELECTED) { return; }

		// Only the newly selected item is applied; the old item's DESELECTED event is ignored, so
		// each choice sets the value once.
		editor.setAsText((String)e.getItem());
		firePropertyChange();
	}
}
