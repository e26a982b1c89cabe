/*
 * Tests the list, collection and enumeration editors, both inside a property sheet and on their
 * own, with every test run on the event thread through the shared rule. Three helpers drive an
 * editor's custom component as a user would. click presses a button by its label, shown
 * concatenates what the list displays, and editName edits row 0 of the nested properties sheet for
 * the selected item. After each step the tests check the displayed order, the edited value, the
 * selection and the property change events.
 */
package com.belnevo.beans.editors;

import static com.belnevo.beans.SheetTesting.ON_EVENT_THREAD;
import static com.belnevo.beans.SheetTesting.findAll;
import static com.belnevo.beans.SheetTesting.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belnevo.beans.editors.bridge.CustomComponentBridgeEditorSupport;
import com.belnevo.beans.editors.propertysheet.IEditorControlHolder;
import com.belnevo.beans.property.PropertiesPane;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class CollectionEditorsTest {

	@Rule
	public final TestRule onEventThread = ON_EVENT_THREAD;

	public static class Item implements Serializable {
		private String name;
		public Item() { this("new"); }
		public Item(String name) { this.name = name; }
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		/**
		 * toString returns the name, which is what shown and the list's toString print.
		 */
		public String toString() { return name; }
	}

	public static class Shelf {
		private List<Item> items = new ArrayList<Item>(Arrays.asList(new Item("a"), new Item("b")));
		public List<Item> getItems() { return items; }
		public void setItems(List<Item> items) { this.items = items; }
	}

	public static class ItemsEditor extends ListEditorSupport {
		/**
		 * Holds the most recently built editor, so the test can reach the instance the sheet
		 * created through the bridge.
		 */
		static ItemsEditor last;
		public ItemsEditor() { last = this; }
		/**
		 * Each Add creates an Item named "new".
		 */
		protected Object getNewCollectionItem() { return new Item(); }
	}

	/** The sheet reaches the list editor through a bridge button that opens its custom editor. */
	public static class ItemsBridge extends CustomComponentBridgeEditorSupport {
		public ItemsBridge() { super(new ItemsEditor()); }
	}

	public static class ShelfBeanInfo extends SimpleBeanInfo {
		public PropertyDescriptor[] getPropertyDescriptors() {
			try {
				PropertyDescriptor items = new PropertyDescriptor("items", Shelf.class);
				// The sheet instantiates the bridge class for this row, and the bridge constructs
				// the ItemsEditor.
				items.setPropertyEditorClass(ItemsBridge.class);
				return new PropertyDescriptor[] { items };
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * doClick(0) presses without holding the button down. An unknown label fails the test.
	 */
	static void click(Component editor, String label) {
		for (AbstractButton b : findAll(editor, AbstractButton.class, new ArrayList<AbstractButton>()))
			if (label.equals(b.getText())) {
				b.doClick(0);
				return;
			}
		throw new AssertionError(label);
	}

	/**
	 * Concatenates each element's toString; for example, items a and b give "ab".
	 */
	static String shown(Component editor) {
		ListModel model = findAll(editor, JList.class, new ArrayList<JList>()).get(0).getModel();
		String s = "";
		for (int i = 0; i < model.getSize(); i++)
			s += model.getElementAt(i);
		return s;
	}

	static void editName(Component editor, String name) {
		// Opens row 0 of the first nested sheet, types the name into its text field and posts
		// Enter to commit it.
		JTable nested = table(findAll(editor, PropertiesPane.class, new ArrayList<PropertiesPane>()).get(0));
		assertTrue(nested.editCellAt(0, 1));
		JTextField field = findAll(nested.getEditorComponent(), JTextField.class, new ArrayList<JTextField>()).get(0);
		field.setText(name);
		field.postActionEvent();
	}

	@Test
	public void listEditorChangesTheBeansList() {
		final Shelf shelf = new Shelf();
		PropertiesPane pane = new PropertiesPane();
		pane.setBean(shelf);
		final List<PropertyChangeEvent> heard = new ArrayList<PropertyChangeEvent>();
		pane.addPropertyChangeListener(new IEditorControlHolder() {
			public void propertyChange(PropertyChangeEvent e) { heard.add(e); }
			public Object getEditableObject() { return shelf; }
		});
		// Opening the cell makes the sheet build the bridge, whose ItemsEditor is then reachable
		// through last.
		assertTrue(table(pane).editCellAt(0, 1));
		Component editor = ItemsEditor.last.getCustomEditor();

		// Add appends "new" and selects it, giving a, b, new. Each Up moves it one place: a, new,
		// b, then new, a, b.
		click(editor, "Add");
		click(editor, "Up");
		click(editor, "Up");
		assertEquals("newab", shown(editor));
		assertEquals("[new, a, b]", shelf.getItems().toString());
		// Remove takes out the selected "new", leaving [a, b].
		click(editor, "Remove");
		assertEquals("[a, b]", shelf.getItems().toString());
		// Six property changes reach the pane's listener for these four button presses.
		assertEquals(6, heard.size());

		// The selection went to "a", which the nested sheet below now edits.
		editName(editor, "z");
		assertEquals("[z, b]", shelf.getItems().toString());
		// Renaming an item inside the nested sheet adds exactly one more change event.
		assertEquals(7, heard.size());
	}

	@Test
	public void selectionAfterUpDownAndRemove() {
		ItemsEditor list = new ItemsEditor();
		list.setValue(new ArrayList<Item>(Arrays.asList(new Item("a"), new Item("b"), new Item("c"))));
		Component editor = list.getCustomEditor();
		JList jlist = findAll(editor, JList.class, new ArrayList<JList>()).get(0);
		// Parallel arrays: after step i, orders[i] is the list and selected[i] the selected item's
		// name. Starting from a, b, c with a selected, the steps go Down to bac, Down to bca, Up
		// to bac. Remove then drops a and selects c, which moved into its place.
		String[] steps = { "Down", "Down", "Up", "Remove", "Remove", "Remove" };
		String[] orders = { "bac", "bca", "bac", "bc", "b", "" };
		String[] selected = { "a", "a", "a", "c", "b", null };
		for (int i = 0; i < steps.length; i++) {
			// Before the fifth step, index 1 (c) is selected. Remove takes c, and the selection
			// moves to b, the only item left.
			if (i == 4)
				jlist.setSelectedIndex(1);
			click(editor, steps[i]);
			assertEquals(orders[i], shown(editor));
			// The editor's value must match the display. \W strips the brackets, commas and spaces
			// from the list's toString.
			assertEquals(orders[i], list.getValue().toString().replaceAll("\\W", ""));
			Object item = list.getCollectionPanel().getSelectedItem();
			assertEquals(selected[i], item == null ? null : item.toString());
		}
		// Nothing is left to select, so only Add stays enabled.
		for (AbstractButton b : findAll(editor, AbstractButton.class, new ArrayList<AbstractButton>()))
			if (b.getText().length() > 0)
				assertEquals(b.getText(), "Add".equals(b.getText()), b.isEnabled());
	}

	/**
	 * A collection editor whose Add also creates an Item named "new".
	 */
	public static class ItemSetEditor extends CollectionEditorSupport {
		protected Object getNewCollectionItem() { return new Item(); }
	}

	public static class ItemsEnumerationEditor extends EnumerationEditorSupport {
		protected Object getItem(Object selection) { return selection; }
	}

	@Test
	public void collectionAndEnumerationEditors() {
		ItemSetEditor set = new ItemSetEditor();
		set.setValue(new LinkedHashSet<Item>(Arrays.asList(new Item("a"), new Item("b"))));
		final List<String> told = new ArrayList<String>();
		// The listener records the value at each change, so told shows the set after Add and after
		// Remove.
		set.addPropertyChangeListener(e -> told.add(set.getValue().toString()));
		Component editor = set.getCustomEditor();
		click(editor, "Add");
		click(editor, "Remove");
		assertEquals("ab", shown(editor));
		// The LinkedHashSet keeps insertion order, so Add puts "new" last and Remove returns the
		// set to [a, b].
		assertEquals("[[a, b, new], [a, b]]", told.toString());

		ItemsEnumerationEditor enumeration = new ItemsEnumerationEditor();
		Item b = new Item("b");
		// The value is an Enumeration over a Vector, yet the editor still lists a and b.
		enumeration.setValue(new Vector<Item>(Arrays.asList(new Item("a"), b)).elements());
		final List<PropertyChangeEvent> heard = new ArrayList<PropertyChangeEvent>();
		enumeration.addPropertyChangeListener(e -> heard.add(e));
		editor = enumeration.getCustomEditor();
		assertEquals("ab", shown(editor));
		// Selecting index 1 puts b into the nested sheet. The rename therefore changes that very
		// Item object and fires one change event.
		findAll(editor, JList.class, new ArrayList<JList>()).get(0).setSelectedIndex(1);
		editName(editor, "z");
		assertEquals("z", b.getName());
		assertEquals(1, heard.size());
	}
}
