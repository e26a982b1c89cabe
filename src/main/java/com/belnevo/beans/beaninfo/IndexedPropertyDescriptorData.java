/*
 * Describes an indexed bean property as data and builds an IndexedPropertyDescriptor from it when
 * asked. The constructors that take accessor names lead into the full one, which passes the shared
 * fields to PropertyDescriptorData and keeps the two indexed accessor names. getDescriptor chooses
 * between the named accessors and the default naming pattern, then applies bundle strings and the
 * editor class.
 */
package com.belnevo.beans.beaninfo;

import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

public class IndexedPropertyDescriptorData extends PropertyDescriptorData {
	private String indexedReadMethodName = null;
	private String indexedWriteMethodName = null;
	
	public IndexedPropertyDescriptorData(String propertyName) {
		super(propertyName);
	}
	
	public IndexedPropertyDescriptorData(String propertyName, Class propertyEditorClass) {
		super(propertyName, propertyEditorClass);
	}

	public IndexedPropertyDescriptorData(String propertyName, String readMethodName, String writeMethodName, String indexedReadMethodName, String indexedWriteMethodName) {
		this(propertyName, readMethodName, writeMethodName, indexedReadMethodName, indexedWriteMethodName, null);
	}
	
	public IndexedPropertyDescriptorData(String propertyName, String readMethodName, String writeMethodName, String indexedReadMethodName, String indexedWriteMethodName, Class propertyEditorClass) {
		// Display name and description default to null, and both expert and hidden default to
		// false.
		this(propertyName, null, null, false, false, readMethodName, writeMethodName, indexedReadMethodName, indexedWriteMethodName, propertyEditorClass);
	}
	
	public IndexedPropertyDescriptorData(
		String propertyName,
		String displayName,
		String shortDescription,
		boolean expert,
		boolean hidden,
		String readMethodName,
		String writeMethodName,
		String indexedReadMethodName,
		String indexedWriteMethodName,
		Class propertyEditorClass) {
		super(propertyName, displayName, shortDescription, expert, hidden, readMethodName, writeMethodName, propertyEditorClass);
		this.indexedReadMethodName = indexedReadMethodName;
		this.indexedWriteMethodName = indexedWriteMethodName;		
	}
	
	public PropertyDescriptor getDescriptor(Class classInstance, ResourceBundle resources) {
		try {
			PropertyDescriptor pd;
			
			// If any of the four names is given, all four are passed as they are, and a null name
			// means that accessor is absent. Only when all four are null does the short
			// constructor derive names from the property name; for items that is getItems and
			// setItems, each in a plain and an int-indexed form.
			if(readMethodName != null || writeMethodName != null || indexedReadMethodName != null || indexedWriteMethodName != null) {				
				pd = new IndexedPropertyDescriptor(name, classInstance, readMethodName, writeMethodName, indexedReadMethodName, indexedWriteMethodName);			
			} else {
				pd = new IndexedPropertyDescriptor(name, classInstance);
			}
				
			applyResources(resources, (IndexedPropertyDescriptor)pd);
			return pd;
		} catch(IntrospectionException e) {
			// Introspection failures, such as a named method that does not exist, are printed and
			// yield null, which BeanInfoNoIcons drops from its list.
			System.err.println("IndexedPropertyDescriptorData Error for Property: " + name);
			e.printStackTrace();
			
			return null;
		}
	}
   
}
