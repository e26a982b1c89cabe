/*
 * Tests the table-driven bean info. The first test goes through Introspector, which picks up
 * GadgetBeanInfo for Gadget. It checks that names, descriptions, editor class, default property,
 * method names and icons come from its tables, then that PropertyTableModel builds the sheet row
 * and editor from them. The second test builds a BeanInfoNoIcons directly over Label with no
 * resource bundle. It checks that rows naming no real property or method are left out and reported
 * on standard error, and how the default property index follows the default name.
 */
package com.belnevo.beans.beaninfo;

import static org.junit.Assert.*;

import com.belnevo.beans.beaninfo.BeanInfoNoIcons.BeanInfoData;
import com.belnevo.beans.editors.SlidingIntegerEditor;
import com.belnevo.beans.internal.AbstractEditorPanel;
import com.belnevo.beans.internal.MethodData;
import com.belnevo.beans.internal.PropertyTableModel;

import java.awt.Label;
import java.beans.BeanInfo;
import java.beans.IndexedPropertyDescriptor;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class BeanInfoNoIconsTest {
	
	/**
	 * Linear search by property name; returns null when no descriptor has that name.
	 */
	private static PropertyDescriptor find(PropertyDescriptor[] pds, String name) {
		for(int i = 0; i < pds.length; i++)
			if(pds[i].getName().equals(name))
				return pds[i];
		return null;
	}
	
	@Test
	public void introspectorAndSheetUseTheTables() throws Exception {
		BeanInfo bi = Introspector.getBeanInfo(Gadget.class);
		assertEquals("Table gadget", bi.getBeanDescriptor().getDisplayName());
		assertEquals("A bean described by tables", bi.getBeanDescriptor().getShortDescription());
		
		PropertyDescriptor[] pds = bi.getPropertyDescriptors();
		PropertyDescriptor count = find(pds, "count");
		assertEquals("Number of turns", count.getDisplayName());
		assertEquals("How often it turns", count.getShortDescription());
		assertEquals(SlidingIntegerEditor.class, count.getPropertyEditorClass());
		// The index derived from defaultPropertyName "count" must point at the very descriptor
		// found by name.
		assertSame(count, pds[bi.getDefaultPropertyIndex()]);
		PropertyDescriptor items = find(pds, "items");
		assertTrue(items instanceof IndexedPropertyDescriptor);
		assertEquals("Item list", items.getDisplayName());
		assertTrue(items.isExpert());
		BeanInfo[] more = new GadgetBeanInfo().getAdditionalBeanInfo();
		// The last of the additional bean infos describes Object itself.
		assertEquals(Object.class, more[more.length - 1].getBeanDescriptor().getBeanClass());
		
		MethodDescriptor[] mds = bi.getMethodDescriptors();
		MethodDescriptor reset = null;
		for(int i = 0; i < mds.length; i++)
			if(mds[i].getName().equals("reset"))
				reset = mds[i];
		assertEquals("Reset the gadget", reset.getDisplayName());
		// Only a 16x16 colour icon is named in GadgetBeanInfo, so the 32x32 request returns null.
		assertNotNull(bi.getIcon(BeanInfo.ICON_COLOR_16x16));
		assertNull(bi.getIcon(BeanInfo.ICON_COLOR_32x32));
		
		// The sheet model names rows by display name, so the row is found by the bundle text
		// "Number of turns". Its value is the bean's starting count, 3.
		PropertyTableModel model = new PropertyTableModel();
		model.setObject(new Gadget());
		int row = -1;
		for(int i = 0; i < model.getRowCount(); i++)
			if("Number of turns".equals(model.getValueAt(i, PropertyTableModel.NAME_COLUMN)))
				row = i;
		assertEquals(Integer.valueOf(3), model.getValueAt(row, PropertyTableModel.VALUE_COLUMN));
		// The editor class from the table reaches the sheet wrapped in an AbstractEditorPanel.
		assertTrue(((AbstractEditorPanel)model.getEditor(row)).editor instanceof SlidingIntegerEditor);
	}
	
	@Test
	public void missingBundleRowsAndDefaultByName() {
		BeanInfoData data = new BeanInfoData();
		data.classBean = Label.class;
		data.propertiesData = new PropertyDescriptorData[] {
			new PropertyDescriptorData("text", "text.name", "text.description", false, true, null, null, null),
			new PropertyDescriptorData("nothing")
		};
		data.methodsData = new MethodData[] { new MethodData("nothingToDo", null, null, false, false) };
		data.defaultPropertyName = "text";
		
		// System.err is swapped so the report about unmatched rows can be read; it is restored in
		// finally.
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed));
		try {
			BeanInfo bi = new BeanInfoNoIcons(data) {};
			PropertyDescriptor[] pds = bi.getPropertyDescriptors();
			
			// No bundle: the keys are not looked up, the introspected text stays.
			assertNull(data.resources);
			assertEquals("text", pds[0].getDisplayName());
			// The fifth PropertyDescriptorData argument, true here, shows as isHidden on the
			// descriptor.
			assertTrue(pds[0].isHidden());
			// "nothing" matches no property of Label, so only "text" remains. Likewise the method
			// row nothingToDo yields no method descriptors. Both names appear on standard error.
			assertEquals(1, pds.length);
			assertEquals(0, bi.getMethodDescriptors().length);
			assertTrue(printed.toString().contains("Property: nothing"));
			assertTrue(printed.toString().contains("nothingToDo"));
			
			assertEquals(0, bi.getDefaultPropertyIndex());
			// The index found from the name is also written back into data.defaultPropertyIndex.
			assertEquals(0, data.defaultPropertyIndex);
			data.propertiesData = new PropertyDescriptorData[] { data.propertiesData[0] };
			data.defaultPropertyIndex = -2;
			data.defaultPropertyName = "missing";
			// After the stored index is set back to -2, the index is derived again from the name.
			// A name with no matching row, or no rows at all, gives -1.
			assertEquals(-1, bi.getDefaultPropertyIndex());
			data.propertiesData = null;
			data.defaultPropertyIndex = -2;
			assertEquals(-1, bi.getDefaultPropertyIndex());
		} finally {
			System.setErr(err);
		}
	}
}
