/*
 * Maps an arbitrary property value to a tag through the parallel arrays m_Tags and m_Values, which
 * subclasses must fill with equal lengths before use.
 */
package com.belnevo.beans.editors.enumeration;

public class ObjectEnumEditorSupport extends BaseEnumEditorSupport
{
    protected Object[] m_Values = null;

	protected void checkInitialized()
	{
		super.checkInitialized();

        if (m_Values == null)
            throw new IllegalStateException("uninitialized internal arrays");

        if (m_Tags.length != m_Values.length)
			throw new IllegalStateException("incompatible internal arrays");
	}
	
	protected int getValueIndex()
	{
		Object value = getValue();

        for (int i = 0; i < m_Values.length; ++i)
        {
            // Matched by equals rather than identity, so an equal but distinct object finds its
            // tag; the first match wins.
            if (value.equals(m_Values[i]))
                return i;
        }

        throw new IllegalStateException();
	}

    protected Object getIndexValue(int index)
    {
    	return m_Values[index];
    }
}
