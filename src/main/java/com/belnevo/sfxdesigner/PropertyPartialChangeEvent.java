package com.belnevo.sfxdesigner;

import java.beans.PropertyChangeEvent;

/**
 * An intermediate edit: by default the cell keeps editing and the new value is still written.
 */
public class PropertyPartialChangeEvent extends PropertyChangeEvent
{
	private boolean stopEditing = false;
	private boolean refreshValue = true;

	public PropertyPartialChangeEvent(Object source, String propertyName, Object oldValue, Object newValue)
	{
		// The name and both values go to PropertyChangeEvent unchanged; either value may be null.
		super(source, propertyName, oldValue, newValue);
	}

	public boolean getStopEditing()
	{
		return stopEditing;
	}

	public boolean getRefreshValue()
	{
		return refreshValue;
	}
}
