/*
 * Property editor for Collection values that shows the collection in a list pane above an editor
 * for the selected item. Selecting a row hands that item to the inherited object editor. Adding,
 * removing or changing rows fires a property change for the whole collection, and a change
 * reported by the item editor repaints the selected row. Subclasses supply new items and may
 * supply a cell renderer, which the inner pane uses.
 */
package com.belnevo.beans.editors;

import com.belnevo.beans.internal.ControlPropertyEditor;
import com.belnevo.beans.list.CollectionPane;
import com.belnevo.utils.Painter;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public abstract class CollectionEditorSupport extends ControlPropertyEditor implements ListDataListener, ListSelectionListener {
	JPanel customEditorPanel;
	protected CollectionPane collectionPanel;
	
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
		super.addPropertyChangeListener(listener);
	}
	
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
		super.removePropertyChangeListener(listener);
	}
	
	private Object currentSelection() {
		return getCollectionPanel().getSelectedItem();
	}
		
	protected void editObject(Object target) {
		// Replaces the whole item list, and does nothing if the pane is null.
		if(getCollectionPanel() != null)
			getCollectionPanel().setItems((Collection)target);
	}

	public Component getCustomEditor() {
		if (customEditorPanel == null) {
			customEditorPanel = new JPanel();
			customEditorPanel.setLayout(new BoxLayout(customEditorPanel, BoxLayout.Y_AXIS));
			// The list pane and the item editor are stacked vertically. The selection listener is
			// added only when the panel is first built.
			customEditorPanel.add(getCollectionPanel());
            customEditorPanel.add(getObjectEditorComponent());
			getCollectionPanel().addListSelectionListener(this);
		}                
                
		// The items are reloaded from the current value each time the editor is requested, so it
		// follows later setValue calls.
		getCollectionPanel().setItems((Collection) getValue());
		getCollectionPanel().addListDataListener(this);
		return customEditorPanel;
	}
	
	public boolean isPaintable() {
		return true;
	}
	
	public void paintValue(Graphics gfx, Rectangle box) {
		Painter.drawString(gfx, box, getDescription());
	}
	
	protected String getDescription() {
		return "<" + getNumberItemsDescription() + ">";
	}
	
	protected String getNumberItemsDescription() {
		Collection itemCollection = (Collection) getValue();
		// This needs a non-null Collection value. For 1 item the text is Contains 1 item, and for
		// 3 it is Contains 3 items, which paintValue shows as <Contains 3 items>.
		if(itemCollection.isEmpty())
			return "Empty";
		
		int size = itemCollection.size();
		
		String s = "Contains " + Integer.toString(size) + " item";
		if(size > 1)
			s += "s";
		
		return s;
	}
	
	public CollectionPane getCollectionPanel() {
		if (collectionPanel == null) {
			// Created on first use and configured once. ListEditorSupport overrides this method to
			// build a list pane instead.
			collectionPanel = new EditorCollectionPane();
			collectionPanel.configurePane();
        }
        return collectionPanel;
    	}
	
	public Object getEditableObject() {
		return currentSelection();
	}
	
	public boolean isBrowsable() {
		return false;		
	}

	public void propertyChange(PropertyChangeEvent event) {
		// After the item editor reports a change, the selected row is repainted so that it shows
		// the edited item.
		super.propertyChange(event);
		getCollectionPanel().repaintCurrent();
	}
	
	public void valueChanged(ListSelectionEvent event) {
		// super.editObject is used because this class's editObject replaces the whole list. A null
		// selection is passed on unchanged.
		super.editObject(currentSelection());
	}
	
	public void intervalAdded(ListDataEvent e) {
		// Any change to the rows is reported as a change of the whole property, using the stored
		// old value and the current value.
		firePropertyChange();
	}

	public void intervalRemoved(ListDataEvent e) {
		firePropertyChange();
	}

	public void contentsChanged(ListDataEvent e) {
		firePropertyChange();
	}
    
    protected abstract Object getNewCollectionItem();
    
    protected ListCellRenderer getCollectionItemRenderer() {
    	return null;
    }
    
    protected class EditorCollectionPane extends CollectionPane {
    	@Override
    	protected Object createItem() {
		// New rows come from the subclass through getNewCollectionItem.
		return getNewCollectionItem();
	}
	
	@Override
	protected ListCellRenderer createItemRenderer() {
		// A null renderer from the subclass means the pane's default renderer is used.
		ListCellRenderer renderer = getCollectionItemRenderer();
		if(renderer != null)
			return renderer;
		
		return super.createItemRenderer();
	}	
    }
}
