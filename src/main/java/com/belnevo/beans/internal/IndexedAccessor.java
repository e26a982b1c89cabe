/*
 * Describes one element of an indexed container as an IndexedPropertyDescriptor named "[n]",
 * backed by the container class's get(int) and set(int, Object) methods. The element's runtime
 * class serves as the indexed type and picks the property editor class. The index and write
 * argument arrays let callers invoke those methods for this slot. Two descriptors are equal only
 * when their indices also match.
 */
package com.belnevo.beans.internal;

import com.belnevo.beans.editors.propertysheet.PropertySheetEditor;
import com.belnevo.utils.Misc;

import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.lang.reflect.Method;

class IndexedAccessor extends IndexedPropertyDescriptor
{
    private int index;
    private Class indexedType;
            
    public IndexedAccessor(ClassInfo info, Object item, int index) throws IntrospectionException
    {
        this(info, item, index, false);
    }

    public IndexedAccessor(ClassInfo info, Object item, int index, boolean isReadOnly) throws IntrospectionException
    {
        // Only the indexed read and write methods are passed and the plain ones are null; in
        // read-only mode the indexed write method is null as well.
        super( 
            indexLabel(index),
            null, 
            null, 
            getterMethod(info, isReadOnly),
            setterMethod(info, isReadOnly));

        // item must not be null. Its own runtime class, not the container's element type, decides
        // which editor is used.
        indexedType = item.getClass();
        findEditorClass(indexedType);
        
        this.index = index;
    }

    public boolean equals(Object anObject)
    {
        if (!(anObject instanceof IndexedAccessor))
            return false;
        if (((IndexedAccessor)anObject).index != index)
            return false;
        return super.equals(anObject); 
    }

    public Class getIndexedPropertyType()
    {
        return indexedType;
    }

    public Object[] getIndexArguments()
    {
        return new Object[] { new Integer(index) };
    }

    public Object[] getWriteArguments(Object value)
    {
        return new Object[] 
        {
            new Integer(index),
            value
        };
    }
    
    private void findEditorClass(Class objectClass)
    {
        Class originalClass = objectClass;
        
        // An editor class that is already set on the descriptor is kept.
        if (getPropertyEditorClass() != null)
            return;

        while (objectClass != null && !objectClass.equals(Object.class))
        {
            try
            {
                // Tries the name formed from the class's package, ".beans.", the simple name from
                // Misc and "PropertyEditor". On failure it walks up the superclasses, and the
                // first class that loads wins.
                setPropertyEditorClass(Class.forName(objectClass.getPackage().getName() + 
                    ".beans." + Misc.getSimpleClassName(objectClass) + "PropertyEditor"));
                return;
            } 
            catch (ClassNotFoundException ex)
            {
            }

            objectClass = objectClass.getSuperclass();
        }
        
        // Any object's class is assignable to Object, so this always holds here and
        // PropertySheetEditor becomes the fallback when no named editor is found.
        if (Object.class.isAssignableFrom(originalClass))
            setPropertyEditorClass(PropertySheetEditor.class);
    }

    /**
     * For example, index 3 gives the name "[3]".
     */
    private static String indexLabel(int index)
    {
        return "[" + Integer.toString(index) + "]";
    }

    private static Method getterMethod(ClassInfo info, boolean isReadOnly)
    {
        return info.getMethod("get", new Class[] { int.class } );
    }

    private static Method setterMethod(ClassInfo info, boolean isReadOnly)
    {
        if (isReadOnly)
            return null;
        else
            return info.getMethod("set", new Class[] { int.class, Object.class } );
    }
}
