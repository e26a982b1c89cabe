package com.belnevo.beans.internal;

import java.beans.MethodDescriptor;
import java.lang.reflect.Method;
import java.util.ResourceBundle;

/**
 * Holds what is needed to build one MethodDescriptor against a bean class: the name of one of its
 * public methods.
 */
public class MethodData extends PropertyInfoBase {
	
	public MethodData(String methodName, String displayName, String shortDescription, boolean expert, boolean hidden) {
		super(methodName, displayName, shortDescription, expert, hidden);
	}
	
	/**
	 * Returns null, with the error printed, when the class has no public method of that name.
	 */
	public MethodDescriptor getDescriptor(Class classInstance, ResourceBundle resources) {
		Method[] methods = classInstance.getMethods();
		// getMethods includes inherited public methods; the first one with a matching name is
		// used, whatever its parameters.
		for(int i = 0; i < methods.length; i++) {
			if(!name.equals(methods[i].getName()))
				continue;
			
			MethodDescriptor md = new MethodDescriptor(methods[i]);
			// Display text comes from the bundle when one is given, and the flags are always
			// applied.
			applyAttributes(resources, md);
			return md;
		}
		
		System.err.println("MethodData Error for Method: " + name);
		return null;
	}
	
}
