/*
 * Gives BasicInputTextFieldEditor one lazily created LongTextField and exposes that field's lower
 * and upper range as editor properties. Each range accessor creates the field if needed, so ranges
 * can be set before the editor is first shown.
 */
package com.belnevo.beans.editors.java.lang;

import com.belnevo.ui.swing.components.textinput.InputTextField;
import com.belnevo.ui.swing.components.textinput.LongTextField;

public class LongEditor extends BasicInputTextFieldEditor
{
    private LongTextField textField;
    
    protected InputTextField getInputTextField()
    {
        if (textField == null)
            textField = new LongTextField(this);
            
        return textField;
    }
    
    protected String getInputFieldLabelText()
    {
        // Returning the field class's ACTION_COMMAND makes actionPerformed fire a property change
        // for events that carry that command.
        return InputTextField.ACTION_COMMAND;
    }

    public void setRangeLow(long value)
    {
        ((LongTextField)getInputTextField()).setRangeLow(value);
    }
    
    public long getRangeLow()
    {
        return ((LongTextField)getInputTextField()).getRangeLow();
    }

    public void setRangeHigh(long value)
    {
        ((LongTextField)getInputTextField()).setRangeHigh(value);
    }
    
    public long getRangeHigh()
    {
        return ((LongTextField)getInputTextField()).getRangeHigh();
    }
}
