package com.belnevo.ui.swing.components.textinput;

import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * Text field that sends its action command to the listener it is built with when Enter is
 * pressed.
 */
public class InputTextField extends JTextField
{
	public static final String ACTION_COMMAND = "text field";

	public InputTextField(ActionListener listener)
	{
		this(listener, ACTION_COMMAND);
	}

	public InputTextField(ActionListener listener, String command)
	{
		super();
		setActionCommand(command);
		// Enter reaches the listener with this command, so one listener can serve several fields
		// and tell them apart by command.
		addActionListener(listener);
	}

	public Object getValue()
	{
		return getText();
	}

	public void setValue(Object value)
	{
		setText(value == null ? "" : value.toString());
	}

	/**
	 * Gives the field room for the given number of characters and keeps layouts from stretching
	 * it.
	 */
	protected void fitColumns(int columns)
	{
		setColumns(columns);
		// The maximum is taken after setColumns so it matches the new preferred width; in the
		// other order a layout could still stretch the field to the old width.
		setMaximumSize(getPreferredSize());
	}
}
