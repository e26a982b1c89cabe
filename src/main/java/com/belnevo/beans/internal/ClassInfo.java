/*
 * Holds the BeanInfo found for a class, with its bean descriptor and property descriptors, and
 * answers questions about customizers, public method lookups and which properties to show. On
 * first request the descriptors are tagged through setValue with attribute keys (customizable,
 * list, collection, enumeration and browsable), derived from each property's type and editor
 * class. getFilteredDescriptors then combines those tags and the descriptors' own flags with a bit
 * mask built from the INCLUDE_ and BROWSABLE_ constants. Subclasses may replace
 * getPropertyDescriptors, and filtering goes through it.
 */
package com.belnevo.beans.internal;

import com.belnevo.beans.editors.propertysheet.IEditorControlHolder;

import java.awt.Component;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

/**
 This class cashes the limited info from class BeanInfo and BeanData
*/

public class ClassInfo
{
    private PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[0];
    private BeanDescriptor beanDescriptor;
	private BeanInfo beanInfo;
	/**
	 * Set once ensureIntrospected has tagged the descriptors; a copy made with the copy
	 * constructor starts false again.
	 */
	private boolean introspected = false;

    public static final String CUSTOMIZABLE_KEY = "CUSTOMIZABLE";
    public static final String BROWSABLE_KEY = "BROWSABLE";
    public static final String COLLECTION_KEY = "COLLECTION";
    public static final String LIST_KEY = "LIST";
    public static final String ENUMERATION_KEY = "ENUMERATION";

    /**
     * These are bit flags combined with | into the filter of getFilteredDescriptors; INCLUDE_ALL
     * sets all twelve low bits and skips filtering entirely.
     */
    public static final int INCLUDE_READ_ONLY = (0x01 << 4);     // 0x0010
    public static final int INCLUDE_BOUND = (0x01 << 5);         // 0x0020
    public static final int INCLUDE_CONSTRAINED = (0x01 << 6);   // 0x0040

    public static final int INCLUDE_EXPERT = (0x01 << 0);        // 0x0001
	public static final int INCLUDE_PREFERRED = (0x01 << 1);     // 0x0002
	public static final int INCLUDE_HIDDEN = (0x01 << 2);        // 0x0004
	public static final int BROWSABLE_ONLY = (0x01 << 8);        // 0x0100
	public static final int INCLUDE_ALL = 0x0FFF;
	public static final int INCLUDE_NONE = 0x0000;
	/**
	 * Same bit as BROWSABLE_ONLY; with it set, a read-only descriptor tagged with BROWSABLE_KEY is
	 * kept even without INCLUDE_READ_ONLY.
	 */
	public static final int BROWSABLE_FILTER = 0x0100;

	/**
	 * When no BeanInfo is found, the bean descriptor stays null and there are no property
	 * descriptors.
	 */
	public ClassInfo(Class beanClass)
	{
		beanInfo = BeanInfoLocator.getBeanInfo(beanClass);
		if (beanInfo != null)
		{
		    beanDescriptor = beanInfo.getBeanDescriptor();
		    propertyDescriptors = beanInfo.getPropertyDescriptors();
		}
	}

	public ClassInfo(ClassInfo info)
	{
		// Shares the same descriptor array and descriptor objects, so tags written through either
		// instance are seen by both.
		beanInfo = info.beanInfo;
	    beanDescriptor = info.beanDescriptor;
	    propertyDescriptors = info.propertyDescriptors;
	}
	
	public boolean hasBeanInfo()
	{
	   return beanInfo != null;
	}
	
	public boolean hasBeanDescriptor()
	{
	   return  beanDescriptor != null;
	}
	
	/**
	 * False without a bean descriptor.
	 */
	public boolean hasCustomizer()
	{
		 return hasBeanDescriptor() && beanDescriptor.getCustomizerClass() != null;
	}

	/**
	 * Requires a bean descriptor, so check hasCustomizer first, as createCustomizer does.
	 */
	public Class getCustomizerClass()
	{
		 return beanDescriptor.getCustomizerClass();
	}
	
	public Component createCustomizer()
	{
        if (!hasCustomizer())
        {
            return null;
        }
        Class customizerClass = getCustomizerClass();
        try
        {
            // The customizer class needs a public no-argument constructor; any failure, including
            // a class that is not a Component, yields null.
            return (Component) customizerClass.newInstance();
        }
        catch (Exception e)
        {
            System.out.println("BeanData: Instantiation exception creating Customizer");
            return null;
        }
	}

