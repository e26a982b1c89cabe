/*
 * Wraps a PropertyEditor and adds a button that opens the wrapped editor's custom component in a
 * modal dialog, but only when that editor supports one. The instance listens to the wrapped editor
 * and passes each change event on through propertyChange. setValue detaches this listener while
 * the value is set. The single button is created lazily and shared by addButtons and setValue.
 * setValue enables it only for a non-null value, unless the custom flag is set.
 */
package com.belnevo.beans.editors.bridge;

import com.belnevo.beans.internal.CloseButton;
import com.belnevo.beans.internal.IconButton;
import com.belnevo.beans.internal.PropertyEditorBridge;
import com.belnevo.utils.ImageLoader;
import com.belnevo.utils.Misc;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public abstract class CustomComponentBridgeEditorSupport extends PropertyEditorBridge implements PropertyChangeListener, Cloneable
{
	/**
	 * Loaded once for the class and resolved relative to CustomEditorButton, so all buttons share
	 * one icon.
	 */
	private static final Icon editorIcon = ImageLoader.getIcon(CustomEditorButton.class,
	"resources/customeditor.png");
	private CustomEditorButton editorButton;

	public CustomComponentBridgeEditorSupport(PropertyEditor propertyEditor)
	{
		super(propertyEditor);
		// Registering here means edits the wrapped editor reports reach propertyChange from
		// construction on.
		propertyEditor.addPropertyChangeListener(this);
	}

	@Override
	public Object clone()
	throws CloneNotSupportedException
	{
		CustomComponentBridgeEditorSupport copy = (CustomComponentBridgeEditorSupport)super.clone();
		// The copy registers itself too, so events from its editor are passed on by the copy as
		// well as the original.
		copy.editor.addPropertyChangeListener(copy);
		return copy;
	}

	@Override
	public void addButtons(JPanel panel)
	{
		// Without custom-editor support the panel is left unchanged and no button is created here.
		if (hasCustomEditor())
			panel.add(getCustomEditorButton());
	}

	protected boolean hasCustomEditor()
	{
		return editor.supportsCustomEditor();
	}

	/**
	 * setValue can create the button even when addButtons never placed it in a panel.
	 */
	private CustomEditorButton getCustomEditorButton()
	{
		if (editorButton == null)
			editorButton = new CustomEditorButton();
		return editorButton;
	}

	@Override
	public void setValue(Object value)
	{
		// What the wrapped editor reports of a value set from code is not an edit, so it is not
		// passed on.
		editor.removePropertyChangeListener(this);
		super.setValue(value);
		editor.addPropertyChangeListener(this);
		// the button is only toggled when the custom flag is not set
		if ((getEditorExFlags() & EDITOR_FLAG_CUSTOM) == 0)
			getCustomEditorButton().setEnabled(value != null);
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		// The event is passed on as received, including its source and old and new values.
		firePropertyChange(event);
	}

	class CustomEditorButton extends IconButton
	{
		private static final String TOOLTIP_TEXT = "press to edit value";

		public CustomEditorButton()
		{
			super(editorIcon);
			setToolTipText(TOOLTIP_TEXT);
			addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					openEditor();
				}
			});
		}

		private void openEditor()
		{
			// The value is read at click time and used only to build the dialog title.
			EditorDialog editorDialog = new EditorDialog(editor.getValue());
			Misc.centerComponent(editorDialog);
			editorDialog.setVisible(true);
			editorDialog.getOwner().dispose();
		}

		class EditorDialog extends JDialog
		implements ActionListener
		{
			public EditorDialog(Object value)
			{
				// The dialog is modal and owned by a fresh hidden frame, so setVisible in
				// openEditor blocks until the dialog is closed; openEditor then disposes the frame.
				super(new JFrame(), true);
				setTitle(buildEditorTitle(value));
				JPanel buttonPanel = new JPanel();
				buttonPanel.add(new CloseButton(this));
				Container contentPane = getContentPane();
				// The wrapped editor supplies the component, so edits made in it come back as that
				// editor's change events.
				contentPane.add(editor.getCustomEditor(), BorderLayout.CENTER);
				contentPane.add(buttonPanel, BorderLayout.SOUTH);
				pack();
			}

			private String buildEditorTitle(Object value)
			{
				String title;
				// A null value gives the title "Object Editor".
				if (value != null)
					title = Misc.getSimpleClassName(value.getClass()) + " Editor";
				else
					title = "Object Editor";
				return title;
			}

			public void actionPerformed(ActionEvent event)
			{
				// Disposing ends the modal setVisible call in openEditor, which then disposes the
				// owner frame.
				dispose();
			}
		}
	}
}
