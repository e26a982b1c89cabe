/*
 * Copies an Enumeration's elements once, in order, into a list and serves them as a fixed list
 * model, so the enumeration is used up by construction.
 */
package com.belnevo.beans.internal;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * A very simple read-only ListModel.
 */
public class EnumerationListModel extends ObjectListModel {

	public EnumerationListModel(Enumeration<Object> inEnumeration) {
		super(toList(inEnumeration));
	}

	private static List<Object> toList(Enumeration<Object> inEnumeration) {
		List<Object> list = new ArrayList<Object>();
		while (inEnumeration.hasMoreElements()) {
			list.add(inEnumeration.nextElement());
		}
		return list;
	}
	
	/**
	 * The mutators are overridden to do nothing, and remove returns null, so the list never
	 * changes and no listener event is fired.
	 */
	@Override
	public void add(Object inObject) {
		// Do nothing
	}
	
	@Override
	public void add(int inIndex, Object inObject) {
		// Do nothing.
	}

	@Override
	public Object remove(int inIndex) {
		return null;
	}
}
