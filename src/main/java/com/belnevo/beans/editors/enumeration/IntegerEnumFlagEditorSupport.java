/*
 * Edits an int bit-flag property with one checkbox per tag, where flagValues holds each tag's bits
 * and may include composite or zero flags. Toggling a box sets or clears that flag's bits, then
 * resyncs every box, fires a change and repaints. Text is built by walking flags from largest
 * value down, so composites are named before their parts; parsing ORs the bits of each named tag.
 * sortedIndices is computed once in the constructor and used by every formatFlags call.
 */
package com.belnevo.beans.editors.enumeration;

import com.belnevo.beans.internal.CheckBoxEnumEditorSupport;
import com.belnevo.beans.internal.TokenEnumeration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JCheckBox;

public abstract class IntegerEnumFlagEditorSupport extends CheckBoxEnumEditorSupport
{
    private int[] flagValues = null;
    /**
     * Indices into flagValues in descending order of value; equal values are taken from the
     * highest index down.
     */
    private int[] sortedIndices = null;
    
    public IntegerEnumFlagEditorSupport(String[] tags, String[] initCode, int[] pFlagValues)
    {
        super(tags, initCode);
        
    	flagValues = pFlagValues;
        
        sortedIndices = sortIndicesByValue(pFlagValues);
    }
    
    /* (non-Javadoc)
     * @see java.beans.PropertyEditor#setAsText(java.lang.String)
     */
    public void setAsText(String textStr) throws IllegalArgumentException
    {
        setValue(parseFlags(textStr));
    }
    
    protected JCheckBox createCheckBox(final int index)
    {
        JCheckBox checkbox = new JCheckBox(m_Tags[index]);
        
        checkbox.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    int holder = getIntValue();
                    int currentValue = holder;
                    
                    JCheckBox checkBox = (JCheckBox) e.getSource();
                    // Checking ORs the flag's bits in; unchecking clears all of them, so
                    // unchecking a composite 3 also clears 1 and 2.
                    if (checkBox.isSelected())
                        holder = holder | flagValues[index];
                    else
                        holder = holder & ~flagValues[index];
                    
                    if (holder !=  currentValue)
                    {
                        setIntValue(holder);
                        // Other boxes follow the new bits, so checking 1 and then 2 also shows the
                        // composite 3 as checked.
                        updateCheckBoxes(holder);
                        firePropertyChange();

                        if (checkBox.getParent() != null)
                        {
                            checkBox.getParent().repaint();
                            checkBox.getParent().getParent().repaint();
                        }
                        
                        getComboBox().repaint();
                    }
                }
            }
        );
    
        return checkbox;
    }

    protected int getIntValue()
    {
        return ((Integer) getValue()).intValue();
    }

    protected void setIntValue(int value)
    {
    	super.setValue(new Integer(value));
    }

    protected Object getIndexValue(int index)
    {
    	return new Integer(flagValues[index]);
    }

    protected boolean isCheckable(int index)
    {
    	// Zero flags set no bits, so their boxes are never synced by updateCheckBoxes.
    	return flagValues[index] != 0;
    }

    protected void refreshCheckBoxes()
    {
    	updateCheckBoxes(getIntValue());
    }
    
    protected void updateCheckBoxes(int value)
    {
        for (int i = 0; i < m_Tags.length; ++i)
        {
            int flag = flagValues[i];
            
            if (isCheckable(i))
            {
                JCheckBox checkbox = getCheckBox(i);
                
                // Checked only when every bit of the flag is set in value.
                boolean itemValue = ((flag & value) == flag);
                if (itemValue != checkbox.isSelected())
                {
                    checkbox.setSelected(itemValue);
                }
            }
        }
    }

    protected String getDisplayText()
    {
    	return formatFlags(getIntValue(), m_Tags, ", ");
    }
    
    protected String getInitializationText()
    {
        return formatFlags(getIntValue(), m_InitCode, "| ");
    }

    protected String formatFlags(int pFlag, String[] pNames, String pSeparator)
    {
    	// Zero is named by the first tag whose value is zero, or by an empty string when there is
    	// none.
    	if (pFlag == 0)
    		return firstZeroTag(pNames);
    	
    	int holder = pFlag;
		String strEnum = "";
    	
    	// With flags 1, 2, 4 and 3, value 7 takes 4 then 3 and holder reaches 0; value 3 matches 3
    	// exactly and returns that name alone.
    	for (int i = 0; i < pNames.length; ++i)
    	{
    		int flagIdx = sortedIndices[i];
    		int candidate = flagValues[flagIdx];
    		
    		if (candidate == pFlag)
    			return pNames[flagIdx];
    		else if (candidate != 0 && (holder & candidate) == candidate)
    		{
    			if (strEnum.length() > 0)
    				strEnum = strEnum.concat(pSeparator);
    			strEnum = strEnum.concat(pNames[flagIdx]);
    	
    			// strike last flag from holder so subflags are not included
    			holder = holder & ~candidate;
    	
    			// terminate if last flag has been processed
    			if (holder == 0)
    				return strEnum;
    		}
    	}
    	
    	// Reached when bits remain that no listed flag covers; the names collected so far are
    	// returned.
    	return strEnum;
    }
    
    protected String firstZeroTag(String[] pNames)
    {
    	for (int i = 0; i < flagValues.length; ++i)
    	{
    		if (flagValues[i] == 0)
    			return pNames[i];
    	}
    	
    	return "";
    }
    
    private int[] sortIndicesByValue(int[] values)
    {
    	int[] temp = new int[values.length];
    	
        for (int i = 0; i < values.length; ++i)
            temp[i] = values[i];
            
    	Arrays.sort(temp);
    	
    	int[] result = new int[values.length];
    	// Values {4, 4} give {1, 0}: each sorted value, largest first, is mapped to an index not
    	// yet used.
    	for (int i = 0; i < temp.length; ++i)
    		result[i] = findUnusedIndex(values, temp[temp.length - i - 1], result, i);
    	
    	return result;
    }

	private int findUnusedIndex(int[] pValues, int pValue, int[] pResult, int pResultLength)
	{
		// Scanning from the end and skipping indices already placed gives each duplicate value its
		// own index.
		for (int i = pValues.length - 1; i >= 0; --i)
		{
			if (pValues[i] == pValue && indexOfValue(pResult, pResultLength - 1, i) == -1)
				return i;
		}
		
		return -1;
	}

	/**
	 * Checks entries 0 through pResultLength inclusive; callers pass one less than the count
	 * filled, so unfilled zeros are never matched, and -1 checks nothing.
	 */
	private int indexOfValue(int[] pResult, int pResultLength, int pValue)
	{
		for (int i = 0; i <= pResultLength; ++i)
		{
			if (pResult[i] == pValue)
				return i;
		}
		
		return -1;
	}

	protected int parseFlags(String list) throws IllegalArgumentException
    {
        int holder = 0;
        TokenEnumeration tokens = new TokenEnumeration(list);
        
        while (tokens.hasMoreElements())
        {
            String candidate = tokens.nextElement();
            int index = indexOfToken(m_Tags, candidate);
            if (index == -1)
                throw new IllegalArgumentException();
                
            // Bits are ORed, so repeated or overlapping tags add nothing twice; input with no
            // tokens gives 0.
            holder = holder | flagValues[index];
        }

        return holder;
    }
}
