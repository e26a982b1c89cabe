/*
 * Serves a List as a Swing ListModel and fires an interval event after each add or remove so
 * attached views update. The list passed to the constructor is stored as given, so changes made to
 * it elsewhere bypass the events. Listeners live in a Vector that is created lazily. Each fire
 * method copies that Vector under a lock and then notifies the copy in registration order.
 */
package com.belnevo.beans.internal;

import java.util.List;
import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * A ListModel backed by a List that notifies its listeners of changes.
 */
public class ObjectListModel implements ListModel {

	private List<Object> items = null;
	/**
	 * Stays null until the first listener is added; while it is null the fire methods return early
	 * and removal does nothing.
	 */
	private Vector<ListDataListener> listeners;


	/**
	 * Constructor: the list of items of type Object.
	 */
	protected ObjectListModel(List<Object> inItems) {
		items = inItems;
	}

	public int getSize() {
		return items.size();
	}

	public Object getElementAt(int inIndex) {
		return items.get(inIndex);
	}

	/**
	 *  Adds an item to the list model and notifies the listeners.
	 */
	public void add(Object inItem) {
		items.add(inItem);

		// Notify the listDataListeners
		int size = items.size() - 1;
		// The appended item is at the last index, so when a list grows from 2 to 3 items the event
		// covers 2 to 2.
		fireIntervalAdded(size, size);
	}

	public void add(int inIdx, Object inItem) {
		items.add(inIdx, inItem);
		
		// Notify the listDatalisteners
		fireIntervalAdded(inIdx, inIdx);
	}

	/**
	 * The event is sent after the removal and uses the removed item's former index as both ends.
	 */
	public Object remove(int inIdx) {
		Object rtnObj = items.remove(inIdx);
		
		// Notify the listDataListeners
		fireIntervalRemoved(inIdx, inIdx);
		
		return rtnObj;
	}
	
	
	public void addListDataListener(ListDataListener inL) {
		if (listeners == null) {
			listeners = new Vector<ListDataListener>();
		}

		listeners.addElement(inL);
	}

	public void removeListDataListener(ListDataListener inL) {
		if (listeners == null) {
			return;
		}

		listeners.removeElement(inL);
	}

	protected void fireIntervalAdded(int inIdx0, int inIdx1) {
		Vector<ListDataListener> targets;
		// Because of the copy, a listener can add or remove listeners during notification without
		// disturbing the loop, which runs outside the lock.
		synchronized(this) {
			if (listeners == null) {
				return;
			}

			@SuppressWarnings("unchecked")
			Vector<ListDataListener> cast = (Vector<ListDataListener>)listeners.clone();
			targets = cast;
		}
		notifyIntervalAdded(new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, inIdx0, inIdx1), targets);
	}

	protected void notifyIntervalAdded(ListDataEvent inLdeEvent, Vector<ListDataListener> targets) {
		for(int idx = 0; idx < targets.size(); idx++) {
			targets.elementAt(idx).intervalAdded(inLdeEvent);
		}
	}

	protected void fireIntervalRemoved(int inIdx0, int inIdx1) {
		Vector<ListDataListener> targets;
		synchronized(this) {
			if (listeners == null) {
				return;
			}

			@SuppressWarnings("unchecked")
			Vector<ListDataListener> cast = (Vector<ListDataListener>)listeners.clone();
			targets = cast;
		}

		notifyIntervalRemoved(new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, inIdx0, inIdx1), targets);
	}

	protected void notifyIntervalRemoved(ListDataEvent inLdeEvent, Vector<ListDataListener> targets) {
		for(int idx = 0; idx < targets.size(); idx++) {
			targets.elementAt(idx).intervalRemoved(inLdeEvent);
		}
	}

	protected void fireContentsChanged() {
		Vector<ListDataListener> targets;
		synchronized(this) {
			if (listeners == null) {
				return;
			}
			@SuppressWarnings("unchecked")
			Vector<ListDataListener> cast = (Vector<ListDataListener>)listeners.clone();
			targets = cast;
		}

		// Reports a change without a precise range; both indices are 0.
		notifyContentsChanged(new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, 0), targets);
	}

	protected void notifyContentsChanged(ListDataEvent inLdeEvent, Vector<ListDataListener> targets) {
		for(int idx = 0; idx < targets.size(); idx++) {
			targets.elementAt(idx).contentsChanged(inLdeEvent);
		}
	}
	
	
}
