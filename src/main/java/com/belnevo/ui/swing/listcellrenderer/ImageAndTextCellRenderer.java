/*
 * Shows a combo box entry as the icon and text at one position of two parallel arrays, with the
 * position found from the value when the index is -1.
 */
package com.belnevo.ui.swing.listcellrenderer;

import com.belnevo.beans.internal.BaseCellRenderer;

import javax.swing.Icon;
import javax.swing.JComboBox;

public class ImageAndTextCellRenderer extends BaseCellRenderer
{
	JComboBox comboBox;
	String[] texts;
	Icon[] icons;
	
	public ImageAndTextCellRenderer(JComboBox comboBox,String [] texts, Icon [] icons)
	{
		super();
		this.comboBox = comboBox;
		this.texts = texts;
		this.icons = icons;
	}
	
	@Override
	protected String getDisplayText(Object value, int index)
	{
		int i = index;
		if(i == -1)
		{
			i = findIndex(value);
		}
		if(i < 0)
		{
			setIcon(null);
			return "";
		}
		setIcon(icons[i]);
		return " " + texts[i];
	}
	
	/**
	 * An Integer is taken as the position itself, and other values are matched against texts by
	 * equals; null or no match gives -1, which renders an empty entry.
	 */
	protected int findIndex(Object value)
	{
		if(value != null)
		{
			if(value instanceof Integer)
			{
				return ((Integer)value).intValue();
			}
			else
			{
				for(int i=0; i<texts.length; i++)
				{
					if(value.equals(texts[i]))
					{
						return i;
					}
				}
			}
		}
		return -1;
	}
	

}
