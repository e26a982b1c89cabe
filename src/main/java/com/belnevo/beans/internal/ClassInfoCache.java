package com.belnevo.beans.internal;

import java.util.Hashtable;

/**
 * Keeps one ClassInfo per class, so each class is introspected once.
 */
public class ClassInfoCache
{
	/**
	 * Entries are never removed, so every class looked up stays cached for as long as the program
	 * runs.
	 */
	private static Hashtable classInfos = new Hashtable();

	public static ClassInfo getClassInfo(Class beanClass)
	{
		ClassInfo info = (ClassInfo)classInfos.get(beanClass);
		if (info == null)
		{
			info = new ClassInfo(beanClass);
			classInfos.put(beanClass, info);
		}
		return info;
	}
}
