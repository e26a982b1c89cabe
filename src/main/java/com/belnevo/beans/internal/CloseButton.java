/*
 * Builds a Close button with C as its mnemonic, a fixed minimum size and a fixed action command,
 * so a shared listener can tell it from other buttons.
 */
package com.belnevo.beans.internal;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

/**
 * A standard Close button for dialog boxes.
 */
public class CloseButton extends JButton {

	public static final String CLOSE_LABEL = "Close";
	public static final int CLOSE_MNEMONIC = KeyEvent.VK_C;
	
	public static final int WIDTH = 90;
	public static final int HEIGHT = 24;
	public static final Dimension prefSize = new Dimension(WIDTH, HEIGHT);
	
	public static final String ACTION_COMMAND = "Close Button";
	
	
	public CloseButton(ActionListener inListener) {
		super(CLOSE_LABEL);
		setMnemonic(CLOSE_MNEMONIC);
		// Only the minimum size is set; the preferred size still follows the label.
		setMinimumSize(prefSize);
		
		setActionCommand(ACTION_COMMAND);
		addActionListener(inListener);
	}
}
