package com.belnevo.beans.property;

import com.belnevo.beans.editors.propertysheet.IEditorControlHolder;
import com.belnevo.beans.internal.PropertyColumnModel;
import com.belnevo.beans.internal.PropertyTableModel;

import java.awt.BorderLayout;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * A property sheet: a table with a row for each property of the bean, its name and its value.
 */
public class PropertiesPane extends JPanel
{
	private PropertyTableModel tableModel = new PropertyTableModel();
	/**
	 * A column model is passed in, so JTable does not create its default columns from the table
	 * model.
	 */
	private JTable table = new JTable(tableModel, new PropertyColumnModel());

	public PropertiesPane()
	{
		super(new BorderLayout());
		// Inside a scroll pane the table also shows its column header above the rows.
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	public void setBean(Object bean)
	{
		tableModel.setObject(bean);
	}

	public void setSuperObject(Object superObject)
	{
		tableModel.setSuperObject(superObject);
	}

	/**
	 * A holder is handed to every value editor of the sheet, so it hears each edit, and is not told
	 * of this pane's own bound properties (border, colours, enabled...). Other listeners, such as
	 * the ones Swing adds to the ancestors of its components, are kept as usual.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		if (listener instanceof IEditorControlHolder)
			tableModel.setPropertyChangeListener(listener);
		else
			super.addPropertyChangeListener(listener);
	}
}
