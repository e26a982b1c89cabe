/*
 * Gives BasicInputTextFieldEditor one lazily created DoubleTextField and exposes that field's
 * lower and upper range as editor properties. Each range accessor creates the field if needed, so
 * ranges can be set before the editor is first shown.
 */
package com.belnevo.beans.editors.java.lang;

import com.belnevo.ui.swing.components.textinput.DoubleTextField;
import com.belnevo.ui.swing.components.textinput.InputTextField;

public class DoubleEditor extends BasicInputTextFieldEditor
{
    private DoubleTextField textField;
    
    protected InputTextField getInputTextField()
    {
        if (textField == null)
            textField = new DoubleTextField(this);
            
        return textField;
    }
    
    protected String getInputFieldLabelText()
    {
        // Returning the field class's ACTION_COMMAND makes actionPerformed fire a property change
        // for events that carry that command.
        return InputTextField.ACTION_COMMAND;
    }
    
    public void setRangeLow(double value)
    {
        ((DoubleTextField)getInputTextField()).setRangeLow(value);
    }
    
    public double getRangeLow()
    {
        return ((DoubleTextField)getInputTextField()).getRangeLow();
    }

    public void setRangeHigh(double value)
    {
        ((DoubleTextField)getInputTextField()).setRangeHigh(value);
    }
    
    public double getRangeHigh()
    {
        return ((DoubleTextField)getInputTextField()).getRangeHigh();
    }
}
