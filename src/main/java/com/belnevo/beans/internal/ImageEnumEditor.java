/*
 * Shows an enum value together with an icon, where the icon array is indexed like the enum values.
 * The table's combo box renders each tag with its icon, and paintValue draws the scaled icon
 * followed by the tag text. The custom editor is an icon list whose selection sets the value and
 * fires a change.
 */
package com.belnevo.beans.internal;

import com.belnevo.beans.editors.enumeration.JavaEnumEditorSupport;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * The base class for the enumeration type property editors that provide the utilities to work with the images.
 * @param <T> The enumeration type.
 */
public abstract class ImageEnumEditor<T extends Enum<T>> extends JavaEnumEditorSupport<T> implements ItemListener
{
	/**
	 * Gets the array of the images associated with the corresponding enumeration's values.
	 * @return The array of images.
	 */
	protected abstract ImageIcon[] getIcons();

	@Override
	public void ConfigureMainDisplayComponent(Component editComp)
	{
		super.ConfigureMainDisplayComponent(editComp);
		JComboBox<?> combo = (JComboBox<?>)editComp;
		// Tags and icons are paired by position, so getIcons must have an entry for every tag.
		combo.setRenderer(new IconListBox.IconRenderer(m_Tags, null, getIcons()));
	}

    public boolean isPaintable()
    {
    	return true;
    }

    public boolean supportsCustomEditor()
    {
        return true;
    }

	@Override
	public void paintValue(Graphics g, Rectangle paintArea)
	{
        Graphics2D g2d = (Graphics2D)g;
        String strImage = super.getAsText();
        ImageIcon icon = getIcons()[getValueIndex()];
        int iHeight = paintArea.height;
        // The icon is scaled to the paint height with its aspect ratio kept: a 32 by 32 icon in a
        // 16 pixel row is drawn 16 wide, and the text starts 4 pixels after it, with its baseline
        // 4 pixels above the bottom.
        float factor = (float)iHeight / icon.getIconHeight();
        int iWidth = Math.round(icon.getIconWidth() * factor);
        int xGap = 4;

        g2d.drawImage(icon.getImage(), paintArea.x, paintArea.y, iWidth, iHeight, null);
        g2d.drawString(strImage, paintArea.x + iWidth + xGap, paintArea.y + paintArea.height - 4);
	}

	@Override
	public Component getCustomEditor()
	{
        JPanel panel = new JPanel();
        int editorWidth = 600;
        int editorHeight = 400;

        panel.setSize(editorWidth, editorHeight);
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        // A new panel is built on each call, and every row uses the first icon's height.
        int iHeight = getIcons()[0].getIconHeight();
        IconListBox listBox = new IconListBox(m_Tags, null, getIcons(), editorWidth, iHeight);
        listBox.setSelectedIndex(getValueIndex());
        listBox.addItemListener(this);
        panel.add(listBox);
        return panel;
	}

	public void itemStateChanged(ItemEvent e)
	{
		int stateChange = e.getStateChange();
        // Deselection events are ignored, and the selected item is taken as the tag text.
        if (stateChange != ItemEvent.SELECTED) { return; }

        super.setAsText((String)e.getItem());
        firePropertyChange();
	}
}
