package com.belnevo.utils;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class Painter
{
	public static void drawString(Graphics graphics, Rectangle rect, String text)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		// Half the space left after the ascent, e.g. height 20 and ascent 12 give inset 4 and
		// baseline rect.y + 16, roughly centering the text vertically.
		int inset = (rect.height-metrics.getAscent())/2;
		graphics.drawString(text,rect.x, rect.y + rect.height - inset );
	}
	private static final String EMPTY_MARKER = "<Empty>";
	public static String toStringNice(Object value)
	{
		if(value == null)
		{
			return EMPTY_MARKER;
		}
		String s = value.toString();
		// A toString that returns null is treated as an empty string so the later string calls
		// still work.
		if(s == null)
		{
			s = "";
		}
		//strip '@ffff'
		int idx = s.indexOf('@');
		if(idx != -1)
		{
			s = s.substring(0, idx);
		}
		return getNiceName(s);
	}
	public static String getNiceName(String qualifiedName)
	{
		int idx = qualifiedName.lastIndexOf('.');
		if(idx != -1)
		{
			qualifiedName = qualifiedName.substring(idx + 1);
		}
		return qualifiedName;
	}
}
