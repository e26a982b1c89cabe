/*
 * Edits a java.awt.Dimension through two integer fields for width and height, each limited to
 * 0..Integer.MAX_VALUE. setValue copies a dimension into the fields, and getValue builds a new
 * Dimension from them on each call. A typed edit reaches actionPerformed through its field's
 * action command and fires a property change. paintValue and getJavaInitializationString read the
 * value back through getValue.
 */
package com.belnevo.beans.editors.java.awt;

import com.belnevo.beans.internal.ComponentEditor;
import com.belnevo.ui.swing.components.textinput.IntegerTextField;
import com.belnevo.utils.Painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DimensionEditor 
	extends ComponentEditor
	implements ActionListener
{
	/**
	 * These action commands connect the two fields to actionPerformed.
	 */
	private static final String WIDTH_TEXT_COMMAND  = "w text";
	private static final String HEIGHT_TEXT_COMMAND = "h text";
	
	private IntegerTextField widthField;
	private IntegerTextField heightField;
	
	private JLabel       widthLabel;
	private JLabel       heightLabel;
	
	
	protected IntegerTextField getWidthField()
	{
		if( widthField == null )
		{
			// Each field is tagged with the action command that actionPerformed checks before
			// firing a change.
			widthField = new IntegerTextField(this, WIDTH_TEXT_COMMAND);
			widthField.setRangeLow(0);
			// The lower bound of 0 keeps width and height from going negative.
			widthField.setRangeHigh(Integer.MAX_VALUE);
			widthField.sizeToFit();
		}
		return widthField;
	}

	protected IntegerTextField getHeightField()
	{
		if( heightField == null )
		{
			heightField = new IntegerTextField(this, HEIGHT_TEXT_COMMAND);
			heightField.setRangeLow(0);
			heightField.setRangeHigh(Integer.MAX_VALUE);
			heightField.sizeToFit();
		}
		return heightField;
	}
	
	@Override
	protected void addCustomComponents(JPanel panel)
	{
		// The labels are created once, and later calls add the same instances in the same order.
		if( widthLabel == null )
		{
			widthLabel     = new JLabel(" Width: ");
			heightLabel    = new JLabel(" Height: ");
		}
		
		panel.add(widthLabel);
		panel.add(getWidthField());
		panel.add(heightLabel);
		panel.add(getHeightField());		
	}
	
	@Override
	public void setValue(Object object)
	{
		super.setValue(object);
		
		// A null value empties both fields rather than showing zeros.
		if( object == null )
		{
			getWidthField().setText("");
			getHeightField().setText("");
			return;
		}
		
		// Any value that is not a Dimension fails here with ClassCastException.
		Dimension dimension = (Dimension) object;
		getWidthField().setValue(dimension.width);
		getHeightField().setValue(dimension.height);
	}
	
	@Override
	public Object getValue()
	{
		// Each call returns a new Dimension, so a caller that changes the result does not change
		// the fields.
		return new Dimension(
				getWidthField().getIntValue(), 
				getHeightField().getIntValue());
	}

	/**
	 * @see java.beans.PropertyEditor#getJavaInitializationString()
	 */
	@Override
	public String getJavaInitializationString()
	{
		// For example, fields 640 and 480 give "new java.awt.Dimension(640,480)".
		Dimension d = (Dimension) getValue();
		return "new java.awt.Dimension(" +
			Integer.toString(d.width) + "," +
			Integer.toString(d.height) + ")";
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		// Only events from the width and height fields fire a change.
		if ( command.equals(WIDTH_TEXT_COMMAND) ||
		     command.equals(HEIGHT_TEXT_COMMAND) ) 
		{
			firePropertyChange();
		}
	}
	@Override
	public boolean isPaintable()
	{
		return true;
	}

	@Override
	public void paintValue(Graphics gfx, Rectangle box)
	{
		// For example, 640 by 480 is shown as "[640,480]".
		Dimension d = (Dimension) getValue();
		Painter.drawString(gfx, box,
				"[" + d.width + "," + d.height + "]");
	}
}
