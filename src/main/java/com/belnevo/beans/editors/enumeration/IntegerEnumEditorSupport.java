/*
 * Maps an Integer property to a tag through the parallel arrays m_Tags and m_IntValues, which
 * subclasses must fill with equal lengths before use.
 */
package com.belnevo.beans.editors.enumeration;

public class IntegerEnumEditorSupport extends BaseEnumEditorSupport
{
    protected int[] m_IntValues = null;

	protected void checkInitialized()
	{
		super.checkInitialized();

        if (m_IntValues == null)
            throw new IllegalStateException("uninitialized internal arrays");

        if (m_Tags.length != m_IntValues.length)
			throw new IllegalStateException("incompatible internal arrays");
	}
	
	protected int getValueIndex()
	{
		int value = ((Integer) getValue()).intValue();

        // The first matching position wins; a value missing from m_IntValues throws.
        for (int i = 0; i < m_IntValues.length; ++i)
        {
            if (value == m_IntValues[i])
                return i;
        }

        throw new IllegalStateException();
	}

    protected Object getIndexValue(int index)
    {
    	return new Integer(m_IntValues[index]);
    }
}
