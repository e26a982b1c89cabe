/*
 * Bean info for Gadget, built from one data table. The .name and .description keys are looked up
 * to give the display texts the tests expect. count is tied to SlidingIntegerEditor, items is an
 * indexed property marked expert, and count is the default property.
 */
package com.belnevo.beans.beaninfo;

import com.belnevo.beans.editors.SlidingIntegerEditor;
import com.belnevo.beans.internal.MethodData;

public class GadgetBeanInfo extends BeanInfoWithIcons {
	
	private static BeanInfoData createData() {
		BeanInfoData data = new BeanInfoData();
		data.classBean = Gadget.class;
		data.displayName = "gadget.name";
		data.shortDescription = "gadget.description";
		data.propertiesData = new PropertyDescriptorData[] {
			new PropertyDescriptorData("title", "title.name", "title.description", false, false, null, null, null),
			new PropertyDescriptorData("count", "count.name", "count.description", false, false, null, null, SlidingIntegerEditor.class),
			new IndexedPropertyDescriptorData("items", "items.name", "items.description", true, false, null, null, null, null, null)
		};
		data.methodsData = new MethodData[] { new MethodData("reset", "reset.name", "reset.description", false, false) };
		data.defaultPropertyName = "count";
		return data;
	}
	
	public GadgetBeanInfo() {
		// The icon array names only a 16x16 image, so larger icon requests return null.
		super(createData(), new String[] { "gadget16.png" });
	}
}
