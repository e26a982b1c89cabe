package com.belnevo.beans.internal;

/**
 * Marks item types for type checks only.
 */
public interface ItemMarker 
{
    /**
     * <i>Marker interface. It does not contain any methods.</i>
     */
}
