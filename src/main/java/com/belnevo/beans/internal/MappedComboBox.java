/*
 * A JComboBox that shows chosen items under substitute labels. keys and labels are parallel
 * arrays. The renderer matches each item's toString against the keys and shows the label at the
 * same index, or the item's own text when no key matches. The shorter constructors build one-entry
 * arrays, and the default pairs DEFAULT_KEY with DEFAULT_LABEL.
 */
package com.belnevo.beans.internal;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class MappedComboBox extends JComboBox
{
    private String[] keys;
    private String[] labels;
    
    private static final String DEFAULT_KEY = "";
    private static final String DEFAULT_LABEL = "Empty";

    public MappedComboBox(Object[] items)
    {
        this(items, DEFAULT_KEY, DEFAULT_LABEL);
    }
    
    public MappedComboBox(Object[] items, String key, String label)
    {
        this(items, new String[] {key}, new String[] {label});
    }
    
    /**
     * keys and labels must line up index by index, and labels must be at least as long as keys.
     */
    public MappedComboBox(Object[] items, String[] keys, String[] labels)
    {
        super(items);
        this.keys = keys;
        this.labels = labels;
        
        setRenderer(new ValueLabelRenderer());
    }
    
    class ValueLabelRenderer extends JLabel implements ListCellRenderer
    {
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            // Items are matched by toString(); no item (an empty box or no selection) reads as "".
            String key = (value == null) ? "" : value.toString();
            
            // The first matching key wins, so a duplicate key's later labels are never shown.
            for (int i = 0; i < keys.length; i++)
            {
                if (key.equals(keys[i]))
                {
                    setText(labels[i]);
                    return this;
                }
            }
            
            setText(key);
            
            return this;
        }
    }
}
