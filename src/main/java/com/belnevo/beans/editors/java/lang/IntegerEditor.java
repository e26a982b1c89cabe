package com.belnevo.beans.editors.java.lang;

import com.belnevo.ui.swing.components.textinput.InputTextField;
import com.belnevo.ui.swing.components.textinput.IntegerTextField;

/**
 * Text field editor for int values with optional bounds.
 */
public class IntegerEditor extends BasicInputTextFieldEditor
{
    protected IntegerTextField textfield;
    
    protected InputTextField getInputTextField()
    {
        // The field is created on first use, so the range accessors work before the field is
        // shown.
        if (textfield == null)
            textfield = new IntegerTextField(this);
            
        return textfield;
    }
    
    protected String getInputFieldLabelText()
    {
        return InputTextField.ACTION_COMMAND;
    }

    public void setRangeLow(int value)
    {
        ((IntegerTextField)getInputTextField()).setRangeLow(value);
    }
    
    public int getRangeLow()
    {
        return ((IntegerTextField)getInputTextField()).getRangeLow();
    }

    public void setRangeHigh(int value)
    {
        ((IntegerTextField)getInputTextField()).setRangeHigh(value);
    }
    
    public int getRangeHigh()
    {
        return ((IntegerTextField)getInputTextField()).getRangeHigh();
    }
}
