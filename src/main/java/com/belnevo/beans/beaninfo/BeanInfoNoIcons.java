/*
 * Base BeanInfo that builds bean, property and method descriptors from a BeanInfoData table
 * supplied by a subclass. The constructor stores the table and loads its resource bundle, whose
 * strings then fill in display names and descriptions. Each property or method row is turned into
 * a descriptor, and rows that fail are dropped. The default property index is worked out on first
 * request from a property name and cached in the table. The superclass's BeanInfo, together with
 * its own additional infos, is reported as additional BeanInfo.
 */
package com.belnevo.beans.beaninfo;

import com.belnevo.beans.internal.BeanInfoLocator;
import com.belnevo.beans.internal.MethodData;
import com.belnevo.utils.Misc;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class BeanInfoNoIcons extends SimpleBeanInfo {
	private final static String resourcesInfix = ".resources.";
	private final static String beanInfoSuffix = "BeanInfo";
	
	private BeanInfoData beanInfoData;
	
	public static class BeanInfoData {
		public Class classBean;
		public Class classCustomizer;
		public String displayName;
		public String shortDescription;
		public boolean isContainer;

		public PropertyDescriptorData[] propertiesData;
		public MethodData[] methodsData;
		/**
		 * -2 means not yet worked out and -1 means no default; getDefaultPropertyIndex replaces -2
		 * on its first call. defaultEventIndex is returned unchanged.
		 */
		public int defaultPropertyIndex = -2;
		public String defaultPropertyName;
		public int defaultEventIndex = -2;
		
		public ResourceBundle resources;
		
		public BeanInfoData() {
			classBean = null;
			classCustomizer = null;
			resources = null;
			isContainer = false;
		}
		
		public BeanDescriptor getBeanDescriptor() {
			BeanDescriptor bd = new BeanDescriptor(classBean, classCustomizer);
			configureDescriptor(bd);
			return bd;
		}
		
		protected void configureDescriptor(BeanDescriptor bd) {
			if(shortDescription != null) {
				// displayName and shortDescription hold bundle keys, not the text itself. With no
				// bundle loaded, getString gives null and the descriptor keeps its default text.
				String s = getString(shortDescription);
				if(s != null)
					bd.setShortDescription(s);
			}
			
			if(displayName != null) {
				String s = getString(displayName);
				if(s != null)
					bd.setDisplayName(s);
			}
			
			// Always recorded under the attribute key isContainer, false unless the table sets it.
			bd.setValue("isContainer", new Boolean(isContainer));			
		}
		
		protected void loadResources() {
			// The bundle name is the bean's package, then .resources., then the simple class name
			// plus BeanInfo. For a bean com.x.Foo this gives com.x.resources.FooBeanInfo.
			// classBean must be set before this runs.
			String classBundleName = classBean.getPackage().getName() + resourcesInfix + Misc.getSimpleClassName(classBean) + beanInfoSuffix;
			loadBundle(classBundleName);
		}
		
		protected void loadBundle(String resourceBundleName) {
			// A missing bundle is not an error: resources becomes null, and every later string
			// lookup yields null.
			try {
				resources = ResourceBundle.getBundle(resourceBundleName);
			} catch(MissingResourceException e) {
				resources = null;
			}
		}
		
		/**
		 * Once a bundle is loaded, a key that it lacks makes ResourceBundle.getString throw
		 * MissingResourceException, and nothing here catches it.
		 */
		protected String getString(String key) {
			if(resources != null)
				return resources.getString(key);
			
			return null;
		}	
	}
	
	protected BeanInfoNoIcons(BeanInfoData data) {
		beanInfoData = data;
		// Resources are loaded on the shared data object, so the table must already name
		// classBean. The instance method loadResources below is a separate method that does
		// nothing.
		data.loadResources();
	}
	
	protected BeanInfoData getBeanInfoData() {
		return beanInfoData;
	}
	
	protected void loadResources() {
	}
	
	/**
	 * The superclass's own additional infos come first and its BeanInfo comes last. With two
	 * additional infos the array has three slots: 0 and 1 are copied and 2 holds superBI. Returns
	 * null when there is no superclass or when locating its BeanInfo throws.
	 */
	protected static BeanInfo[] getSuperBeanInfos(Class targetClass) {
		Class superClass = targetClass.getSuperclass();
		if(superClass == null)
			return null;

		BeanInfo superBI;
		try {
			superBI = BeanInfoLocator.getBeanInfo(superClass);
		} catch(Exception e) {
			// No beaninfo for superclass
			return null;
		}
		
		int totalLength = 1;
		BeanInfo[] superAbi = superBI.getAdditionalBeanInfo();
		if(superAbi != null)
			totalLength += superAbi.length;
		
		BeanInfo[] ai = new BeanInfo[totalLength];

		ai[totalLength - 1] = superBI;
		
		if(superAbi != null) {
			for(int i = 0; i < superAbi.length; i++)
				ai[i] = superAbi[i];
		}
		
		return ai;
	}
	
	public BeanDescriptor getBeanDescriptor() {
		return beanInfoData.getBeanDescriptor();
	}
	
	public PropertyDescriptor[] getPropertyDescriptors() {
		// An absent or empty table falls back to SimpleBeanInfo, which returns null and so leaves
		// property discovery to the Introspector.
		if(beanInfoData.propertiesData == null || beanInfoData.propertiesData.length == 0)
			return super.getPropertyDescriptors();
		
		int length = beanInfoData.propertiesData.length;
		PropertyDescriptor[] properties = new PropertyDescriptor[length];
		for(int i = 0; i < length; i++) {
			properties[i] = beanInfoData.propertiesData[i].getDescriptor(beanInfoData.classBean, beanInfoData.resources);
		}
		// Rows whose getDescriptor returned null are removed, so the result can be shorter than
		// the table.
		return withoutNulls(properties);
   }   
   
	public MethodDescriptor[] getMethodDescriptors() {
		if(beanInfoData.methodsData == null || beanInfoData.methodsData.length == 0)
			return super.getMethodDescriptors();
			
		int length = beanInfoData.methodsData.length;
		MethodDescriptor[] methods = new MethodDescriptor[length];
		for(int i = 0; i < length; i++) {
			methods[i] = beanInfoData.methodsData[i].getDescriptor(beanInfoData.classBean, beanInfoData.resources);
		}
		return withoutNulls(methods);
   }
   
	public int getDefaultPropertyIndex() {
		// Check if DefPropIndex set
		if(beanInfoData.defaultPropertyIndex > -2)
			return beanInfoData.defaultPropertyIndex;
			
		// Have we set the default property name?
		if(beanInfoData.defaultPropertyName != null) {
			// A name that no row has means no default, and so does an empty table (null rows).
			beanInfoData.defaultPropertyIndex = -1;
			// Descriptors are rebuilt here, and the index counts rows after failed ones are
			// dropped. With rows a, b and c, where b fails and the name is c, the cached index is
			// 1.
			PropertyDescriptor pda[] = getPropertyDescriptors();
			for(int i = 0; pda != null && i < pda.length; i++) {				
				if(!beanInfoData.defaultPropertyName.equals(pda[i].getName()))
					continue;
				
				beanInfoData.defaultPropertyIndex = i;
				break;
			}
		} else {
			// With no name set, -1 is cached and returned, so later calls take the first branch.
			return beanInfoData.defaultPropertyIndex = -1;
		}
			
		return beanInfoData.defaultPropertyIndex;		
   }
   
	/**
	 * The rows that could not be built (the error is printed) are left out, so the others stay
	 * usable.
	 */
	private static <T> T[] withoutNulls(T[] descriptors) {
		ArrayList<T> built = new ArrayList<T>(Arrays.asList(descriptors));
		built.removeAll(Collections.singleton(null));
		// Copying the original array to the new size keeps its runtime element type, so a
		// PropertyDescriptor[] stays one; because it is exactly the right size, toArray fills it
		// in place.
		return built.toArray(Arrays.copyOf(descriptors, built.size()));
	}
	
	public int getDefaultEventIndex() {
		return beanInfoData.defaultEventIndex;
	}

	public BeanInfo[] getAdditionalBeanInfo() {
		// Worked out again on each call from classBean; nothing is cached.
		return getSuperBeanInfos(beanInfoData.classBean);
	}
   
}
