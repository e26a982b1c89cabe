/*
 * Maps a Java enum property to a tag through the parallel arrays m_Tags and m_enumValues, which
 * subclasses must fill with equal lengths before use.
 */
package com.belnevo.beans.editors.enumeration;

public class JavaEnumEditorSupport<T extends Enum<T>> extends BaseEnumEditorSupport
{
    protected T[] m_enumValues = null;

	protected void checkInitialized()
	{
		super.checkInitialized();

        if (m_enumValues == null)
            throw new IllegalStateException("uninitialized internal arrays");

        if (m_Tags.length != m_enumValues.length)
			throw new IllegalStateException("incompatible internal arrays");
	}
	
	protected int getValueIndex()
	{
		T enumValue = (T) getValue();

        for (int i = 0; i < m_enumValues.length; ++i)
        {
            // Enum constants are singletons, so identity finds the position; a constant not listed
            // throws.
            if (enumValue == m_enumValues[i])
                return i;
        }

        throw new IllegalStateException();
	}

    protected Object getIndexValue(int index)
    {
    	return m_enumValues[index];
    }
}
