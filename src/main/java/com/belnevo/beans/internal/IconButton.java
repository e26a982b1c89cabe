package com.belnevo.beans.internal;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A button showing only an icon.
 */
public class IconButton extends JButton {

	public IconButton(Icon inIcon) {
		// No text is given, so the button shows only the icon.
		super(inIcon);
	}
}
