package com.belnevo.beans.editors.java.lang;

import com.belnevo.ui.swing.components.textinput.InputTextField;
import com.belnevo.ui.swing.components.textinput.ShortTextField;

/**
 * Text field editor for short values with optional bounds.
 */
public class ShortEditor extends BasicInputTextFieldEditor
{
    protected ShortTextField textfield;
    
    protected InputTextField getInputTextField()
    {
        // The field is created on first use, so the range accessors work before the field is
        // shown.
        if (textfield == null)
            textfield = new ShortTextField(this);
            
        return textfield;
    }
    
    protected String getInputFieldLabelText()
    {
        return InputTextField.ACTION_COMMAND;
    }

    public void setRangeLow(short value)
    {
        ((ShortTextField)getInputTextField()).setRangeLow(value);
    }
    
    public short getRangeLow()
    {
        return ((ShortTextField)getInputTextField()).getRangeLow();
    }

    public void setRangeHigh(short value)
    {
        ((ShortTextField)getInputTextField()).setRangeHigh(value);
    }
    
    public short getRangeHigh()
    {
        return ((ShortTextField)getInputTextField()).getRangeHigh();
    }
}
