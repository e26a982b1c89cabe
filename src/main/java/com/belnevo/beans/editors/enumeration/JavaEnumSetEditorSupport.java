/*
 * Edits an EnumSet property with one checkbox per constant, where m_Tags, m_InitCode and
 * m_enumValues are parallel arrays. Toggling a box adds or removes its constant on a copy of the
 * set, stores the copy, resyncs the boxes, fires a change and repaints. Display text joins member
 * tags, and the Java initialization string wraps member init codes in EnumSet.of, or uses
 * EnumSet.noneOf for an empty set. Parsing builds a set from the named tags.
 */
package com.belnevo.beans.editors.enumeration;

import com.belnevo.beans.internal.CheckBoxEnumEditorSupport;
import com.belnevo.beans.internal.TokenEnumeration;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EnumSet;

import javax.swing.JCheckBox;

public abstract class JavaEnumSetEditorSupport<T extends Enum<T>> extends CheckBoxEnumEditorSupport
{
    private T[] m_enumValues = null;
    
    public JavaEnumSetEditorSupport(String[] tags, String[] initCode, T[] pEnumValues)
    {
        super(tags, initCode);
        
        m_enumValues = pEnumValues;
    }
    
    /* (non-Javadoc)
     * @see java.beans.PropertyEditorSupport#getJavaInitializationString()
     */
    public String getJavaInitializationString()
    {
        if (getEnumSetValue().isEmpty())
        {
            // An empty set has no member to name its type, so the enum class comes from the first
            // configured constant; m_enumValues must not be empty.
            return "java.util.EnumSet.noneOf(" + m_enumValues[0].getDeclaringClass().getCanonicalName() + ".class)";
        }
        return "java.util.EnumSet.of(" + getInitializationText() + ")";
    }

    /* (non-Javadoc)
     * @see java.beans.PropertyEditor#setAsText(java.lang.String)
     */
    public void setAsText(String textValue) throws IllegalArgumentException
    {
        setValue(parseEnumSet(textValue));
    }
    
	protected Object getIndexValue(int index)
    {
		// A one-element set holding the constant at index.
		return EnumSet.of(m_enumValues[index]);
    }

	protected boolean isCheckable(int index)
    {
		return true;
    }

    protected JCheckBox createCheckBox(final int index)
    {
        JCheckBox checkbox = new JCheckBox(m_Tags[index]);
        
        checkbox.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    EnumSet<T> currentValue = getEnumSetValue();
                    // The clone is edited so the stored set stays unchanged until setEnumSetValue
                    // replaces it.
                    EnumSet<T> newValue = currentValue.clone();
                    JCheckBox checkBox = (JCheckBox) e.getSource();
                    
                    if (checkBox.isSelected())
                        newValue.add(m_enumValues[index]);
                    else
                        newValue.remove(m_enumValues[index]);
                    
                    if (newValue !=  currentValue)
                    {
                        setEnumSetValue(newValue);
                        updateCheckBoxes(newValue);
                        firePropertyChange();
                        
                        Container parent = checkBox.getParent();
                        // Null checks allow a box that is not yet inside a container, or whose
                        // container has no parent.
                        if (parent != null)
                        {
                            parent.repaint();
                            Container container = parent.getParent();
                            if (container != null)
                                container.repaint();
                        }
                        
                        getComboBox().repaint();
                    }
                }
            }
        );
    
        return checkbox;
    }

	protected EnumSet<T> getEnumSetValue()
    {
        return (EnumSet<T>) getValue();
    }

	protected void setEnumSetValue(EnumSet<T> value)
    {
    	super.setValue(value);
    }

	protected void refreshCheckBoxes()
    {
    	updateCheckBoxes(getEnumSetValue());
    }

    protected void updateCheckBoxes(EnumSet<T> value)
    {
        for (int i = 0; i < m_Tags.length; ++i)
        {
            T flag = m_enumValues[i];
            
            JCheckBox checkbox = getCheckBox(i);
            
            // Each box maps to one constant, so membership alone decides its state, with no
            // composite handling.
            boolean itemValue = value.contains(flag);
            if (itemValue != checkbox.isSelected())
            {
                checkbox.setSelected(itemValue);
            }
        }
    }
    
    protected String getDisplayText()
    {
    	return formatEnumSet(getEnumSetValue(), m_Tags, ", ");
    }
    
    protected String getInitializationText()
    {
        // Joined with ", " so the text can sit as the argument list of EnumSet.of.
        return formatEnumSet(getEnumSetValue(), m_InitCode, ", ");
    }

    protected String formatEnumSet(EnumSet<T> pEnumSet, String[] pNames, String pSeparator)
    {
		String strEnum = "";
		
		// Names come out in array order; an empty set yields an empty string.
		for (int i = 0; i < pNames.length; ++i)
		{
            T flag = m_enumValues[i];
            if (pEnumSet.contains(flag))
            {
            	// Only a one-element set returns at its member; otherwise, with A and C present,
            	// the result is "A, C".
            	if (pEnumSet.size() == 1)
            		return pNames[i];
            	
            	if (strEnum.length() > 0)
    				strEnum = strEnum.concat(pSeparator);
    			strEnum = strEnum.concat(pNames[i]);
            }
		}
    	
    	return strEnum;
    }
    
    /**
     * An empty string returns an empty set, and an unknown tag throws IllegalArgumentException.
     */
    protected EnumSet<T> parseEnumSet(String list) throws IllegalArgumentException
    {
    	// The empty typed set needs the enum class from the first constant, so parsing also
    	// requires a non-empty m_enumValues.
    	EnumSet<T> holder = EnumSet.noneOf(m_enumValues[0].getDeclaringClass());
    	
        TokenEnumeration tokens = new TokenEnumeration(list);
        
        while (tokens.hasMoreElements())
        {
            String candidate = tokens.nextElement();
            int index = indexOfToken(m_Tags, candidate);
            if (index == -1)
                throw new IllegalArgumentException();
                
            holder.add(m_enumValues[index]);
        }

        return holder;
    }
}
