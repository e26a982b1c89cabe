/*
 * Checks that the sheet writes each primitive, boolean and String property back in its own type.
 * It also checks that a cleared String keeps its previous null or empty state. The text field
 * refuses, key by key, any text that would not fit the property's type. The boolean row is edited
 * through a check box that commits on a single click.
 */
package com.belnevo.beans.editors.java.lang;

import static com.belnevo.beans.SheetTesting.ON_EVENT_THREAD;
import static com.belnevo.beans.SheetTesting.edit;
import static com.belnevo.beans.SheetTesting.enter;
import static com.belnevo.beans.SheetTesting.find;
import static com.belnevo.beans.SheetTesting.table;
import static com.belnevo.beans.SheetTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belnevo.beans.property.PropertiesPane;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class LangEditorsTest {

	@Rule
	public final TestRule onEventThread = ON_EVENT_THREAD;

	/**
	 * Every field starts at its default of 0, false or null, so the text property begins as null.
	 */
	public static class Numbers {
		private boolean flag;
		private short s;
		private int i;
		private long l;
		private float f;
		private double d;
		private String text;
		public boolean isFlag() { return flag; }
		public void setFlag(boolean v) { flag = v; }
		public short getS() { return s; }
		public void setS(short v) { s = v; }
		public int getI() { return i; }
		public void setI(int v) { i = v; }
		public long getL() { return l; }
		public void setL(long v) { l = v; }
		public float getF() { return f; }
		public void setF(float v) { f = v; }
		public double getD() { return d; }
		public void setD(double v) { d = v; }
		public String getText() { return text; }
		public void setText(String v) { text = v; }
	}

	@Test
	public void sheetWritesNumbersStringsAndBooleansInTheirOwnType() {
		Numbers bean = new Numbers();
		PropertiesPane pane = new PropertiesPane();
		pane.setBean(bean);
		JTable table = table(pane);

		enter(table, "s", "-1234");
		assertEquals(-1234, bean.getS());
		enter(table, "i", "70000");
		assertEquals(70000, bean.getI());
		// 9007199254740993 is 2^53 + 1, which no double can hold exactly, so the assertion shows
		// that the long never passes through a double.
		enter(table, "l", "9007199254740993");
		assertEquals(9007199254740993L, bean.getL());
		enter(table, "f", "2.5");
		assertEquals(2.5f, bean.getF(), 0);
		enter(table, "d", "-1e-3");
		assertEquals(-0.001, bean.getD(), 0);
		enter(table, "text", "hello");
		assertEquals("hello", bean.getText());
		// Cleared text stays a string; only a property that was null goes back to null.
		enter(table, "text", "");
		assertEquals("", bean.getText());
		bean.setText(null);
		enter(table, "text", "");
		assertNull(bean.getText());

		// Text outside the type is refused key by key, so the bean keeps its value.
		JTextField field = find(edit(table, "s"), JTextField.class);
		assertEquals("-1234", field.getText());
		// For a short, 40000 is above 32767, so the last zero is refused and 4000 stays. In "1x"
		// the letter is refused.
		type(field, "40000");
		assertEquals("4000", field.getText());
		type(field, "1x");
		assertEquals("1", field.getText());
		field = find(edit(table, "i"), JTextField.class);
		// 3000000000 is above the int maximum 2147483647, so the last zero is dropped, leaving
		// 300000000.
		type(field, "3000000000");
		assertEquals("300000000", field.getText());

		JCheckBox box = find(edit(table, "flag"), JCheckBox.class);
		// The box is labelled with the current value, and one click both writes true and ends the
		// edit.
		assertEquals("false", box.getText());
		box.doClick();
		assertTrue(bean.isFlag());
		assertFalse(table.isEditing());
	}
}
