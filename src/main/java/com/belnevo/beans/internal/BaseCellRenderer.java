/*
 * One label renders every cell of a list: each call resets its text, colours and font from the
 * list and the cell's selection state, then returns the same label.
 */
package com.belnevo.beans.internal;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * A list cell renderer whose text comes from getDisplayText; subclasses may also set the icon there.
 */
public abstract class BaseCellRenderer extends JLabel implements ListCellRenderer {

	public BaseCellRenderer() {
		// Needed for the chosen background to be painted, since a JLabel is transparent by
		// default.
		setOpaque(true);
	}

	protected abstract String getDisplayText(Object value, int index);

	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		setText(getDisplayText(value, index));
		if(isSelected) {
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		} else {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}
		setFont(list.getFont());
		return this;
	}
}
