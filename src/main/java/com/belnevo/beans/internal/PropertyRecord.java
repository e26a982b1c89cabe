package com.belnevo.beans.internal;

import java.beans.PropertyDescriptor;

/**
 * One row of the property table: a property of the primary node. The secondary node, when there
 * is one, shows the properties of that property's value.
 */
public class PropertyRecord {

	private EditorWrapper primaryEditor;
	private EditorWrapper secondaryEditor;
	private PropertyDescriptor descriptor;
	
	
	/**
	 * The secondary editor is not given here; it is set later, if at all.
	 */
	public PropertyRecord(EditorWrapper inNode, PropertyDescriptor inDescriptor) {
		primaryEditor = inNode;
		descriptor = inDescriptor;
	}

	public PropertyDescriptor getDescriptor() {
		return descriptor;
	}

	public EditorWrapper getPrimaryEditor() {
		return primaryEditor;
	}

	public EditorWrapper getSecondaryEditor() {
		return secondaryEditor;
	}

	public void setSecondaryEditor(EditorWrapper inNode) {
		// Stays null until set, so callers must check before using it.
		secondaryEditor = inNode;
	}
}
