/*
 * Holds one bean property's settings as plain data and builds a PropertyDescriptor from them for a
 * given bean class. Naming and display attributes are handled by PropertyInfoBase; this class adds
 * accessor names and an editor class. getDescriptor returns null instead of throwing when
 * introspection fails.
 */
package com.belnevo.beans.beaninfo;

import com.belnevo.beans.internal.PropertyInfoBase;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

public class PropertyDescriptorData extends PropertyInfoBase {
	protected String readMethodName;
	protected String writeMethodName;
	protected Class propertyEditorClass;
	
	public PropertyDescriptorData(String propertyName) {
		this(propertyName, null, null, null);
	}
	
	public PropertyDescriptorData(String propertyName, Class propertyEditorClass) {
		this(propertyName, null, null, propertyEditorClass);
	}
	
	public PropertyDescriptorData(String propertyName, String readMethodName, String writeMethodName) {
		this(propertyName, readMethodName, writeMethodName, null);
	}
	public PropertyDescriptorData(String propertyName, String readMethodName, String writeMethodName, Class propertyEditorClass) {
		// The shorter constructors leave display name and description null and set expert and
		// hidden to false.
		this(propertyName, null, null, false, false, readMethodName, writeMethodName, propertyEditorClass);
	}
	
	public PropertyDescriptorData(
		String propertyName,
		String displayName,
		String shortDescription,
		boolean expert,
		boolean hidden,
		String readMethodName,
		String writeMethodName,
		Class propertyEditorClass) {
		super(propertyName, displayName, shortDescription, expert, hidden);
		this.readMethodName = readMethodName;
		this.writeMethodName = writeMethodName;
		this.propertyEditorClass = propertyEditorClass;
	}
	
	public PropertyDescriptor getDescriptor(Class classInstance, ResourceBundle resources) {
		try {
			PropertyDescriptor pd;
			
			// One given name is enough to use the explicit form. The other, null name then means
			// that accessor is absent, so a row with only readMethodName gives a read-only
			// property.
			if(readMethodName != null || writeMethodName != null) {
				pd = new PropertyDescriptor(name, classInstance, readMethodName, writeMethodName);
			} else {
				// This form expects is/get and set methods derived from the property name, and
				// throws IntrospectionException if they are missing.
				pd = new PropertyDescriptor(name, classInstance);
			}
				
			applyResources(resources, pd);
			return pd;
		} catch(IntrospectionException e) {
			System.err.println("PropertyDescriptorData Error for Property: " + name);
			e.printStackTrace();
			
			// A null result tells BeanInfoNoIcons to leave this row out.
			return null;
		}
	}
	
	protected void applyResources(ResourceBundle resources, PropertyDescriptor pd) {
		// Shared attributes are applied first, then the editor class when one is set. Without one,
		// the descriptor keeps its default editor lookup.
		super.applyAttributes(resources, pd);		
		
		if(propertyEditorClass != null)
			pd.setPropertyEditorClass(propertyEditorClass);		
	}
   
}
