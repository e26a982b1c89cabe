/*
 * A PropertiesPane that shows the object held by an IEditorControlHolder and reports its property
 * changes back to that holder. The constructor registers the holder as a listener before loading
 * its editable object, and editObject swaps in another bean.
 */
package com.belnevo.beans.editors.propertysheet;

import com.belnevo.beans.property.PropertiesPane;

public class EditorControl extends PropertiesPane
{
    protected IEditorControlHolder holder;
    
    public EditorControl(IEditorControlHolder holder)
    {
        this.holder = holder;
        addPropertyChangeListener(this.holder);
        editObject(this.holder.getEditableObject());
    }
    
    public void editObject(Object object)
    {
        setBean(object);
    }
}
