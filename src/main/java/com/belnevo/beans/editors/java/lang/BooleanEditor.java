/*
 * Edits a boolean property with one lazily created check box whose caption reads "true" or
 * "false". setValue moves the box to the given value. itemStateChanged turns a user click into
 * setValue followed by a property change, and getValue reads the box's selected state.
 */
package com.belnevo.beans.editors.java.lang;

import com.belnevo.beans.internal.ComponentEditor;
import com.belnevo.utils.Misc;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class BooleanEditor extends ComponentEditor implements ItemListener
{
    private JCheckBox checkBox;
    
    protected JCheckBox getCheckBox()
    {
        // Created on first use, so every accessor sees the same box, with this editor registered
        // once as its item listener.
        if (checkBox == null)
        {
            checkBox = new JCheckBox();
            checkBox.setBorder(Misc.EMPTY_BORDER_2);
            checkBox.setOpaque(false);
            checkBox.addItemListener(this);
        }
        return checkBox;
    }

    protected void addCustomComponents(JPanel customEditorPanel)
    {
        customEditorPanel.add(getCheckBox());
    }
    

    private void updateText()
    {
        getCheckBox().setText(Boolean.toString(getCheckBox().isSelected()));
    }

    public void setValue(Object value)
    {
        super.setValue(value);
        
        if (value != null)
        {
            try
            {
                // The set is skipped when the box already matches. Otherwise the listener is
                // detached during the programmatic set, so setValue does not loop back through
                // itemStateChanged and fire a change.
                if (getCheckBox().isSelected() != ((Boolean)value).booleanValue())
                {
                    getCheckBox().removeItemListener(this);
                    getCheckBox().setSelected(((Boolean)value).booleanValue());
                    checkBox.addItemListener(this);
                }
                
                updateText();
            } 
            catch (Exception ex)
            {
                // A non-Boolean value ends in a ClassCastException, which is printed and leaves
                // the box unchanged.
                ex.printStackTrace();
            }
        }

        return;
    }

    public Object getValue()
    {
        return new Boolean(getCheckBox().isSelected());
    }

    public void itemStateChanged(ItemEvent e)
    {
        // When setValue runs from here, the box is already in the new state, so it only refreshes
        // the caption before the change is fired.
        if (e.getStateChange() == ItemEvent.SELECTED)
            setValue(Boolean.TRUE);
        else
            setValue(Boolean.FALSE);

        firePropertyChange();
    }
}
