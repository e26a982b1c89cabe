package com.belnevo.beans.internal;

import com.belnevo.ui.swing.components.textinput.InputTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Base for editors of a point: an X and a Y field, made by the subclass, that show the value
 * through updateFields.
 */
public abstract class PointEditorBase extends ComponentEditor implements ActionListener
{
	private InputTextField xTextField;
	private InputTextField yTextField;

	private JLabel xLabel;
	private JLabel yLabel;

	/**
	 * Called once, the first time the field is needed.
	 */
	protected abstract InputTextField createXTextField();

	protected abstract InputTextField createYTextField();

	/**
	 * Shows a value that is not null in the fields.
	 */
	protected abstract void updateFields(Object value);

	protected InputTextField getXTextField()
	{
		if (xTextField == null)
			xTextField = createXTextField();
		return xTextField;
	}

	protected InputTextField getYTextField()
	{
		if (yTextField == null)
			yTextField = createYTextField();
		return yTextField;
	}

	@Override
	protected void addCustomComponents(JPanel panel)
	{
		// The labels are made once, so a later call reuses the same labels and fields instead of
		// making new ones.
		if (xLabel == null)
		{
			xLabel = new JLabel(" X: ");
			yLabel = new JLabel(" Y: ");
		}

		panel.add(xLabel);
		panel.add(getXTextField());
		panel.add(yLabel);
		panel.add(getYTextField());
	}

	@Override
	public void setValue(Object value)
	{
		// The value is stored before the fields change, so a subclass can read it back in
		// updateFields.
		super.setValue(value);

		// A null value clears both fields instead of showing 0.
		if (value == null)
		{
			getXTextField().setText("");
			getYTextField().setText("");
			return;
		}

		updateFields(value);
	}

	public void actionPerformed(ActionEvent e)
	{
		// An action from either field reports the whole point as changed.
		firePropertyChange();
	}
}
