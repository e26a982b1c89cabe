/*
 * Default PropertyEditor that stores a value, remembers the previous one and notifies listeners
 * with change events that carry a settable source and property name. setValue keeps a copy made by
 * ObjectCloner when the value is Serializable and the editor flags allow it, so edits leave the
 * caller's instance alone. Painting, text, tags and custom editors are switched off here for
 * subclasses to provide.
 */
package com.belnevo.beans.editors;

import com.belnevo.beans.internal.ObjectCloner;
import com.belnevo.beans.internal.SourcedPropertyEditor;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.io.Serializable;
import java.util.Vector;

public class BasePropertyEditor implements SourcedPropertyEditor, PropertyEditor{
	private Object oldValue;
	private Object value;
	private Object source;
	private String propertyName;
	private Vector<PropertyChangeListener> listeners;
	private Object superObject;
	
	public BasePropertyEditor() {
		// The editor is its own event source until setSource names another object.
		setSource(this);
	}
	
	protected PropertyChangeEvent getPropertyChangeEvent(Object source, String propName, Object oldValue, Object newValue) {
		return new PropertyChangeEvent(source, propName, oldValue, newValue);		
	}	
	
	protected void firePropertyChange() {
		firePropertyChange(getPropertyChangeEvent(source, propertyName, oldValue, value));
	}
	
	protected void firePropertyChange(PropertyChangeEvent event) {
		Vector targets;
		// The list is copied under the lock and the listeners are called outside it. A listener
		// may then add or remove listeners without changing the current round and without blocking
		// on this editor's lock.
		synchronized(this) {
			if(listeners == null || listeners.isEmpty())
				return;
			targets = (Vector) listeners.clone();
		}
		
		for(int i = 0; i < targets.size(); i++) {
			PropertyChangeListener target = (PropertyChangeListener) targets.elementAt(i);
			target.propertyChange(event);
		}
	}
	
	protected Object getOldValue() {
		return oldValue;
	}

	protected Object getEditableValue(Object v) {
		// Unless the editor flags exempt it, edit a copy of a serializable value
		if((getEditorExFlags() & EDITOR_FLAG_VALUE_CHANGED) == 0 && v instanceof Serializable) {
			Object cloned = ObjectCloner.cloneObject(v);
			if(cloned != null)
				return cloned;
		}
		return v;
	}
	
	public void setValue(Object newValue) {
		// Each call moves the current value into oldValue, so isValueChanged and
		// firePropertyChange compare against the value from the call before.
		oldValue = value;
		value = getEditableValue(newValue);
	}
	
	public Object getValue() {
		return value;
	}
	
	public boolean isPaintable() {
		return false;
	}
	
	public void paintValue(Graphics gfx, Rectangle box) {
	}
	
	public String getJavaInitializationString() {
		return "???";
	}
	
	public String getAsText() {
		return null;
	}
	
	public void setAsText(String text) throws IllegalArgumentException {
		// All text is rejected until a subclass supports editing as text.
		throw new IllegalArgumentException(text);
	}
	
	public String[] getTags() {
		return null;
	}
	
	public boolean supportsCustomEditor() {
		return false;
	}
	
	public Component getCustomEditor() {
		return null;
	}
	
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
		if(listeners == null)
			listeners = new Vector<PropertyChangeListener>();
	
		listeners.addElement(listener);	
	}
	
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
		if(listeners == null) 
			return;
			
		listeners.removeElement(listener);
	}
	
	public void setSource(Object source) {
		this.source = source;
	}
	
	public void setPropertyName(String pName) {
		propertyName = pName;		
	}
	
	
	public void setSuperObject(Object v) {
		superObject = v;
	}
	
	protected Object getSuperObject() {
		return superObject;
	}
	
	public long getEditorExFlags() {
		return 0;
	}

	public boolean isValueChanged() {
		Object current = getValue();
		// Null to null counts as unchanged and null to anything else as changed; in every other
		// case equals decides.
		if(oldValue == null)
			return (current != null);
		
		return !oldValue.equals(current);
	}
	
}
