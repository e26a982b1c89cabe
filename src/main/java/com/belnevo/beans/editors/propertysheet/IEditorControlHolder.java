package com.belnevo.beans.editors.propertysheet;

import java.beans.PropertyChangeListener;

/**
 * Owner of a nested property sheet: gives the sheet its object and hears every edit made in it.
 */
public interface IEditorControlHolder extends PropertyChangeListener
{
    /**
     * The object whose properties the nested sheet shows and edits.
     */
    public Object getEditableObject();
}
