/*
 * Supplies an int text field to the shared input-field editor base, with the editor as the field's
 * action listener.
 */
package com.belnevo.beans.editors.java.lang;

import com.belnevo.ui.swing.components.textinput.InputTextField;
import com.belnevo.ui.swing.components.textinput.IntegerTextField;

/**
 * Text field editor for int values.
 */
public class IntegerEditor extends BasicInputTextFieldEditor
{
    protected IntegerTextField textfield;
    
    protected InputTextField getInputTextField()
    {
        // Made on first request, so every later call returns the same field.
        if (textfield == null)
            textfield = new IntegerTextField(this);
            
        return textfield;
    }
    
    protected String getInputFieldLabelText()
    {
        return InputTextField.ACTION_COMMAND;
    }
}
