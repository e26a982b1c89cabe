/*
 * Renders and edits the name column of a property table backed by PropertyTableModel. Each call
 * builds a new panel for the row, placed by PropertyLayout: indentation by tree depth, a browse
 * button for browsable rows, the name label, and a customize button for customizable rows. The row
 * index, model, buttons and label are kept in fields shared across calls, so button actions,
 * tooltips and layout act on the most recently prepared row. The customize button opens a modal
 * dialog around the model's customizer and refreshes the table when it closes.
 */
package com.belnevo.beans.internal;

import com.belnevo.utils.ImageLoader;
import com.belnevo.utils.Misc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyDescriptor;

import javax.swing.AbstractCellEditor;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class PropertyNameCell extends AbstractCellEditor implements TableCellEditor, TableCellRenderer
{
	public static final int EXPAND_BUTTON_WIDTH = 9;
	public static final int EXPAND_BUTTON_HEIGHT = 9;
	public static final int CUSTOMIZE_BUTTON_WIDTH = 14;
	public static final int CUSTOMIZE_BUTTON_HEIGHT = 16;

	public static final int CELL_ALIGN_LEFT = 0;
	public static final int CELL_ALIGN_CENTER = 1;
	public static final int CELL_ALIGN_RIGHT = 2;

	/**
	 * Icons are loaded once for the class, relative to the button classes.
	 */
	private static final Icon CUSTOMIZE_ICON = ImageLoader.getIcon(PropertyCustomizeButton.class, "resources/customizer.png");
	private static final Icon EXPANDED_ICON = ImageLoader.getIcon(PropertyBrowseButton.class, "resources/expanded.png");
	private static final Icon COLLAPSED_ICON = ImageLoader.getIcon(PropertyBrowseButton.class, "resources/collapsed.png");

    public static Dimension EXPAND_BUTTON_SIZE = new Dimension(EXPAND_BUTTON_WIDTH, EXPAND_BUTTON_HEIGHT);
    public static Dimension CUSTOMIZE_BUTTON_SIZE = new Dimension(CUSTOMIZE_BUTTON_WIDTH, CUSTOMIZE_BUTTON_HEIGHT);
    
	/**
	 * Editing is delegated to a plain text-field editor; this class only wraps its value.
	 */
	private DefaultCellEditor textCellEditor = new DefaultCellEditor(new JTextField());
	private Class type;
	private PropertyTableModel model;
	private int rowIndex;
	private PropertyBrowseButton browseButton;
	private PropertyCustomizeButton customizeButton;
	private JLabel label;

	public Object getCellEditorValue()
	{
		Object value = textCellEditor.getCellEditorValue();
		// When a type is set and the edited value is of an unrelated class, a fresh instance of
		// that type replaces it, and if that instantiation fails the original value is returned.
		// Primitive types skip the check.
		if (type != null && value != null && !type.isPrimitive() && !type.isAssignableFrom(value.getClass()))
		{
			System.out.println("Type mismatch in getCellEditorValue() = " + value.getClass() + " type = " + type);
			try
			{
				value = type.newInstance();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return value;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		// The editor path always passes true, so a cell being edited uses selection colors.
		return prepareComponent(table, value, true, row, column);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		return prepareComponent(table, value, isSelected, row, column);
	}

	public Component prepareComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		rowIndex = row;
		// The model must be stored before any browse button is made, because the button's
		// constructor builds a tooltip from model and rowIndex.
		model = (PropertyTableModel)table.getModel();
		PropertyDescriptor descriptor = model.getDescriptor(row);

		JPanel panel = new JPanel();

        panel.setLayout(new PropertyLayout(panel, model.getLevel(row)));
        panel.setToolTipText(descriptor.getShortDescription());

        if (isSelected)
        {
            panel.setForeground(table.getSelectionForeground());
            panel.setBackground(table.getSelectionBackground());
        }
        else
        {
            panel.setForeground(table.getForeground());
            panel.setBackground(table.getBackground());
        }

        browseButton = null;
        customizeButton = null;
        if (model.isBrowsable(row))
        {
			int state = PropertyBrowseButton.STATE_COLLAPSED;
			// A row the model reports as expanded gets the collapsed state and icon, and any other
			// browsable row gets the expanded state.
			if (!model.isExpanded(row)) { state = PropertyBrowseButton.STATE_EXPANDED; }
			browseButton = new PropertyBrowseButton(state);
			panel.add(browseButton);
		}

		label = new JLabel(value.toString());
        panel.add(label);

		if (model.isCustomizable(row))
		{
			customizeButton = new PropertyCustomizeButton();
			panel.add(customizeButton);
		}

		return panel;
	}

	private void expandProperty()
	{
		// Toggles the model's state for the last prepared row, then switches the button to
		// expanded.
		model.toggleExpanded(rowIndex);
		browseButton.setExpanded();
	}

	private void collapseProperty()
	{
		// Asks the model to expand the node at the last prepared row, then switches the button to
		// collapsed.
		model.expandNode(rowIndex);
		browseButton.setCollapsed();
	}

	class PropertyLayout extends BoxLayout
	{
		public static final int H_GAP = 4;
		public static final int INDENT_STEP = 10;

		Container parentContainer;
		int level;

		public PropertyLayout(Container target, int level)
		{
			super(target, BoxLayout.X_AXIS);
			parentContainer = target;
			this.level = level;
		}

		public void layoutContainer(Container target)
		{
			// BoxLayout places the children first, then layoutButtons moves the buttons and the
			// label; only the two buttons are resized.
			super.layoutContainer(target);
			layoutButtons(target);
		}

		public void layoutButtons(Container target)
		{
			Rectangle drawRect = target.getBounds();
			int offset;

	        if (browseButton != null)
	        {
				browseButton.setSize(EXPAND_BUTTON_SIZE);
				// Example at depth 2 in a 20 pixel row: the button sits at x 4 + 20 = 24 and y (20
				// - 9) / 2 = 5, and the text area starts 24 + 9 + 4 = 37 further right.
				browseButton.setLocation(H_GAP + (level * INDENT_STEP), (drawRect.height - EXPAND_BUTTON_SIZE.height) /2);
				offset = browseButton.getLocation().x + EXPAND_BUTTON_SIZE.width + H_GAP;
				drawRect.x += offset;
				drawRect.width -= offset;
	        }
	        else
	        {
				// Without a browse button the same offset is reserved, so names at one depth line
				// up whether or not they can be browsed.
				offset = H_GAP + (level * INDENT_STEP) + EXPAND_BUTTON_SIZE.width + H_GAP;
				drawRect.x += offset;
				drawRect.width -= offset;
	        }

			if (customizeButton != null)
			{
				customizeButton.setSize(CUSTOMIZE_BUTTON_SIZE);
				// The customize button is right-aligned in the remaining area: for a 200 pixel
				// panel at x 0, the area starts at 37 and is 163 wide, so the button lands at x
				// 186 and y (20 - 16) / 2 = 2.
				offset = drawRect.x + drawRect.width - CUSTOMIZE_BUTTON_SIZE.width;
				customizeButton.setLocation(offset, (drawRect.height - CUSTOMIZE_BUTTON_SIZE.height) /2);
				drawRect.width -= CUSTOMIZE_BUTTON_SIZE.width;
			}

			Dimension size = label.getSize();
			// The label keeps its BoxLayout size, is moved to the start of the text area and is
			// centered vertically.
			label.setLocation(drawRect.x, (drawRect.height - size.height) / 2);
		}

	}

	private class PropertyCustomizeButton extends IconButton
	{
		private static final String CUSTOMIZE_TOOLTIP = "press to start customizing the property";

		public PropertyCustomizeButton()
		{
			super(CUSTOMIZE_ICON);
			setToolTipText(CUSTOMIZE_TOOLTIP);
			
			this.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						// Uses the model and row stored by the last prepareComponent call.
						openCustomizer(PropertyNameCell.this.model, rowIndex);
					}
				});
		}

		private class CustomizerDialog extends JDialog implements ActionListener
		{
			public CustomizerDialog(PropertyTableModel model, int row)
			{
				// The dialog is modal and its owner is a new frame that is never shown.
				super(new JFrame(), true);
				this.setTitle(buildTitle(model, row));
				JPanel buttonPanel = new JPanel();
				OkButton okButton = new OkButton(this);
				buttonPanel.add(okButton);
				Container mainPanel = getContentPane();
				// The customizer component fills the center, with a single OK button below it.
				mainPanel.add(model.getCustomizer(row), BorderLayout.CENTER);
				mainPanel.add(buttonPanel, BorderLayout.SOUTH);
				pack();
			}

			private String buildTitle(PropertyTableModel model, int index)
			{
				return model.getDescriptor(index).getName() + " Customizer";
			}

			public void actionPerformed(ActionEvent event)
			{
				// Any action delivered here closes the dialog.
				dispose();
			}
		}

		private void openCustomizer(PropertyTableModel model, int row)
		{
			CustomizerDialog dialog = new CustomizerDialog(model, row);
			Misc.centerComponent(dialog);
			// Because the dialog is modal, this call returns only after the dialog closes.
			dialog.setVisible(true);
			// The hidden owner frame goes too, with the dialog it owns.
			dialog.getOwner().dispose();
			// The customizer may have changed the value, so the table reads it again.
			model.fireTableDataChanged();
		}
	}

	private class PropertyBrowseButton extends IconButton
	{
		private static final String EXPLORE_PREFIX = "explore property: ";
		private static final String COLLAPSE_PREFIX = "collapse property: ";
		private static final int STATE_COLLAPSED = 0;
		private static final int STATE_EXPANDED = 1;

		/**
		 * Starts outside both states, so the first setState always sets the icon and tooltip.
		 */
		private int state = -1;

		public PropertyBrowseButton(int initialState)
		{
			super(COLLAPSED_ICON);
			setState(initialState);

			this.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						// The click acts on the button's own state; an unknown state does nothing.
						switch (getState())
						{
						    case STATE_COLLAPSED:
							{
								expandProperty();
								break;
							}

						    case STATE_EXPANDED:
							{
								collapseProperty();
								break;
						    }
						}
					}
				});
		}

		public void setCollapsed()
		{
			setState(STATE_COLLAPSED);
		}

		public void setExpanded()
		{
			setState(STATE_EXPANDED);
		}

		private int getState()
		{
			return state;
		}

		private void setState(int newState)
		{
			// Setting the current state again leaves the icon and tooltip unchanged.
			if (state == newState) { return; }

			switch (newState)
			{
			    case STATE_COLLAPSED:
				{
					setIcon(COLLAPSED_ICON);
					break;
				}

			    case STATE_EXPANDED:
				{
					setIcon(EXPANDED_ICON);
					break;
			    }
			}

			setToolTipText(buildTooltip(newState));
			state = newState;
		}

		private String buildTooltip(int newState)
		{
			String prefix;
			// An expanded button offers to collapse and every other state offers to explore, each
			// followed by the display name of the current row's property.
			switch (newState)
			{
			    case STATE_EXPANDED:
				{
					prefix = COLLAPSE_PREFIX;
					break;
				}
			    default:
				{
					prefix = EXPLORE_PREFIX;
					break;
			    }
			}

			return prefix + PropertyNameCell.this.model.getDescriptor(rowIndex).getDisplayName();
		}
	}
}
