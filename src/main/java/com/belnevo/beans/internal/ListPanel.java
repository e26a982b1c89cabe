/*
 * A scrolling JList panel over an ObjectListModel, rendered with NiceTextRenderer. configurePane
 * must run before any method that touches the list, because createList is where the JList and
 * scroll pane are built. The list starts on an empty EnumerationListModel until setListModel
 * replaces it, and a non-empty new model gets its first row selected. Selection and data listeners
 * are passed on to the list and to its current model.
 */
package com.belnevo.beans.internal;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionListener;

public class ListPanel extends JPanel
{
    private ObjectListModel listModel;
    private JList list;
    private JScrollPane scrollPane;
    
    public void configurePane()
    {
        createList();
        // Must follow createList, since only that call gives getList a non-null list.
        getList().setCellRenderer(createItemRenderer());
        layoutComponents();
    }
    
    protected void createList() 
    {
        list = new JList();
        list.setModel(ensureListModel());
        scrollPane = new JScrollPane(list);
    }
    
    protected void layoutComponents() 
    {
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
    }
    
    protected JList getList()
    {
        return list;
    }
    
    protected ObjectListModel ensureListModel()
    {
        // Built lazily so the list has a model even before setListModel is called.
        if (listModel == null)
            listModel = new EnumerationListModel((new Vector()).elements());
        return listModel;
    }
    
    public void setListModel(ObjectListModel listModel)
    {
        this.listModel = listModel;
        
        getList().setModel(this.listModel);

        // A non-empty model starts with row 0 selected; an empty one leaves nothing selected.
        if (this.listModel.getSize() > 0)
            getList().setSelectedIndex(0);
    }


    protected ListCellRenderer createItemRenderer()
    {
        return new NiceTextRenderer();
    }
    
    protected Object getSelectedValue()
    {
        int selection = getList().getSelectedIndex();
        
        // -1 means no row is selected.
        if (selection == -1)
            return null;

        return listModel.getElementAt(selection);
    }


    public void repaintCurrent()
    {
        int selection = getList().getSelectedIndex();
        if (selection == -1)
            return;
        // Repaints only the selected cell's bounds, not the whole list.
        Rectangle bounds = getList().getCellBounds(selection, selection);
        
        getList().repaint(bounds);
    }
    
    public Object getSelectedItem()
    {
        return getSelectedValue();
    }
    
    public void addListSelectionListener(ListSelectionListener listener)
    {
        getList().addListSelectionListener(listener);
    }
    
    public void removeListSelectionListener(ListSelectionListener listener)
    {
        getList().removeListSelectionListener(listener);
    }
    
    public void addListDataListener(ListDataListener listener)
    {
        // Registers on the model current at call time, so after a later setListModel the listener
        // remains on the old model.
        getList().getModel().addListDataListener(listener);
    }
    
    public void removeListDataListener(ListDataListener listener)
    {
        getList().getModel().removeListDataListener(listener);
    }

}
