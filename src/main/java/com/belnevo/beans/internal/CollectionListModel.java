package com.belnevo.beans.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List model that mirrors adds and removes into the collection it was built from.
 */
public class CollectionListModel extends ObjectListModel {
	
	private Collection<Object> collection;
	
	/**
	 * Copies the collection so the base model gets a list in the collection's iteration order.
	 */
	private static List<Object> toList(Collection<Object> c) {
		List<Object> l = new ArrayList<Object>();
		for (Object o: c) {
			l.add(o);
		}
		return l;
	}
	
	public CollectionListModel(Collection<Object> items) {
		super(toList(items));
		collection = items;
	}
	
	public void add(Object value) {
		collection.add(value);
		super.add(value);
	}
	
	public void add(int i, Object value) {
		// The collection has no index, so the value is only added, not placed at i.
		collection.add(value);
		super.add(i, value);
	}
	
	/**
	 * The collection loses the item before listeners hear of the removal, so they see it gone.
	 */
	public Object remove(int i) {
		Object o = getElementAt(i);
		// Null elements are never removed from the collection.
		if (o != null) {
			collection.remove(o);
		}
		return super.remove(i);
	}
}
