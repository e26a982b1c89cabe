package com.belnevo.beans.internal;

import com.belnevo.beans.editors.enumeration.BaseEnumEditorSupport;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Base for editors whose value is a set of tags: the custom editor is a combo box showing the
 * value's text, whose popup holds a check box for each tag. Being its own cell editor, it is not
 * wrapped in a single-choice tag combo by the property table.
 */
public abstract class CheckBoxEnumEditorSupport extends BaseEnumEditorSupport implements ItemMarker
{
	private JCheckBox[] checkBoxes;
	private JComboBox comboBox;
	private JPanel customEditorPanel;

	/**
	 * The check boxes and combo items are indexed by a tag's position in tags.
	 */
	public CheckBoxEnumEditorSupport(String[] tags, String[] initCode)
	{
		m_Tags = tags;
		m_InitCode = initCode;
	}

	/**
	 * Called once per tag index, the first time that box is needed.
	 */
	protected abstract JCheckBox createCheckBox(int index);
	/**
	 * Tags that return false get no combo item.
	 */
	protected abstract boolean isCheckable(int index);
	protected abstract void refreshCheckBoxes();
	protected abstract String getDisplayText();
	protected abstract String getInitializationText();

	public String getAsText()
	{
		return getDisplayText();
	}

	public String getJavaInitializationString()
	{
		return getInitializationText();
	}

	/**
	 * The index of the tag whose value equals the whole value, or -1 for a mix of tags.
	 */
	protected int getValueIndex()
	{
		for (int i = 0; i < m_Tags.length; ++i)
		{
			// When two tags share a value, the first one wins.
			if (getIndexValue(i).equals(getValue()))
				return i;
		}

		return -1;
	}

	/**
	 * Matches the token against the tags ignoring case; -1 when none matches.
	 */
	protected int indexOfToken(String[] tags, String token)
	{
		for (int i = 0; i < tags.length; ++i)
		{
			// token must not be null; a null entry in tags simply does not match.
			if (token.equalsIgnoreCase(tags[i]))
				return i;
		}

		return -1;
	}

	protected JCheckBox getCheckBox(int index)
	{
		// The array covers every tag, checkable or not, so a tag index can be used directly; each
		// box is made once and then kept.
		if (checkBoxes == null)
			checkBoxes = new JCheckBox[m_Tags.length];

		if (checkBoxes[index] == null)
			checkBoxes[index] = createCheckBox(index);

		return checkBoxes[index];
	}

	/**
	 * The items are the indices of the checkable tags and the combo never keeps a selection:
	 * choosing an item clicks its check box instead, and the closed combo shows the display text.
	 */
	protected JComboBox getComboBox()
	{
		if (comboBox == null)
		{
			DefaultComboBoxModel model = new DefaultComboBoxModel();
			for (int i = 0; i < m_Tags.length; ++i)
			{
				if (isCheckable(i))
					model.addElement(new Integer(i));
			}
			// With no item selected, the closed combo renders null, which the renderer turns into
			// the display text.
			model.setSelectedItem(null);

			comboBox = new JComboBox(model)
			{
				public void setSelectedItem(Object item)
				{
					// Clicking toggles the box and fires its listeners while the combo's own
					// selection stays null; a press time of 0 skips the pressed-look delay.
					if (item != null)
						getCheckBox(((Integer)item).intValue()).doClick(0);
				}
			};
			comboBox.setRenderer(new CheckBoxRenderer());
			comboBox.addPopupMenuListener(new PopupMenuListener()
			{
				public void popupMenuWillBecomeVisible(PopupMenuEvent e)
				{
					// The value may have changed since the popup last opened, so the boxes are
					// brought in line with it first.
					refreshCheckBoxes();
				}

				public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
				{
				}

				public void popupMenuCanceled(PopupMenuEvent e)
				{
				}
			});
		}

		return comboBox;
	}

	public boolean supportsCustomEditor()
	{
		return true;
	}

	/**
	 * The combo sits in a panel, as the other editors' controls do, so the table can disable the
	 * panel of a row that is not selected and the combo still opens once the row is edited.
	 */
	public Component getCustomEditor()
	{
		if (customEditorPanel == null)
		{
			customEditorPanel = new JPanel();
			customEditorPanel.setLayout(new BoxLayout(customEditorPanel, BoxLayout.X_AXIS));
			customEditorPanel.add(getComboBox());
		}

		return customEditorPanel;
	}

	/**
	 * Paints the check box of an item, and the display text where the combo shows its selection,
	 * which is always null.
	 */
	class CheckBoxRenderer extends DefaultListCellRenderer
	{
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			if (value == null)
				return super.getListCellRendererComponent(list, getDisplayText(), index, isSelected, cellHasFocus);

			// The same check box is returned for its item on every call, so its colours are reset
			// each time.
			JCheckBox checkBox = getCheckBox(((Integer)value).intValue());
			checkBox.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
			checkBox.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
			return checkBox;
		}
	}
}
