/*
 * Base for property editors backed by one InputTextField, which subclasses supply and name through
 * the two abstract methods. Text and value calls pass straight through to the field. The editor
 * also listens for the field's action events and fires a property change when the event's command
 * matches the subclass's label text.
 */
package com.belnevo.beans.editors.java.lang;

import com.belnevo.beans.internal.ComponentEditor;
import com.belnevo.ui.swing.components.textinput.InputTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public abstract class BasicInputTextFieldEditor extends ComponentEditor implements ActionListener
{
    protected abstract InputTextField getInputTextField();
    protected abstract String getInputFieldLabelText();
        
    protected void addCustomComponents(JPanel customEditorPanel)
    {
        customEditorPanel.add(getInputTextField());
    }
    
    public String getAsText()
    {
        return getInputTextField().getText();
    }

    public void setAsText(String text) throws IllegalArgumentException
    {
        getInputTextField().setText(text);
    }

    public void setValue(Object value)
    {
        // getValue reads the field rather than the superclass, so the field has to be updated as
        // well.
        super.setValue(value);
        
        getInputTextField().setValue(value);
    }

    public Object getValue()
    {
        return getInputTextField().getValue();
    }
    
    public void actionPerformed(ActionEvent event)
    {
        // Only events whose command equals the subclass's label text count as a commit; all other
        // events are ignored.
        if (getInputFieldLabelText().equals(event.getActionCommand()))
            firePropertyChange();

        return;
    }
}
