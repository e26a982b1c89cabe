package com.belnevo.beans.editors.enumeration;

import com.belnevo.beans.editors.BasePropertyEditor;

import java.awt.Component;

/**
 * Base for editors picking one value from a fixed list; subclasses map between values and
 * positions in m_Tags.
 */
abstract public class BaseEnumEditorSupport extends BasePropertyEditor
{	
	protected String[] m_Tags = null;
    protected String[] m_InitCode = null;

    /**
     * Gets the text name of this object to be used in a property sheet window.
     *
     * @return  the tag of the current value
     */
    public String getAsText()
    {
        // Throws IllegalStateException if the tag array is not set.
        checkInitialized();

        return m_Tags[getValueIndex()];
    }

    /**
     * Sets the value whose tag matches the given text, ignoring case.
     *
     * @param   textStr  the tag of the value to set
     */
    public void setAsText(String textStr) throws IllegalArgumentException
    {
        checkInitialized();

        // Text matches the first tag equal to it ignoring case; no match throws
        // IllegalArgumentException.
        for (int i = 0; i < m_Tags.length; ++i)
        {
            if (textStr.equalsIgnoreCase(m_Tags[i]))
            {
                setValue(getIndexValue(i));
                return;
            }
        }
        
        throw new IllegalArgumentException();
    }
    
    /**
     * Gets the Java initialization string for this object.
     *
     * @return  the Java initialization string
     */
    public String getJavaInitializationString()
    {
        checkInitialized();
    
        // Without per-value init code the superclass string is returned.
        if (m_InitCode == null)
            return super.getJavaInitializationString();

        return m_InitCode[getValueIndex()];
    }

    /**
     * Returns the possible text names for the values of this object.
     *
     * @return  the tags
     */
    public String[] getTags()
    {
        return m_Tags;
    }

    /**
     * Subclasses extend this to check their own value arrays.
     */
    protected void checkInitialized()
    {
        if (m_Tags == null)
            throw new IllegalStateException("uninitialized internal arrays");
    }
    
    /** meant for derived classes to override */
    public void ConfigureMainDisplayComponent(Component c)
    {
    }
    
	abstract protected Object getIndexValue(int index);
	abstract protected int getValueIndex();
}
