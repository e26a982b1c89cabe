/*
 * Collection editor whose pane is a ListPane. New items and the renderer still come from the
 * subclass through the same hooks.
 */
package com.belnevo.beans.editors;

import com.belnevo.beans.list.CollectionPane;
import com.belnevo.beans.list.ListPane;

import javax.swing.ListCellRenderer;

public abstract class ListEditorSupport extends CollectionEditorSupport {
	public CollectionPane getCollectionPanel() {
		if (collectionPanel == null) {
			// Every CollectionEditorSupport method reaches the pane through getCollectionPanel, so
			// overriding this lazy factory makes all of them work on the list pane.
			collectionPanel = new EditorsListPane();
			collectionPanel.configurePane();
        }
        return collectionPanel;
    }
    
    protected class EditorsListPane extends ListPane {
    	@Override
    	protected Object createItem() {
		return getNewCollectionItem();
	}
	
	@Override
	protected ListCellRenderer createItemRenderer() {
		// A null renderer from the subclass falls back to the list pane's default.
		ListCellRenderer renderer = getCollectionItemRenderer();
		if(renderer != null)
			return renderer;
		
		return super.createItemRenderer();
	}	
    }   
    
}
