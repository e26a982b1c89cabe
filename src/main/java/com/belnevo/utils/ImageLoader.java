package com.belnevo.utils;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ImageLoader
{
	/**
	 * The resource is looked up beside the given class; null when it is not there.
	 */
	public static Icon getIcon(Class c, String resourceName)
	{
		URL url = c.getResource(resourceName);
		if(url == null)
		{
			return null;
		}
		return new ImageIcon(url);
	}
}
