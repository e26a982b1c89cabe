package com.belnevo.utils;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ImageLoader
{
	/**
	 * The resource is looked up beside the given class.
	 */
	public static Icon getIcon(Class c, String resourceName)
	{
		// A name without a leading "/" is resolved in the package of c.
		return new ImageIcon(c.getResource(resourceName));
	}
}
