/*
 * Supplies a short text field to the shared input-field editor base, with the editor as the
 * field's action listener.
 */
package com.belnevo.beans.editors.java.lang;

import com.belnevo.ui.swing.components.textinput.InputTextField;
import com.belnevo.ui.swing.components.textinput.ShortTextField;

/**
 * Text field editor for short values.
 */
public class ShortEditor extends BasicInputTextFieldEditor
{
    protected ShortTextField textfield;
    
    protected InputTextField getInputTextField()
    {
        // Made on first request, so every later call returns the same field.
        if (textfield == null)
            textfield = new ShortTextField(this);
            
        return textfield;
    }
    
    protected String getInputFieldLabelText()
    {
        return InputTextField.ACTION_COMMAND;
    }
}
