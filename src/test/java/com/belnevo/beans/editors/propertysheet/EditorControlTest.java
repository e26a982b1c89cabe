/*
 * Checks a property whose type is registered to PropertySheetEditor, which nests a second sheet as
 * the cell editor of the outer sheet. The outer pane's listener is an IEditorControlHolder that
 * names the owner as its editable object. Styling, disabling or adding a listener to the nested
 * control must fire nothing to the holder. A committed edit in the inner table must reach the
 * holder exactly once, close the outer edit and write through to the owner's pet.
 */
package com.belnevo.beans.editors.propertysheet;

import static com.belnevo.beans.SheetTesting.ON_EVENT_THREAD;
import static com.belnevo.beans.SheetTesting.find;
import static org.junit.Assert.*;

import com.belnevo.beans.property.PropertiesPane;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyEditorManager;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class EditorControlTest
{
	@Rule
	public final TestRule onEventThread = ON_EVENT_THREAD;

	public static class Pet implements Serializable
	{
		private String name = "Rex";
		public String getName() { return name; }
		public void setName(String s) { name = s; }
	}

	public static class Owner
	{
		private Pet pet = new Pet();
		public Pet getPet() { return pet; }
		public void setPet(Pet p) { pet = p; }
	}

	@Test
	public void nestedSheetReportsEachEditToItsHolderOnly()
	{
		// PropertyEditorManager keeps a JVM-wide registry, so this registration stays in effect
		// for any later test in the same run.
		PropertyEditorManager.registerEditor(Pet.class, PropertySheetEditor.class);
		Owner owner = new Owner();
		List<PropertyChangeEvent> heard = new ArrayList<PropertyChangeEvent>();
		PropertiesPane pane = new PropertiesPane();
		pane.addPropertyChangeListener(new IEditorControlHolder()
		{
			public Object getEditableObject() { return owner; }
			public void propertyChange(PropertyChangeEvent e) { heard.add(e); }
		});
		pane.setBean(owner);
		JTable outer = find(pane, JTable.class);

		// Pet is the owner's only property, so row 0, column 1 is its value cell.
		assertTrue(outer.editCellAt(0, 1));
		EditorControl sheet = (EditorControl)outer.getEditorComponent();
		// None of these calls on the control may reach the holder, as the next assertion checks.
		sheet.setBorder(BorderFactory.createLineBorder(Color.RED));
		sheet.setBackground(Color.RED);
		sheet.setEnabled(false);
		sheet.addPropertyChangeListener(e -> {});
		assertTrue(heard.isEmpty());
		assertTrue(outer.isEditing());

		JTable inner = find(sheet, JTable.class);
		// Row 0 of the inner table is the pet's name property.
		assertTrue(inner.editCellAt(0, 1));
		JTextField field = find(inner.getEditorComponent(), JTextField.class);
		field.setText("Max");
		field.postActionEvent();
		assertEquals(1, heard.size());
		assertFalse(outer.isEditing());
		assertEquals("Max", owner.getPet().getName());
	}
}
