package com.belnevo.beans.list;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Hears when a CollectionPane removes its current object.
 */
public interface CurrentObjectRemoveListener extends EventListener {
    public void currentObjectRemoved(EventObject e);
}
