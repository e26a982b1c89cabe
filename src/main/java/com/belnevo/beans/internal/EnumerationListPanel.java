/*
 * A ListPanel whose items come from an Enumeration, which setItems wraps in an
 * EnumerationListModel; configurePane must already have built the list.
 */
package com.belnevo.beans.internal;

import java.util.Enumeration;

public abstract class EnumerationListPanel extends ListPanel
{
    public void setItems(Enumeration items)
    {
        setListModel(new EnumerationListModel(items)); 
    }
}
