package com.belnevo.beans.editors.java.lang;

import com.belnevo.ui.swing.components.textinput.InputTextField;
import com.belnevo.ui.swing.components.textinput.FloatTextField;

/**
 * Text field editor for float values with optional bounds.
 */
public class FloatEditor extends BasicInputTextFieldEditor
{
    protected FloatTextField textfield;
    
    protected InputTextField getInputTextField()
    {
        // The field is created on first use, so the range accessors work before the field is
        // shown.
        if (textfield == null)
            textfield = new FloatTextField(this);
            
        return textfield;
    }
    
    protected String getInputFieldLabelText()
    {
        return InputTextField.ACTION_COMMAND;
    }

    public void setRangeLow(float value)
    {
        ((FloatTextField)getInputTextField()).setRangeLow(value);
    }
    
    public float getRangeLow()
    {
        return ((FloatTextField)getInputTextField()).getRangeLow();
    }

    public void setRangeHigh(float value)
    {
        ((FloatTextField)getInputTextField()).setRangeHigh(value);
    }
    
    public float getRangeHigh()
    {
        return ((FloatTextField)getInputTextField()).getRangeHigh();
    }
}
