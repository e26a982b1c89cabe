/*
 * Edits a java.awt.Rectangle through four integer fields for x, y, width and height. Every field
 * accepts the full int range, including negative widths and heights. setValue copies a rectangle
 * into the fields, and getValue builds a new Rectangle from them on each call. Edits reach
 * actionPerformed through each field's action command and fire a property change. paintValue and
 * getJavaInitializationString read the value back through getValue.
 */
package com.belnevo.beans.editors.java.awt;

import com.belnevo.beans.internal.ComponentEditor;
import com.belnevo.ui.swing.components.textinput.IntegerTextField;
import com.belnevo.utils.Painter;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class RectangleEditor 
	extends ComponentEditor
	implements ActionListener
{
	/**
	 * Each command tags one field, and actionPerformed accepts only these four.
	 */
	private static final String X_TEXT_COMMAND      = "x text";
	private static final String Y_TEXT_COMMAND      = "y text";
	private static final String WIDTH_TEXT_COMMAND  = "w text";
	private static final String HEIGHT_TEXT_COMMAND = "h text";
	
	private IntegerTextField xField;
	private IntegerTextField yField;
	private IntegerTextField widthField;
	private IntegerTextField heightField;
	
	private JLabel xLabel;
	private JLabel yLabel;
	private JLabel widthLabel;
	private JLabel heightLabel;
	
	
	protected IntegerTextField getXField()
	{
		if( xField == null )
		{
			// Each field is tagged with the action command that actionPerformed checks before
			// firing a change.
			xField = new IntegerTextField(this, X_TEXT_COMMAND);
			// The full int range lets the position go negative, for example to place the rectangle
			// left of or above its origin.
			xField.setRangeLow(Integer.MIN_VALUE);
			xField.setRangeHigh(Integer.MAX_VALUE);
			xField.sizeToFit();
		}
		return xField;
	}

	protected IntegerTextField getYField()
	{
		if( yField == null )
		{
			yField = new IntegerTextField(this, Y_TEXT_COMMAND);
			yField.setRangeLow(Integer.MIN_VALUE);
			yField.setRangeHigh(Integer.MAX_VALUE);
			yField.sizeToFit();
		}
		return yField;
	}

	protected IntegerTextField getWidthField()
	{
		if( widthField == null )
		{
			widthField = new IntegerTextField(this, WIDTH_TEXT_COMMAND);
			// Width and height use the same unrestricted range, so they can also be set below
			// zero.
			widthField.setRangeLow(Integer.MIN_VALUE);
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
			heightField.setRangeLow(Integer.MIN_VALUE);
			heightField.setRangeHigh(Integer.MAX_VALUE);
			heightField.sizeToFit();
		}
		return heightField;
	}

	
	@Override
	protected void addCustomComponents(JPanel panel)
	{
		// The labels are created once, and repeated calls add the same instances in X, Y, Width,
		// Height order.
		if( xLabel == null )
		{
			xLabel     = new JLabel("X: ");
			yLabel     = new JLabel("Y: ");
			widthLabel = new JLabel("Width: ");
			heightLabel = new JLabel("Height: ");
		}
		
		panel.add(xLabel);
		panel.add(getXField());
		panel.add(yLabel);
		panel.add(getYField());		
		panel.add(widthLabel);
		panel.add(getWidthField());
		panel.add(heightLabel);
		panel.add(getHeightField());		
	}
	
	@Override
	public void setValue(Object object)
	{
		super.setValue(object);
		
		// A null value empties all four fields instead of writing zeros.
		if( object == null )
		{
			getXField().setText("");
			getYField().setText("");
			getWidthField().setText("");
			getHeightField().setText("");
			return;
		}
		
		// Any value that is not a Rectangle fails here with ClassCastException.
		Rectangle rect = (Rectangle) object;
		getXField().setValue(rect.x);
		getYField().setValue(rect.y);
		getWidthField().setValue(rect.width);
		getHeightField().setValue(rect.height);
	}
	
	@Override
	public Object getValue()
	{
		// The fields are passed in the constructor's x, y, width, height order. The result is a
		// new object on every call.
		return new Rectangle(
				getXField().getIntValue(), 
				getYField().getIntValue(),
				getWidthField().getIntValue(),
				getHeightField().getIntValue());
	}

	/**
	 * @see java.beans.PropertyEditor#getJavaInitializationString()
	 */
	@Override
	public String getJavaInitializationString()
	{
		// For example, x 10, y 20, width 30, height 40 gives "new
		// java.awt.Rectangle(10,20,30,40)".
		Rectangle rect = (Rectangle) getValue();
		return "new java.awt.Rectangle(" +
			Integer.toString(rect.x) + "," +
			Integer.toString(rect.y) + "," +
			Integer.toString(rect.width) + "," +
			Integer.toString(rect.height) + ")";
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		// Commands other than the four field commands are ignored.
		if ( command.equals(X_TEXT_COMMAND) ||
		     command.equals(Y_TEXT_COMMAND) ||
		     command.equals(WIDTH_TEXT_COMMAND) ||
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
		// The same rectangle is shown as "[x: 10 ,y: 20 ,width: 30 ,height: 40 ]".
		Rectangle rect = (Rectangle) getValue();
		Painter.drawString(gfx, box,
				"[x: " + rect.x + " ,"
				+ "y: " + rect.y + " ,"
				+ "width: " + rect.width + " ,"
				+ "height: " + rect.height + " ]");
	}
}
