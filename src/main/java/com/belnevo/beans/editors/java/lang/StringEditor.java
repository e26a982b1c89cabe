package com.belnevo.beans.editors.java.lang;

import com.belnevo.ui.swing.components.textinput.InputTextField;

public class StringEditor extends BasicInputTextFieldEditor
{
    private InputTextField textField;
    private boolean valueWasNull;
    
    protected InputTextField getInputTextField()
    {
        if (textField == null)
            textField = new InputTextField(this);
            
        return textField;
    }
    
    protected String getInputFieldLabelText()
    {
        return InputTextField.ACTION_COMMAND;
    }
    
    public void setValue(Object value)
    {
        valueWasNull = value == null;
        super.setValue(value);
    }
    
    public Object getValue()
    {
        String value = (String)super.getValue();
        
        // Empty text maps back to null only when the value given was null, so a null property
        // is not turned into "".
        if (valueWasNull && value.length() == 0)
            return null;

        return value;
    }

}
