/*
 * Checks PropertiesPane end to end on a Person bean. It covers which properties become rows,
 * editing a value through its setter, and expanding a nested bean. It also covers the two sort
 * modes and the row limit. The second test drives the name-cell editors from the column and from a
 * new NameCellEditor, which expand and collapse both a bean and a list subclass whose elements
 * show as indexed rows.
 */
package com.belnevo.beans.property;

import static com.belnevo.beans.SheetTesting.ON_EVENT_THREAD;
import static com.belnevo.beans.SheetTesting.find;
import static org.junit.Assert.*;

import com.belnevo.beans.internal.PropertyTableModel;

import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class PropertiesPaneTest
{
	@Rule
	public final TestRule onEventThread = ON_EVENT_THREAD;

	public static class Address
	{
		private String street = "Main";
		public String getStreet() { return street; }
		public void setStreet(String s) { street = s; }
	}

	/**
	 * A list subclass whose elements appear as child rows named [0], [1] and so on.
	 */
	public static class Crew extends ArrayList<Address> {}

	public static class Person
	{
		private String name = "Ann";
		private Address home = new Address();
		private Crew crew = new Crew();
		public String getName() { return name; }
		public void setName(String s) { name = s; }
		/**
		 * Id has only a getter, and the expected rows leave it out.
		 */
		public String getId() { return "7"; }
		public Address getHome() { return home; }
		public Crew getCrew() { return crew; }
	}

	static String rows(PropertyTableModel model)
	{
		String s = "";
		for (int i = 0; i < model.getRowCount(); i++)
			s += " " + model.getLevel(i) + model.getValueAt(i, 0);
		return s.trim();
	}

	private static void click(TableCellEditor cell, JTable table, int row)
	{
		// Builds the name cell's editor component for the row, then clicks the first button in it.
		find(cell.getTableCellEditorComponent(table, table.getValueAt(row, 0), true, row, 0), AbstractButton.class).doClick();
	}

	@Test
	public void showsBeanAndEditsThroughSetter()
	{
		Person person = new Person();
		PropertiesPane pane = new PropertiesPane();
		pane.setBean(person);
		JTable table = find(pane, JTable.class);
		PropertyTableModel model = (PropertyTableModel)table.getModel();
		assertEquals("0crew 0home 0name", rows(model));
		assertEquals("Ann", model.getValueAt(2, 1));

		assertTrue(table.editCellAt(2, 1));
		JTextField field = find(table.getEditorComponent(), JTextField.class);
		assertEquals("Ann", field.getText());
		field.setText("Bob");
		// The action event commits the text through setName and ends the edit.
		field.postActionEvent();
		assertEquals("Bob", person.getName());
		assertFalse(table.isEditing());

		model.toggleExpanded(1);
		// Toggling home shows its street at level 1.
		assertEquals("0crew 0home 1street 0name", rows(model));
		model.setSortMode(PropertyTableModel.SORT_BY_NAME);
		// Sorting by name orders all visible rows as one list, so street moves after name.
		// SORT_NONE restores the tree order.
		assertEquals("0crew 0home 0name 1street", rows(model));
		model.setSortMode(PropertyTableModel.SORT_NONE);
		assertEquals("0crew 0home 1street 0name", rows(model));
		model.setMaxRows(2);
		// With a limit of 2, the expected rows keep crew, home and its child street, and drop
		// name.
		assertEquals("0crew 0home 1street", rows(model));
	}

	@Test
	public void browsesIntoBeanAndOwnListWithBothNameCells()
	{
		Person person = new Person();
		person.getCrew().add(new Address());
		person.getCrew().add(new Address());
		PropertiesPane pane = new PropertiesPane();
		pane.setBean(person);
		JTable table = find(pane, JTable.class);
		PropertyTableModel model = (PropertyTableModel)table.getModel();
		TableCellEditor nameCell = table.getColumnModel().getColumn(0).getCellEditor();
		// A separately built NameCellEditor is expected to expand and collapse rows just as the
		// column's own editor does.
		NameCellEditor otherCell = new NameCellEditor();

		click(nameCell, table, 1);
		assertEquals("0crew 0home 1street 0name", rows(model));
		click(nameCell, table, 1);
		assertEquals("0crew 0home 0name", rows(model));

		click(otherCell, table, 0);
		// Expanding crew shows one row per element. Expanding [1] then shows its street at level 2
		// in row 3.
		assertEquals("0crew 1[0] 1[1] 0home 0name", rows(model));
		click(otherCell, table, 2);
		assertEquals("0crew 1[0] 1[1] 2street 0home 0name", rows(model));
		// assertSame checks that the cell holds the very String the bean returns.
		assertSame(person.getCrew().get(1).getStreet(), table.getValueAt(3, 1));
		click(nameCell, table, 0);
		assertEquals("0crew 0home 0name", rows(model));
		click(otherCell, table, 0);
		// After crew is collapsed and expanded again, [1] reopens with its street, so child states
		// are kept.
		assertEquals("0crew 1[0] 1[1] 2street 0home 0name", rows(model));
	}
}
