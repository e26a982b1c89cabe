package com.belnevo.beans.editors.java.lang;

import com.belnevo.ui.swing.components.textinput.InputTextField;

public class StringEditor extends BasicInputTextFieldEditor
{
    private InputTextField textField;
    
    protected InputTextField getInputTextField()
    {
        if (textField == null)
            textField = new InputTextField(this);
            
        return textField;
    }
    
    protected String getInputFieldLabelText()
    {
        return "text field";
    }
    
    public Object getValue()
    {
        String value = (String)super.getValue();
        
        // Empty text maps back to null only when the previous value was null, so a null property
        // is not turned into "".
        if (getOldValue() == null && value.length() == 0)
            return null;

        return value;
    }

}
