/*
 * Builds the property table's two columns, Property and Value, bound to the model's NAME_COLUMN
 * and VALUE_COLUMN indices with preferred widths of 150 and 350. Each column gets separate
 * instances for its renderer and its editor. As a result, painting cells does not reset the state
 * of the editor in use.
 */
package com.belnevo.beans.internal;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

public class PropertyColumnModel extends DefaultTableColumnModel
{
    private static final String PROPERTY_TITLE = "Property";
    private static final String VALUE_TITLE    = "Value";

    private static final int PROPERTY_WIDTH = 150;
    private static final int VALUE_WIDTH    = 350;

    public PropertyColumnModel()
    {
        TableColumn column;

        column = new TableColumn(PropertyTableModel.NAME_COLUMN);
        column.setHeaderValue(PROPERTY_TITLE);
        column.setPreferredWidth(PROPERTY_WIDTH);
        column.setCellEditor(new PropertyNameCell());
        column.setCellRenderer(new PropertyNameCell());
        addColumn(column);
            
        column = new TableColumn(PropertyTableModel.VALUE_COLUMN);            
        column.setHeaderValue(VALUE_TITLE);
        column.setPreferredWidth(VALUE_WIDTH);
        column.setCellEditor(new PropertyCellEditor());
        column.setCellRenderer(new PropertyCellEditor());
    	addColumn(column);
    }
}
