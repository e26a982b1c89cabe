/*
 * Serves the value column of a property table as both renderer and editor. For each cell it builds
 * a fresh PropertyEditor from the PropertyTableModel and shows that editor's custom component, or
 * a plain text field when there is none. The last cell prepared sets the editor, table model and
 * row that getCellEditorValue and propertyChange then use. Property changes from the editor end
 * editing unless a partial change asks otherwise, and they toggle browsable rows in the model.
 */
package com.belnevo.beans.internal;

import com.belnevo.sfxdesigner.PropertyPartialChangeEvent;
import com.belnevo.utils.Misc;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class PropertyCellEditor extends AbstractCellEditor implements PropertyChangeListener, TableCellEditor, TableCellRenderer
{
    /**
     * Editor for the cell prepared last. Each render or edit call replaces it, and it is null when
     * the model offers no editor.
     */
    private PropertyEditor editor;
    private DefaultCellEditor defaultEditor;
    private Border border;
    private PropertyTableModel tableModel;
    /**
     * Row of that cell, used when propertyChange writes a value back or toggles a node.
     */
    private int row;

// TableCellRenderer

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // Rendering goes through the editing path, so each painted cell also builds a new editor
        // and resets editor, tableModel and row.
        return getTableCellEditorComponent(table, value, isSelected, row, column);
    }


// TableCellEditor

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        tableModel = (PropertyTableModel)table.getModel();
        this.row = row;
        
        // createEditor reads the row field, so row has to be assigned above before this call.
        editor = createEditor(tableModel.getPropertyType(row), value);

        if (editor != null)
        {
            // The custom editor is prepared before setValue, so a sourced editor already knows its
            // bean and property name when the value arrives.
            Component child = prepareCustomEditor(editor, table, row, isSelected);
            editor.setValue(value);
            if (child != null)
                return child;
        }
        
        // With no editor or no custom component, the shared text-field editor handles the cell.
        return getDefaultEditor().getTableCellEditorComponent(table, value, isSelected, row, column);
    }

    public Object getCellEditorValue()
    {
        if (editor != null)
            return editor.getValue();

        return getDefaultEditor().getCellEditorValue();
    }

    public void propertyChange(PropertyChangeEvent e)
    {
        boolean stopEditing = true;
        
        // A plain PropertyChangeEvent always ends editing. A partial one may keep the cell open
        // and, if it asks for a refresh, writes the new value into the model at once.
        if (e instanceof PropertyPartialChangeEvent)
        {
            stopEditing = ((PropertyPartialChangeEvent)e).getStopEditing();
            
            if (!stopEditing && ((PropertyPartialChangeEvent)e).getRefreshValue())
                tableModel.setValueAt(e.getNewValue(), row, PropertyTableModel.VALUE_COLUMN);
        }

        if (stopEditing)
            stopCellEditing();

        // Checked after every change, whether editing stopped or not.
        if (tableModel.isBrowsable(row))
            tableModel.toggleNode(row);
        
    }

    public boolean isValueChanged()
    {
        // Editors that cannot report a change are treated as changed.
        if (editor instanceof SourcedPropertyEditor)
            return ((SourcedPropertyEditor)editor).isValueChanged();
            
        return true;
    }

// Private 

    private DefaultCellEditor getDefaultEditor()
    {
        if (defaultEditor == null)
        {
            // Built once and reused for every cell that has no custom editor.
            defaultEditor = new DefaultCellEditor(new JTextField());
            // The text field stops its own editor on Enter; the table listens to this one.
            defaultEditor.addCellEditorListener(new CellEditorListener()
            {
                public void editingStopped(ChangeEvent e)
                {
                    fireEditingStopped();
                }

                // A cancel is not passed on to this editor's listeners.
                public void editingCanceled(ChangeEvent e)
                {
                }
            });
        }

        return defaultEditor;
    }


    private Component prepareCustomEditor(PropertyEditor editor, JTable table, int row, boolean isSelected)
    {
        if (editor == null)
            return null;

        Component child;
        
        // Sourced editors learn the edited bean, the property name and the table's super object
        // before their component is fetched.
        if (editor instanceof SourcedPropertyEditor) 
        {
            ((SourcedPropertyEditor)editor).setSource(tableModel.getRow(row).getPrimaryEditor().getBean());
            ((SourcedPropertyEditor)editor).setPropertyName(tableModel.getDescriptor(row).getName());
            ((SourcedPropertyEditor)editor).setSuperObject(tableModel.getSuperObject());
        }

        child = editor.getCustomEditor();
        if (child == null)
            return null;
            
        // Only the selected cell's component takes input; components in other cells are shown
        // disabled.
        child.setEnabled(isSelected);

        if (child instanceof JComponent) 
        {
            // The selected cell gets a 1-pixel line border in the selection colour.
            if (isSelected)
                ((JComponent)child).setBorder(createBorder(table));
            else
                ((JComponent)child).setBorder(Misc.EMPTY_BORDER);
        }

        if (isSelected)
        {
            child.setForeground(table.getSelectionForeground());
            child.setBackground(table.getSelectionBackground());
        } 
        else 
        {
            child.setForeground(table.getForeground());
            child.setBackground(table.getBackground());
        }

        // Editor panels get a last chance to adjust the table for this cell.
        if (editor instanceof AbstractEditorPanel)
            ((AbstractEditorPanel)editor).configureTable(table, isSelected);       

        return child;
    }

    private PropertyEditor createEditor(Class propertyType, Object value)
    {
        PropertyEditor res = null;
        
        if (propertyType == null)
            return null;
        
        // The model's editor serves only as a template. A new instance of its class is made, so
        // each cell holds its own editor and listeners.
        res = tableModel.getEditor(row, value);
    
        if (res == null)
            return null;

        Class editorClass = res.getClass();

        try
        {
            res = (PropertyEditor)editorClass.newInstance();
        } 
        catch (Exception ex)
        {
            // If the class cannot be instantiated, the code falls back to clone, which is tried
            // only for AbstractEditorPanel; otherwise the cell has no editor.
            if (!(res instanceof AbstractEditorPanel))
                return null;

            try
            {
                res = (PropertyEditor)((AbstractEditorPanel)res).clone();
            } 
            catch (CloneNotSupportedException ex1)
            {
                return null;
            }
        } 
        
        // Both this cell editor and the model's listener, if there is one, receive the changes the
        // new editor fires.
        res.addPropertyChangeListener(this);

        PropertyChangeListener listener = tableModel.getPropertyChangeListener();
        if (listener != null)
            res.addPropertyChangeListener(listener);

        return res;
    }

    private Border createBorder(JTable table)
    {
        // Built from the first table seen and then reused, even for a table with another selection
        // colour.
        if (border == null)
            border = BorderFactory.createLineBorder(table.getSelectionBackground(), 1);
            
        return border;
    }

}
