package com.belnevo.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

/** Helpers the tests share to reach into property sheets and editors. */
public class SheetTesting {

	/** Runs each test of a class that holds it as a rule on the event thread, where Swing lays out. */
	public static final TestRule ON_EVENT_THREAD = (test, description) -> new Statement() {
		public void evaluate() throws Throwable {
			// A one-slot array carries the failure out of the lambda. The original throwable is
			// rethrown on the test thread so JUnit reports the real assertion.
			Throwable[] thrown = new Throwable[1];
			SwingUtilities.invokeAndWait(() -> {
				try {
					test.evaluate();
				} catch (Throwable t) {
					thrown[0] = t;
				}
			});
			if (thrown[0] != null)
				throw thrown[0];
		}
	};

	/** The first component of the type, searching depth first from c itself; null if none. */
	public static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container)c).getComponents()) {
				T found = find(child, type);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Adds every component of the type, depth first from c itself, to found and returns it. */
	public static <T> List<T> findAll(Component c, Class<T> type, List<T> found) {
		if (type.isInstance(c))
			found.add(type.cast(c));
		if (c instanceof Container)
			for (Component child : ((Container)c).getComponents())
				findAll(child, type, found);
		return found;
	}

	/** The table of a properties pane. */
	public static JTable table(Component pane) {
		// This assumes the pane's first child is a JScrollPane whose view is the table; any other
		// layout fails with a ClassCastException.
		return (JTable)((JScrollPane)((Container)pane).getComponent(0)).getViewport().getView();
	}

	/** The index of the row whose name column holds name. */
	public static int row(JTable table, String name) {
		for (int i = 0; i < table.getRowCount(); i++)
			if (name.equals(table.getValueAt(i, 0)))
				return i;
		// An unknown name fails the test and names the row, instead of returning an index that
		// would break later.
		throw new AssertionError(name);
	}

	/** Opens the value cell of the named row and returns its editor component. */
	public static Component edit(JTable table, String name) {
		assertTrue(table.editCellAt(row(table, name), 1));
		return table.getEditorComponent();
	}

	/** Types key by key, as a user would; the field's document refuses what it must not hold. */
	public static String type(JTextField field, String text) {
		field.setText("");
		for (char c : text.toCharArray()) {
			// The caret is moved to the end before each key so characters are appended.
			// replaceSelection goes through the document, so a refused character is simply dropped
			// from the result.
			field.setCaretPosition(field.getText().length());
			field.replaceSelection(String.valueOf(c));
		}
		return field.getText();
	}

	/** Types the texts into the named cell's fields in turn, then presses Enter in the last one. */
	public static void enter(JTable table, String name, String... texts) {
		List<JTextField> fields = findAll(edit(table, name), JTextField.class, new ArrayList<JTextField>());
		// Texts go to the fields in depth-first order, exactly one text per field.
		assertEquals(texts.length, fields.size());
		for (int i = 0; i < texts.length; i++)
			type(fields.get(i), texts[i]);
		// At least one text is needed, because with none this index is -1. Enter in the last field
		// must commit and end the edit.
		fields.get(texts.length - 1).postActionEvent();
		assertFalse(table.isEditing());
	}
}
