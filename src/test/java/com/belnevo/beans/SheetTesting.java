package com.belnevo.beans;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/** Helpers the tests share to reach into property sheets and editors. */
public class SheetTesting {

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
		return (JTable)((JScrollPane)((Container)pane).getComponent(0)).getViewport().getView();
	}

	/** The index of the row whose name column holds name. */
	public static int row(JTable table, String name) {
		for (int i = 0; i < table.getRowCount(); i++)
			if (name.equals(table.getValueAt(i, 0)))
				return i;
		throw new AssertionError(name);
	}

	/** Opens the value cell of the named row and returns its editor component. */
	public static Component edit(JTable table, String name) {
		assertTrue(table.editCellAt(row(table, name), 1));
		return table.getEditorComponent();
	}
}
