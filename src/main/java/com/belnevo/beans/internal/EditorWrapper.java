/*
 * Builds a tree of nodes for a property sheet. Each node wraps one bean together with the class
 * info of its type, the descriptor it was reached through, its parent and its depth. Creating a
 * node with a parent appends it to that parent's children. For a List bean, and for any other
 * Iterable bean without a public set(int, Object), the rows are one indexed descriptor per element
 * instead of the bean's properties. getDescriptors filters these rows and trims them to a row
 * limit.
 */
package com.belnevo.beans.internal;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class EditorWrapper extends ClassInfo
{
	private Object bean;
	private boolean browsable;
	private boolean expanded;
	private int level;
	private PropertyDescriptor propertyDescriptor;
	private EditorWrapper parent;
	private ArrayList children;

	public EditorWrapper(Object bean)
	{
		this(bean, null, null);
	}

	public EditorWrapper(Object bean, EditorWrapper parent, PropertyDescriptor descriptor)
	{
		// The class info comes from the cache, keyed by the bean's runtime class.
		this(bean, ClassInfoCache.getClassInfo(bean.getClass()), parent, descriptor);
	}

	private EditorWrapper(Object bean, ClassInfo classInfo, EditorWrapper parent, PropertyDescriptor descriptor)
	{
	    super(classInfo);
        if (bean == null) { throw new IllegalArgumentException(); }
	    this.bean = bean;
	    this.propertyDescriptor = descriptor; // optional arg. Can be null
	    setParent(parent);
	}

	private void setParent(EditorWrapper parent)
	{
	    this.parent = parent;

       	// Depth counts from the root: the root is 0, its child 1 and a grandchild 2.
       	if (parent == null) { this.level = 0; }
        else
        {
	        level = parent.getLevel() + 1;
            // Registering here attaches a node to its parent as soon as it is constructed.
            this.parent.addChild(this);
        }
	}

	private void addChild(EditorWrapper child)
	{
	    if (children == null) { children = new ArrayList(); }
        children.add(child);
	}

    public Object getBean()
    {
        return bean;
    }

    public int getLevel()
    {
        return level;
    }

    public EditorWrapper getParent()
    {
        return parent;
    }

    public int getChildCount()
    {
        if (children == null) { return 0; }
        return children.size();
    }

    public EditorWrapper getChild(int index)
    {
        // Only the upper bound is checked here.
        if (index >= getChildCount()) { throw new IndexOutOfBoundsException(); }
        return (EditorWrapper)children.get(index);
    }

    public PropertyDescriptor getPropertyDescriptor()
    {
        return propertyDescriptor;
    }

    public boolean isBrowsable()
    {
        // A node is browsable when the flag is set on it or on any ancestor.
        if (parent != null && parent.isBrowsable()) { return true; }
        return browsable;
    }

    public void setBrowsable(boolean browsable)
    {
        this.browsable = browsable;
    }

    /**
     * An expanded node is one whose rows are hidden; the table model skips it when building rows.
     */
    public boolean isExpanded()
    {
        return expanded;
    }

    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }

    /**
     * The node's rows, at most maxRows: hidden properties and plain read-only ones are left out,
     * while a read-only value that can be browsed stays in.
     */
    public PropertyDescriptor[] getDescriptors(int maxRows)
    {
        // The mask is 0x0163. With 12 qualifying rows and maxRows 10, the first 10 are returned; a
        // negative maxRows makes copyOf throw.
        PropertyDescriptor[] descriptors = getFilteredDescriptors(INCLUDE_EXPERT | INCLUDE_PREFERRED | INCLUDE_BOUND | INCLUDE_CONSTRAINED | BROWSABLE_FILTER);
        if (descriptors.length <= maxRows) { return descriptors; }
        return Arrays.copyOf(descriptors, maxRows);
    }

    PropertyDescriptor[] getPropertyDescriptors()
    {
        Class beanClass = bean.getClass();
        // Element descriptors are rebuilt on every call, so they follow the collection's current
        // contents, and they are initialized directly rather than through ensureIntrospected.
        if (List.class.isAssignableFrom(beanClass))
        {
            return buildListDescriptors();
        }
        else if (Iterable.class.isAssignableFrom(beanClass) && hasNoIndexedSetter())
        {
            return buildIterableDescriptors();
        }

        return super.getPropertyDescriptors();
    }

    private PropertyDescriptor[] buildListDescriptors()
    {
        List list = (List)bean;

        int iCount = list.size();
        PropertyDescriptor[] result = new PropertyDescriptor[iCount];
        for (int i = 0; i < iCount; i++)
        {
            IndexedAccessor desc;
            try
            {
                desc = new IndexedAccessor(this, list.get(i), i);
                initializeDescriptor(desc);
            }
            catch (IntrospectionException e)
            {
                desc = null;
                e.printStackTrace();
            }
            // A failed element leaves a null slot, keeping each index aligned with its list
            // position.
            result[i] = desc;
        }

        return result;
    }

    private PropertyDescriptor[] buildIterableDescriptors()
    {
        Iterable iterable = (Iterable)bean;
        Vector list = new Vector();
        Iterator iterator = iterable.iterator();

        int iCount = 0;
        while (iterator.hasNext())
        {
            try
            {
                IndexedAccessor desc = new IndexedAccessor(this, iterator.next(), iCount, true);
                list.add(desc);
                initializeDescriptor(desc);
                // The index advances only on success, so indices stay contiguous when an element
                // fails.
                ++iCount;
            }
        	catch (IntrospectionException e)
            {
                e.printStackTrace();
            }
        }

        return (PropertyDescriptor[])list.toArray(new IndexedAccessor[0]);
    }

    private boolean hasNoIndexedSetter()
    {
        // This is a quiet lookup, because a missing method is the normal case here and should
        // print nothing.
        return findMethod("set", new Class[]{int.class, Object.class}, false) == null;
    }
}
