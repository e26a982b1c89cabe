/*
 * Property editor for Enumeration values that lists the enumerated items in a pane, with an editor
 * for the selected item below it. Selecting a non-null row passes it to the inherited object
 * editor. Unlike the collection editor, changes to the list fire no property change. A subclass
 * may supply a cell renderer.
 */
package com.belnevo.beans.editors;

import com.belnevo.beans.internal.ControlPropertyEditor;
import com.belnevo.beans.internal.EnumerationListPanel;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public abstract class EnumerationEditorSupport extends ControlPropertyEditor implements ListSelectionListener {
	JPanel customEditorPanel;
	EditorEnumerationPane enumerationPanel;
	
	private Object currentSelection() {
		return getEnumerationPanel().getSelectedItem();
	}
		
	protected void editObject(Object target) {
		// Reads the field rather than the lazy getter, so before the pane is first built this does
		// nothing.
		if(enumerationPanel != null)
			enumerationPanel.setItems((Enumeration)target); 
	}

	public Component getCustomEditor() {
		if (customEditorPanel == null) {
			customEditorPanel = new JPanel();
			customEditorPanel.setLayout(new BoxLayout(customEditorPanel, BoxLayout.Y_AXIS));
			customEditorPanel.add(getEnumerationPanel());
            customEditorPanel.add(getObjectEditorComponent());
			getEnumerationPanel().addListSelectionListener(this);
		}                
                
		// The items are reloaded from the current value each time the editor is requested.
		getEnumerationPanel().setItems((Enumeration) getValue());
		return customEditorPanel;
	}
	
	public EditorEnumerationPane getEnumerationPanel() {
		if (enumerationPanel == null) {
			enumerationPanel = new EditorEnumerationPane();
			enumerationPanel.configurePane();
        }
        return enumerationPanel;
    }
	
	public Object getEditableObject() {
		return currentSelection();
	}
	
	public boolean isBrowsable() {
		return false;		
	}

	public void valueChanged(ListSelectionEvent event) {
		Object selected = currentSelection();
		// A null selection is skipped, leaving the item editor on its last object.
		if(selected != null)
			super.editObject(selected);
	}
    
    protected ListCellRenderer getEnumerationItemRenderer() {
    	return null;
    }
    
    protected abstract Object getItem(Object selection);
    
    class EditorEnumerationPane extends EnumerationListPanel {
		@Override
		protected ListCellRenderer createItemRenderer() {
			// A null renderer from the subclass means the pane's default renderer is used.
			ListCellRenderer renderer = getEnumerationItemRenderer();
			if(renderer != null)
				return renderer;
		
			return super.createItemRenderer();
		}	
	}
}
