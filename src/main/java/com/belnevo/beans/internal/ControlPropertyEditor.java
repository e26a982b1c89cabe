/*
 * Edits an object-valued property through a nested EditorControl property sheet. getCustomEditor
 * creates the control lazily, with this editor as its holder. The control reads the value through
 * getEditableObject, setValue pushes each new value into an existing control, and any change the
 * control reports is fired again as this editor's own property change.
 */
package com.belnevo.beans.internal;

import com.belnevo.beans.editors.BasePropertyEditor;
import com.belnevo.beans.editors.propertysheet.EditorControl;
import com.belnevo.beans.editors.propertysheet.IEditorControlHolder;

import java.awt.Component;
import java.beans.PropertyChangeEvent;

public class ControlPropertyEditor extends BasePropertyEditor implements IEditorControlHolder
{
    protected EditorControl editorControl;

    protected void editObject(Object object)
    {
        // Before the custom editor is first requested there is no control yet; the control's
        // constructor loads the current value at that point instead.
        if (editorControl != null)
            editorControl.setBean(object);
    }
    
    protected Component getObjectEditorComponent()
    {
        if (editorControl == null)
            editorControl = new EditorControl(this);
        
        // Refreshed on every request, not only at creation, so the control follows the editor's
        // current super object.
        editorControl.setSuperObject(getSuperObject());

        return editorControl;
    }

    public void setValue(Object value)
    {
        super.setValue(value);
        editObject(getValue());
    }    
    
    public boolean supportsCustomEditor()
    {
        return true;    
    }
    
    public Component getCustomEditor()
    {
        return getObjectEditorComponent(); 
    }

    public Object getEditableObject()
    {
        return getValue();
    }

    public boolean isBrowsable() 
    {
        return true;
    }

    public void propertyChange(PropertyChangeEvent e)
    {
        firePropertyChange();
    }
}
