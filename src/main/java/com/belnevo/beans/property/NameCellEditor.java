/*
 * Supplies both the renderer and the editor for the name cells of a property table. Each
 * prepareComponent call builds a new panel for one row, holding an optional browse button, a label
 * and an optional customize button. It stores the row, the model and those components in fields
 * that the button listeners, tooltips and PropertyLayout read later. So the fields always describe
 * the most recently prepared row, whether it was rendered or edited. The edited value itself comes
 * from a DefaultCellEditor wrapped around a text field.
 */
package com.belnevo.beans.property;

import com.belnevo.beans.internal.CloseButton;
import com.belnevo.beans.internal.IconButton;
import com.belnevo.beans.internal.PropertyTableModel;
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

public class NameCellEditor extends AbstractCellEditor
implements TableCellEditor, TableCellRenderer
{
	public static final int DEFAULT_ICON_WIDTH = 9;
	public static final int DEFAULT_ICON_HEIGHT = 9;
	public static final int CUSTOMIZE_BUTTON_WIDTH = 14;
	public static final int CUSTOMIZE_BUTTON_HEIGHT = 16;
	public static final int STATE_COLLAPSED = 0;
	public static final int STATE_EXPANDED = 1;
	public static final int STATE_NONE = 2;
	private static final Icon customizerIcon = ImageLoader.getIcon(PropertyCustomizeButton.class,
	"resources/customizer.png");
	private static final Icon expandedIcon = ImageLoader.getIcon(PropertyBrowseButton.class,
	"resources/expanded.png");
	private static final Icon collapsedIcon = ImageLoader.getIcon(PropertyBrowseButton.class,
	"resources/collapsed.png");
	/**
	 * Public and static, so changing either size affects the layout of every instance.
	 */
	public static Dimension browseButtonSize = new Dimension(DEFAULT_ICON_WIDTH, DEFAULT_ICON_HEIGHT);
	public static Dimension customizeButtonSize = new Dimension(CUSTOMIZE_BUTTON_WIDTH, CUSTOMIZE_BUTTON_HEIGHT);
	private DefaultCellEditor textEditor = new DefaultCellEditor(new JTextField());
	private Class type;
	private PropertyTableModel propertyModel;
	private int row;
	private PropertyBrowseButton browseButton;
	private PropertyCustomizeButton customizeButton;
	private JLabel label;

	/**
	 * Returns the text editor's value. If type is set and non-primitive and the value is not an
	 * instance of it, the value is replaced by a no-argument instance of type. For example, a
	 * String "5" against type Integer fails, because Integer has no no-argument constructor, so
	 * the stack trace is printed and "5" is returned unchanged.
	 */
	public Object getCellEditorValue()
	{
		Object value = this.textEditor.getCellEditorValue();
		if (this.type != null && value != null && !this.type.isPrimitive() &&
				!this.type.isAssignableFrom(value.getClass()))
		{
			System.out.println("Type mismatch in getCellEditorValue() = " + value.getClass() + " type = " + this.type);
			try
			{
				value = this.type.newInstance();
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
			}
		}
		return value;
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
	boolean isSelected, int row, int column)
	{
		// Editing always passes true for isSelected, so the edited cell takes the selection
		// colours.
		return prepareComponent(table, value, true, row, column);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		return prepareComponent(table, value, isSelected, row, column);
	}

	public Component prepareComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		this.row = row;
		// The table's model must be a PropertyTableModel, or the cast throws ClassCastException.
		this.propertyModel = (PropertyTableModel)table.getModel();
		PropertyDescriptor descriptor = this.propertyModel.getDescriptor(row);
		JPanel panel = new JPanel();
		// Each panel gets its own layout carrying the row's nesting level.
		panel.setLayout(new PropertyLayout(panel, this.propertyModel.getLevel(row)));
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
		// Clearing both fields keeps a row without these buttons from reusing the previous row's
		// buttons, since PropertyLayout tests them for null.
		this.browseButton = null;
		this.customizeButton = null;
		if (this.propertyModel.isBrowsable(row))
		{
			int initialState = STATE_COLLAPSED;
			if (!this.propertyModel.isExpanded(row))
				initialState = STATE_EXPANDED;
			this.browseButton = new PropertyBrowseButton(initialState);
			panel.add(this.browseButton);
		}
		// The label shows value.toString().
		this.label = new JLabel(value.toString());
		panel.add(this.label);
		if (this.propertyModel.hasCustomizer(row))
		{
			this.customizeButton = new PropertyCustomizeButton();
			panel.add(this.customizeButton);
		}
		return panel;
	}

	/**
	 * Called from the browse button's listener and acts on the row stored by the last
	 * prepareComponent.
	 */
	private void expandProperty()
	{
		this.propertyModel.toggleExpanded(this.row);
		this.browseButton.setExpanded();
	}

	private void collapseProperty()
	{
		this.propertyModel.expandNode(this.row);
		this.browseButton.setCollapsed();
	}

	class PropertyCustomizeButton extends IconButton
	{
		private static final String CUSTOMIZE_TOOLTIP = "press to start customizing the property";

		public PropertyCustomizeButton()
		{
			super(customizerIcon);
			setToolTipText(CUSTOMIZE_TOOLTIP);
			addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					// propertyModel and row are read when the button is pressed, not when it was
					// created.
					openCustomizer(propertyModel, row);
				}
			});
		}

		private void openCustomizer(PropertyTableModel model, int row)
		{
			CustomizerDialog customizerDialog = new CustomizerDialog(model, row);
			Misc.centerComponent(customizerDialog);
			customizerDialog.setVisible(true);
			// The hidden owner frame goes too, with the dialog it owns.
			customizerDialog.getOwner().dispose();
		}

		class CustomizerDialog extends JDialog
		implements ActionListener
		{
			public CustomizerDialog(PropertyTableModel model, int row)
			{
				super(new JFrame(), true);
				setTitle(buildCustomizerTitle(model, row));
				JPanel buttonPanel = new JPanel();
				buttonPanel.add(new CloseButton(this));
				Container contentPane = getContentPane();
				// The model supplies the customizer component for that row.
				contentPane.add(model.getCustomizer(row), BorderLayout.CENTER);
				contentPane.add(buttonPanel, BorderLayout.SOUTH);
				pack();
			}

			private String buildCustomizerTitle(PropertyTableModel model, int row)
			{
				// For example, a descriptor named "font" gives the title "font Customizer".
				return model.getDescriptor(row).getName() + " Customizer";
			}

			public void actionPerformed(ActionEvent event)
			{
				dispose();
			}
		}
	}

	class PropertyBrowseButton extends IconButton
	{
		private static final String EXPLORE_TOOLTIP = "explore property: ";
		private static final String COLLAPSE_TOOLTIP = "collapse property: ";
		private static final int STATE_COLLAPSED_VALUE = 0;
		private static final int STATE_EXPANDED_VALUE = 1;
		/**
		 * Starting at -1 makes the first setState differ from the current state, so the icon and
		 * tooltip are always set in the constructor.
		 */
		private int state = -1;

		public PropertyBrowseButton(int initialState)
		{
			super(collapsedIcon);
			setState(initialState);
			addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					// Any state other than the two known values leaves the press without effect.
					switch (getState())
					{
					case STATE_COLLAPSED_VALUE:
						expandProperty();
						break;
					case STATE_EXPANDED_VALUE:
						collapseProperty();
					}
				}
			});
		}

		public void setCollapsed()
		{
			setState(STATE_COLLAPSED_VALUE);
		}

		public void setExpanded()
		{
			setState(STATE_EXPANDED_VALUE);
		}

		private int getState()
		{
			return this.state;
		}

		private void setState(int newState)
		{
			// An unchanged state also skips rebuilding the tooltip, so it keeps the display name
			// it was first built with.
			if (this.state == newState)
				return;
			// Another state keeps the current icon, while its tooltip falls back to the "explore"
			// text.
			switch (newState)
			{
			case STATE_COLLAPSED_VALUE:
				setIcon(collapsedIcon);
				break;
			case STATE_EXPANDED_VALUE:
				setIcon(expandedIcon);
			}
			setToolTipText(buildToolTip(newState));
			this.state = newState;
		}

		/**
		 * For example, the collapsed state with display name "Font" gives "explore property:
		 * Font".
		 */
		private String buildToolTip(int forState)
		{
			String text = null;
			switch (forState)
			{
			case STATE_COLLAPSED_VALUE:
			default:
				text = EXPLORE_TOOLTIP;
				break;
			case STATE_EXPANDED_VALUE:
				text = COLLAPSE_TOOLTIP;
			}
			text = text + propertyModel.getDescriptor(row).getDisplayName();
			return text;
		}
	}

	class PropertyLayout extends BoxLayout
	{
		/**
		 * For example, at level 2 the browse button sits at x = 4 + 2 * 10 = 24, and the label
		 * starts at 24 + 9 + 4 = 37.
		 */
		public static final int INDENT_BASE = 4;
		public static final int INDENT_STEP = 10;
		Container container;
		int level;

		public PropertyLayout(Container container, int level)
		{
			// The browse button, label and customize button are laid out left to right before
			// layoutComponents repositions them.
			super(container, BoxLayout.X_AXIS);
			this.container = container;
			this.level = level;
		}

		@Override
		public void layoutContainer(Container target)
		{
			// BoxLayout first sets sizes and positions, then layoutComponents moves the
			// components; the label keeps the size BoxLayout gave it.
			super.layoutContainer(target);
			layoutComponents(target);
		}

		public void layoutComponents(Container target)
		{
			Rectangle bounds = target.getBounds();
			// indent by nesting level, leaving room for the browse button even when absent
			if (browseButton != null)
			{
				browseButton.setSize(browseButtonSize);
				// Centred vertically: with a height of 20 the button's y is (20 - 9) / 2 = 5.
				browseButton.setLocation(INDENT_BASE + this.level * INDENT_STEP, (bounds.height - browseButtonSize.height) / 2);
				int offset = browseButton.getLocation().x + browseButtonSize.width + INDENT_BASE;
				bounds.x += offset;
				bounds.width -= offset;
			}
			else
			{
				// Same offset as with a button, so labels line up across rows. At level 1 it is 4
				// + 10 + 9 + 4 = 27.
				int offset = INDENT_BASE + this.level * INDENT_STEP + browseButtonSize.width + INDENT_BASE;
				bounds.x += offset;
				bounds.width -= offset;
			}
			if (customizeButton != null)
			{
				customizeButton.setSize(customizeButtonSize);
				// Right-aligned in the remaining width. With a height of 20, y is (20 - 16) / 2 =
				// 2. The width shrinks so the label area ends before the button.
				customizeButton.setLocation(bounds.x + bounds.width - customizeButtonSize.width, (bounds.height - customizeButtonSize.height) / 2);
				bounds.width -= customizeButtonSize.width;
			}
			Dimension labelSize = label.getSize();
			// Only the label's position changes, centred vertically by its current height.
			label.setLocation(bounds.x, (bounds.height - labelSize.height) / 2);
		}
	}
}
