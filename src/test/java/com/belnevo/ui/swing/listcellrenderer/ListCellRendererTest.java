/*
 * Checks that several list cell renderers give the expected label text and icon for a value and
 * index. Each renderer is installed on one JList, called through render, and its component is read
 * as a JLabel. The cases cover an image-and-text renderer, a class-name renderer, a plain text
 * renderer and the renderer of an empty mapped combo box.
 */
package com.belnevo.ui.swing.listcellrenderer;

import static org.junit.Assert.*;

import com.belnevo.beans.internal.MappedComboBox;
import com.belnevo.beans.internal.NiceTextRenderer;

import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

public class ListCellRendererTest {
	
	/**
	 * Passes not selected and without focus, so only the value and index shape the label; the cast
	 * fails if a renderer returns anything but a JLabel.
	 */
	private static JLabel render(JList list, Object value, int index) {
		return (JLabel)list.getCellRenderer().getListCellRendererComponent(list, value, index, false, false);
	}
	
	@Test
	public void renderersGiveTextAndIcon() {
		String[] texts = { "Left", "Right" };
		Icon[] icons = { new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB)), new ImageIcon(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB)) };
		JComboBox combo = new JComboBox(texts);
		combo.setRenderer(new ImageAndTextCellRenderer(combo, texts, icons));
		JList list = new JList();
		list.setCellRenderer(combo.getRenderer());
		JLabel label = render(list, "Right", 1);
		assertEquals(" Right", label.getText());
		assertSame(icons[1], label.getIcon());
		// A combo box paints its selected value with index -1.
		assertSame(icons[1], render(list, "Right", -1).getIcon());
		// An Integer value picks the icon at that position, here 0 giving the first icon.
		assertSame(icons[0], render(list, Integer.valueOf(0), -1).getIcon());
		// A value that is not among the texts gets empty text and no icon.
		label = render(list, "Up", -1);
		assertEquals("", label.getText());
		assertNull(label.getIcon());
		
		list.setCellRenderer(new ObjectClassSimpleNameCellRenderer());
		// The index goes in brackets before the value's simple class name, so index 2 and a Point
		// give "[2] Point"; null gives empty text.
		assertEquals("[2] Point", render(list, new Point(), 2).getText());
		assertEquals("", render(list, null, 0).getText());
		
		list.setCellRenderer(new NiceTextRenderer());
		assertEquals("", render(list, null, 0).getText());
		assertEquals("seven", render(list, "seven", 0).getText());
		
		// An empty box paints its missing selection.
		list.setCellRenderer(new MappedComboBox(new Object[0]).getRenderer());
		assertEquals("Empty", render(list, null, -1).getText());
	}
}
