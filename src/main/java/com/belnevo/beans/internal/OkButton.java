/*
 * Creates a button labelled Ok with mnemonic O, a 90 by 24 minimum size and a fixed action
 * command, then registers the given listener, which can use that command to tell this button
 * apart.
 */
package com.belnevo.beans.internal;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

/**
 * A standard Ok button for dialog boxes.
 */
public class OkButton extends JButton {

	public static final String OK_LABEL = "Ok";
	public static final int OK_MNEMONIC = KeyEvent.VK_O;
	
	public static final int WIDTH = 90;
	public static final int HEIGHT = 24;
	public static final Dimension prefSize = new Dimension(WIDTH, HEIGHT);
	
	public static final String ACTION_COMMAND = "Ok Button";
	
	
	public OkButton(ActionListener inListener) {
		super(OK_LABEL);
		setMnemonic(OK_MNEMONIC);
		setMinimumSize(prefSize);
		
		setActionCommand(ACTION_COMMAND);
		addActionListener(inListener);
	}
}
