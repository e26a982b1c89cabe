/*
 * Extends the collection pane with Up and Down buttons that swap the selected item with its
 * neighbour in a list-backed model. The move button indexes are set from the remove index when the
 * button array is built, which happens on the first getButton call. So configurePane must run
 * before updateMoveButtons reads them. Every add, remove, move or selection change enables each
 * move button only when a neighbour exists on that side.
 */
package com.belnevo.beans.list;

import com.belnevo.beans.internal.ListDataAdapter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;

public abstract class ListPane extends CollectionPane {
    private final String upLabel = "Up";
    private final String downLabel = "Down";

    private int upButtonIndex;
    private int downButtonIndex;

    /**
     * The model works on the given list itself, so moves and inserts keep its order as shown.
     */
    public void setItems(Collection<Object> items) {
        // items must be a List, since any other collection fails the cast with ClassCastException.
        setListModel(new ListDataAdapter((List<Object>)items));
    }

    public void configurePane() {
        super.configurePane();
        // This runs after the parent has built the buttons, which fixes the move indexes used
        // here.
        updateMoveButtons();
    }

    protected int buttonCount() {
        return super.buttonCount() + 2;
    }

    protected JButton createButton(int index) {
        // Recomputed on each call, so Up and Down always directly follow Remove. Values set
        // through the setters are replaced if the buttons are built afterwards.
        upButtonIndex = getRemoveButtonIndex() + 1;
        downButtonIndex = upButtonIndex + 1;

        JButton button = null;
        // Lower indexes go to the parent, which rejects any index but Add and Remove.
        if (index < upButtonIndex) {
            button = super.createButton(index);
        }
        if (index == upButtonIndex) {
            button = new JButton(upLabel);
            button.addActionListener(new MoveUpAction());
        }
        else if (index == downButtonIndex) {
            button = new JButton(downLabel);
            button.addActionListener(new MoveDownAction());
        }
        if (button == null) {
            throw new IllegalArgumentException();
        }
        return button;
    }

    protected JButton getButton(int index) {
        if (index <= getRemoveButtonIndex()) {
            return super.getButton(index);
        }
        if (index == upButtonIndex || index == downButtonIndex) {
            return getButtons()[index];
        }
        throw new IllegalArgumentException();
    }

    class MoveUpAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            moveUpCurrent();
        }
    }

    class MoveDownAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            moveDownCurrent();
        }
    }

    protected void moveUpCurrent() {
        if (canMoveUp() == false) {
            return;
        }

        int index = getList().getSelectedIndex();
        // With index 2 selected, the item at 1 is taken out and reinserted at 2. The selected item
        // then lands at 1, and the selection follows it there.
        Object temp = ensureListModel().getElementAt(index - 1);
        ensureListModel().remove(index - 1);
        ensureListModel().add(index, temp);
        getList().setSelectedIndex(index - 1);

        updateMoveButtons();
    }

    protected void moveDownCurrent() {
        if (canMoveDown() == false) {
            return;
        }

        int index = getList().getSelectedIndex();
        // With index 1 selected, its item is removed and reinserted at 2, and the selection moves
        // to 2.
        Object temp = ensureListModel().getElementAt(index);
        ensureListModel().remove(index);
        ensureListModel().add(index + 1, temp);
        getList().setSelectedIndex(index + 1);

        updateMoveButtons();
    }

    protected void addNewObject() {
        super.addNewObject();
        updateMoveButtons();
    }

    protected void removeCurrent() {
        super.removeCurrent();
        updateMoveButtons();
    }

    protected void onSelectionChanged() {
        super.onSelectionChanged();
        updateMoveButtons();
    }

    protected boolean canMoveUp() {
        int index = getList().getSelectedIndex();
        if (index == -1) {
            return false;
        }
        return index > 0;
    }

    protected boolean canMoveDown() {
        int index = getList().getSelectedIndex();
        if (index == -1) {
            return false;
        }
        // The last item has no successor. An empty list has no selection and is caught above.
        return index < ensureListModel().getSize() - 1;
    }

    private void updateMoveButtons() {
        getButton(upButtonIndex).setEnabled(canMoveUp());
        getButton(downButtonIndex).setEnabled(canMoveDown());
    }

    public int getUpButtonIndex() {
        return upButtonIndex;
    }

    public void setUpButtonIndex(int value) {
        upButtonIndex = value;
    }

    public int getDownButtonIndex() {
        return downButtonIndex;
    }

    public void setDownButtonIndex(int value) {
        downButtonIndex = value;
    }
}
