package com.belnevo.beans.internal;

import com.belnevo.ui.swing.listcellrenderer.ImageAndTextCellRenderer;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JComboBox;

/**
 * Combo box of tags, each shown beside its icon in rows of a fixed size.
 */
public class IconListBox extends JComboBox
{
	public IconListBox(String[] tags, JComboBox comboBox, Icon[] icons, int width, int rowHeight)
	{
		// The items are the tag strings; the renderer adds the icons.
		super(tags);
		IconRenderer renderer = new IconRenderer(tags, comboBox, icons);
		// Every row takes this preferred size, so each row is width by rowHeight whatever its icon
		// or text.
		renderer.setPreferredSize(new Dimension(width, rowHeight));
		setRenderer(renderer);
	}

	/**
	 * Pairs the tags with the icons by position.
	 */
	public static class IconRenderer extends ImageAndTextCellRenderer
	{
		public IconRenderer(String[] tags, JComboBox comboBox, Icon[] icons)
		{
			super(comboBox, tags, icons);
		}
	}
}
