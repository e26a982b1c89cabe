/*
 * Static Swing helpers: two shared empty borders, a class-name shortener and screen centering.
 */
package com.belnevo.utils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class Misc
{
	public static final Border EMPTY_BORDER = BorderFactory.createEmptyBorder();
	public static final Border EMPTY_BORDER_2 = BorderFactory.createEmptyBorder(2, 2, 2, 2);

	public static String getSimpleClassName(Class c)
	{
		String name = c.getName();
		// For a class in the default package, lastIndexOf returns -1, so the whole name is kept. A
		// nested class keeps its $ part, so a.b.Outer$Inner gives Outer$Inner.
		return name.substring(name.lastIndexOf('.') + 1);
	}

	public static void centerComponent(Component component)
	{
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = component.getSize();
		// Uses the component's current size, so it should already be sized, for example packed. A
		// component wider or taller than the screen gets a negative offset on that axis.
		component.setLocation((screen.width - size.width)/2, (screen.height - size.height)/2);
	}
}
