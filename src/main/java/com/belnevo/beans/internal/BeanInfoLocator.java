package com.belnevo.beans.internal;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;

/**
 * Finds the BeanInfo of a class through the Introspector.
 */
public class BeanInfoLocator
{
	/**
	 * Returns null, with the error printed, when the class cannot be introspected.
	 */
	public static BeanInfo getBeanInfo(Class beanClass)
	{
		try
		{
			// Introspects the class together with its superclasses, so inherited getters and
			// setters appear too.
			return Introspector.getBeanInfo(beanClass);
		}
		catch (IntrospectionException e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
