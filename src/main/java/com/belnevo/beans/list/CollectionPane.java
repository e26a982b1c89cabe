/*
 * List panel with a button column that adds items made by the subclass and removes the selected
 * one, enabling each button only when its action applies. Buttons are built lazily on the first
 * getButtons call and addressed by index fields. Every selection change, add or remove refreshes
 * their states. setItems wraps the collection so list edits reach it, and listeners registered
 * here hear of a removal before it happens.
 */
package com.belnevo.beans.list;

import com.belnevo.beans.internal.EnumerationListPanel;
import com.belnevo.beans.internal.CollectionListModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public abstract class CollectionPane extends EnumerationListPanel {
    private final String addLabel = "Add";
    private final String removeLabel = "Remove";

    private int addButtonIndex = 0;
    private int removeButtonIndex = 1;

    /**
     * Null until getButtons first runs; after that the same array is reused.
     */
    private JButton[] buttons;

    private Vector<CurrentObjectRemoveListener> listeners = new Vector<CurrentObjectRemoveListener>();

    public void configurePane() {
        super.configurePane();
        // Registered before the first state update, so later selection changes keep the buttons
        // current.
        addListSelectionListener(new SelectionHandler());
        updateButtonStates();
    }

    protected void layoutComponents() {
        super.layoutComponents();
        add(createButtonPanel(), BorderLayout.EAST);
    }

    public void setItems(Collection<Object> items) {
        // The model writes adds and removes through to the given collection as well as to the
        // shown list.
        setListModel(new CollectionListModel(items));
    }

    public synchronized void addCurrentObjectRemoveListener(CurrentObjectRemoveListener l) {
        if (listeners.contains(l) == false) {
            listeners.addElement(l);
        }
    }

    public synchronized void removeCurrentObjectRemoveListener(CurrentObjectRemoveListener l) {
        if (listeners.contains(l)) {
            listeners.removeElement(l);
        }
    }

    protected void fireCurrentObjectRemoved() {
        EventObject e = new EventObject(this);
        Vector targets;
        synchronized (this) {
            // Listeners are copied under the lock and called outside it, so one may add or remove
            // listeners while being notified.
            targets = (Vector)listeners.clone();
        }
        int count = targets.size();
        for (int i = 0; i < count; i++) {
            ((CurrentObjectRemoveListener)targets.elementAt(i)).currentObjectRemoved(e);
        }
    }

    protected boolean canRemove() {
        return getSelectedValue() != null;
    }

    public boolean canAdd() {
        return true;
    }

    /**
     * The array size comes from buttonCount, so a subclass adding buttons must raise both that
     * count and the indexes createButton accepts.
     */
    protected JButton[] createButtons() {
        JButton[] buttons = new JButton[buttonCount()];

        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = createButton(i);
        }
        return buttons;
    }

    protected int buttonCount() {
        return 2;
    }

    protected JButton createButton(int index) {
        JButton button = null;
        if (index == addButtonIndex) {
            button = new JButton(addLabel);
            button.addActionListener(new AddAction());
        }

        if (index == removeButtonIndex) {
            button = new JButton(removeLabel);
            button.addActionListener(new RemoveAction());
        }

        // Any index matching neither button is refused.
        if (button == null) {
            throw new IllegalArgumentException();
        }
        return button;
    }

    protected JButton getButton(int index) {
        if (index == addButtonIndex || index == removeButtonIndex) {
            return getButtons()[index];
        }

        throw new IllegalArgumentException();
    }

    protected JButton[] getButtons() {
        if (buttons == null) {
            buttons = createButtons();
        }
        return buttons;
    }

    protected void onSelectionChanged() {
        updateButtonStates();
    }

    protected void addNewObject() { 
        if (!canAdd()) return;
        
        // The new item goes to the end and is selected, so its index is the size minus one.
        ensureListModel().add(createItem());
        getList().setSelectedIndex(ensureListModel().getSize() - 1);

        updateButtonStates();
    }

    protected void removeCurrent() {
        if (canRemove() == false) {
            return;
        }
        // Listeners are told while the item is still in the list and still selected.
        fireCurrentObjectRemoved();
        int selectedIndex = getList().getSelectedIndex();
        // The neighbour is selected before the removal. With three items and index 1 selected,
        // index 2 is chosen; with index 2 selected, index 1 is chosen; a lone item gives -1, which
        // clears the selection.
        int nextIndex = selectedIndex - 1;
        if (ensureListModel().getSize() > selectedIndex + 1) {
            nextIndex = selectedIndex + 1;
        }
        getList().setSelectedIndex(nextIndex);
        ensureListModel().remove(selectedIndex);

        updateButtonStates();
    }

    protected abstract Object createItem();

    private void updateButtonStates() {
        if (addButtonIndex >= 0) {
            getButton(addButtonIndex).setEnabled(canAdd());
        }
        getButton(removeButtonIndex).setEnabled(canRemove());
    }

    protected Box createButtonPanel() {
        Box vertical = Box.createVerticalBox();
        // Starting at zero, the widest and tallest maximum sizes are collected, so every button in
        // the vertical box can stretch to the same size.
        Dimension max = new Dimension(0, 0);

        JButton[] buttons = getButtons();
        for (int i = 0; i < buttons.length; i++) {
            max = maxDimension(buttons[i].getMaximumSize(), max);
        }
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setMaximumSize(max);
            vertical.add(buttons[i]);
        }
        return vertical;
    }

    protected Dimension maxDimension(Dimension d1, Dimension d2) {
        return new Dimension(Math.max(d1.width, d2.width), Math.max(d1.height, d2.height));
    }

    class SelectionHandler implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            onSelectionChanged();
        }
    }

    class AddAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            addNewObject();
        }
    }

    class RemoveAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            removeCurrent();
        }
    }

    public int getAddButtonIndex() {
        return addButtonIndex;
    }

    public void setAddButtonIndex(int value) {
        addButtonIndex = value;
    }

    public int getRemoveButtonIndex() {
        return removeButtonIndex;
    }

    public void setRemoveButtonIndex(int value) {
        removeButtonIndex = value;
    }
}