	public PropertyDescriptor[] getFilteredDescriptors(int filter)
	{
		PropertyDescriptor[] descriptors = getPropertyDescriptors();

		if (filter == INCLUDE_ALL)
		{
			// Returns the descriptor array itself, not a copy, when every bit is requested.
			return descriptors;
		}

		ArrayList<PropertyDescriptor> list = new ArrayList<PropertyDescriptor>();

		for (int i = 0; i < descriptors.length; i++)
		{
			boolean noRead;

			if (descriptors[i] instanceof IndexedAccessor)
			{
				noRead = ((IndexedAccessor)descriptors[i]).getIndexedReadMethod() == null;
			}
			else
			{
				noRead = descriptors[i].getReadMethod() == null;
			}

			// A property survives only if it is readable and each of expert, preferred and hidden
			// is either unset on it or allowed by the filter; bound and constrained properties
			// also need a write method. For example, with the mask 0x0163, a bound property that
			// has no setter is dropped.
			if (
				!noRead &&
				(!descriptors[i].isExpert() || (filter & INCLUDE_EXPERT) != 0) &&
				(!descriptors[i].isPreferred() || (filter & INCLUDE_PREFERRED) != 0) &&
				(!descriptors[i].isHidden() || (filter & INCLUDE_HIDDEN) != 0) &&
				(!descriptors[i].isBound() || ((filter & INCLUDE_BOUND) != 0 && descriptors[i].getWriteMethod() != null)) &&
				(!descriptors[i].isConstrained() || ((filter & INCLUDE_CONSTRAINED) != 0 && descriptors[i].getWriteMethod() != null)))
			{
				// Descriptors that name their own editor class skip the read-only test below and
				// are kept.
				if (descriptors[i].getPropertyEditorClass() == null)
				{
					boolean noWrite;

					if (descriptors[i] instanceof IndexedAccessor)
					{
						noWrite = ((IndexedAccessor)descriptors[i]).getIndexedWriteMethod() == null;
					}
					else
					{
						noWrite = descriptors[i].getWriteMethod() == null;
					}

					if (noWrite)
					{
						// A read-only property is dropped unless INCLUDE_READ_ONLY is set, or
						// BROWSABLE_FILTER is set and the descriptor carries the browsable tag.
						if (((filter & INCLUDE_READ_ONLY) == 0) &&
							(((filter & BROWSABLE_FILTER) == 0) || (descriptors[i].getValue(BROWSABLE_KEY) == null)))
						{
							continue;
						}
					}
				}

				list.add(descriptors[i]);
			}
		}

		return list.toArray(new PropertyDescriptor[list.size()]);
	}

    /**
     * Gets the bean's <code>PropertyDescriptor</code>s, initializing their attributes on first use.
     *
     * @return An array of PropertyDescriptors describing the properties supported by this bean.
     */
	PropertyDescriptor[] getPropertyDescriptors()
	{
		ensureIntrospected();
		return propertyDescriptors;
	}

	/**
	 * Runs initializeDescriptor over the cached array at most once per instance.
	 */
	void ensureIntrospected()
	{
		if (introspected) { return; }

	    for (int index = 0; index < propertyDescriptors.length; index++)
	    {
	    	initializeDescriptor(propertyDescriptors[index]);
	    }

	    introspected = true;
	}
	
	void initializeDescriptor(PropertyDescriptor descriptor)
	{
	    Object editor = null;
	    Class type;
	    if (descriptor instanceof IndexedAccessor)
	    {
	    	type = ((IndexedAccessor)descriptor).getIndexedPropertyType();
	    }
	    else
	    {
	    	type = descriptor.getPropertyType();
	    }

	    if (type == null) { return; }

	    // Primitives, arrays and types whose package name contains "java." get no tags; this test
	    // also matches javax packages.
	    if (type.isPrimitive() || type.isArray() || (type.getPackage().getName().indexOf("java.") != -1))
	    {
	    	return;
	    }
	                
	    // Each remaining property type gets its own ClassInfo from the cache, so its customizer
	    // and properties can be inspected.
	    ClassInfo typeInfo = ClassInfoCache.getClassInfo(type);
	    if (typeInfo.hasCustomizer())
		{
	    	descriptor.setValue(CUSTOMIZABLE_KEY, typeInfo);
		}

	    // A List gets both the collection and list tags, any other Collection gets only the
	    // collection tag, and an Enumeration type gets the enumeration tag.
	    if (List.class.isAssignableFrom(type))
	    {
	    	descriptor.setValue(COLLECTION_KEY, new Boolean(true));
	    	descriptor.setValue(LIST_KEY, new Boolean(true));
	    }
	    else if (Collection.class.isAssignableFrom(type))
	    {
	    	descriptor.setValue(COLLECTION_KEY, new Boolean(true));
	    }
	    else if (Enumeration.class.isAssignableFrom(type))
	    {
	    	descriptor.setValue(ENUMERATION_KEY, new Boolean(true));
	    }

	    Class editorClass = descriptor.getPropertyEditorClass();
	    // A property is browsable when its editor class is an IEditorControlHolder, or when it has
	    // no setter and its type exposes properties; the type's field is read directly, so the
	    // type's own descriptors are not initialized here.
	    if (editorClass != null && IEditorControlHolder.class.isAssignableFrom(editorClass))
		{
			descriptor.setValue(BROWSABLE_KEY, new Boolean(true));
		}
		else
		{
			Method writeMethod = descriptor.getWriteMethod();
			if (writeMethod == null && typeInfo.propertyDescriptors.length > 0)
			{
				descriptor.setValue(BROWSABLE_KEY, new Boolean(true));
			}
		}
	}
	
	Method getMethod(String name, Class[] params)
	{
		return findMethod(name, params, true);
	}

	/**
	 * Searches the public methods of the bean class, inherited ones included. It returns null
	 * without a bean descriptor or when the lookup fails, and prints the stack trace only if
	 * report is true.
	 */
	Method findMethod(String name, Class[] params, boolean report)
	{
		if (!hasBeanDescriptor()) { return null; }

		try
		{
			return beanDescriptor.getBeanClass().getMethod(name, params);
		}
		catch (SecurityException e)
		{
			if (report) { e.printStackTrace(); }
		}
		catch (NoSuchMethodException e)
		{
			if (report) { e.printStackTrace(); }
		}

		return null;
	}//findMethod
}
