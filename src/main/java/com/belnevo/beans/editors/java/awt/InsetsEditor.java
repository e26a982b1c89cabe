/*
 * Edits a java.awt.Insets through four integer fields, each limited to 0..Integer.MAX_VALUE.
 * setValue copies the four sides into the fields. getValue builds a new Insets from them on every
 * call, passing the fields in the constructor's top, left, bottom, right order. Edits reach
 * actionPerformed through each field's action command and fire a property change. paintValue and
 * getJavaInitializationString use the same side order.
 */
package com.belnevo.beans.editors.java.awt;

import com.belnevo.beans.internal.ComponentEditor;
import com.belnevo.ui.swing.components.textinput.IntegerTextField;
import com.belnevo.utils.Painter;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class InsetsEditor 
	extends ComponentEditor
	implements ActionListener
{
	/**
	 * The actionPerformed method compares incoming events against these four commands to decide
	 * whether to fire.
	 */
	private static final String LEFT_TEXT_COMMAND   = "l text";
	private static final String TOP_TEXT_COMMAND	= "t text";
	private static final String RIGHT_TEXT_COMMAND  = "r text";
	private static final String BOTTOM_TEXT_COMMAND = "b text";
	
	private IntegerTextField leftField;
	private IntegerTextField topField;
	private IntegerTextField rightField;
	private IntegerTextField bottomField;
	
	private JLabel topLabel;
	private JLabel leftLabel;
	private JLabel rightLabel;
	private JLabel bottomLabel;


	protected IntegerTextField getLeftField()
	{
		if( leftField == null )
		{
			// Each field is tagged with the action command that actionPerformed checks before
			// firing a change.
			leftField = new IntegerTextField(this, LEFT_TEXT_COMMAND);
			// A lower bound of 0 keeps every side from going negative.
			leftField.setRangeLow(0);
			leftField.setRangeHigh(Integer.MAX_VALUE);
			leftField.sizeToFit();
		}
		return leftField;
	}

	protected IntegerTextField getTopField()
	{
		if( topField == null )
		{
			topField = new IntegerTextField(this, TOP_TEXT_COMMAND);
			topField.setRangeLow(0);
			topField.setRangeHigh(Integer.MAX_VALUE);
			topField.sizeToFit();
		}
		return topField;
	}

	protected IntegerTextField getRightField()
	{
		if( rightField == null )
		{
			rightField = new IntegerTextField(this, RIGHT_TEXT_COMMAND);
			rightField.setRangeLow(0);
			rightField.setRangeHigh(Integer.MAX_VALUE);
			rightField.sizeToFit();
		}
		return rightField;
	}
	
	protected IntegerTextField getBottomField()
	{
		if( bottomField == null )
		{
			bottomField = new IntegerTextField(this, BOTTOM_TEXT_COMMAND);
			bottomField.setRangeLow(0);
			bottomField.setRangeHigh(Integer.MAX_VALUE);
			bottomField.sizeToFit();
		}
		return bottomField;
	}

	
	@Override
	protected void addCustomComponents(JPanel panel)
	{
		// The labels are created once, and later calls add the same instances again.
		if( topLabel == null )
		{
			topLabel     = new JLabel("Top: ");
			leftLabel    = new JLabel("Left: ");
			bottomLabel  = new JLabel("Bottom: ");
			rightLabel   = new JLabel("Right: ");
		}
		
		// The row is laid out in top, left, bottom, right order, matching the Insets constructor
		// argument order.
		panel.add(topLabel);
		panel.add(getTopField());
		panel.add(leftLabel);
		panel.add(getLeftField());		
		panel.add(bottomLabel);
		panel.add(getBottomField());
		panel.add(rightLabel);
		panel.add(getRightField());		
	}
	
	@Override
	public void setValue(Object object)
	{
		super.setValue(object);
		
		// A null value empties all four fields rather than writing zeros.
		if( object == null )
		{
			getLeftField().setText("");
			getTopField().setText("");
			getRightField().setText("");
			getBottomField().setText("");
			return;
		}
		
		// Any value that is not an Insets fails here with ClassCastException.
		Insets insets = (Insets) object;
		
		getLeftField().setValue(insets.left);
		getTopField().setValue(insets.top);
		getRightField().setValue(insets.right);
		getBottomField().setValue(insets.bottom);
	}
	
	@Override
	public Object getValue()
	{
		// The Insets constructor takes top, left, bottom, right, so the fields are passed in that
		// order, not in the order the fields are declared.
		return new Insets(
				getTopField().getIntValue(), 
				getLeftField().getIntValue(),
				getBottomField().getIntValue(),
				getRightField().getIntValue());
	}

	@Override
	public String getJavaInitializationString() 
	{
		// For example, top 1, left 2, bottom 3, right 4 gives "new java.awt.Insets(1,2,3,4)".
		Insets in = (Insets) getValue();
		return "new java.awt.Insets(" +
			Integer.toString(in.top) + "," +
			Integer.toString(in.left) + "," +
			Integer.toString(in.bottom) + "," +
			Integer.toString(in.right) + ")";
	}

	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		// Events whose command is not one of the four field commands are ignored.
		if ( command.equals(LEFT_TEXT_COMMAND) ||
		     command.equals(TOP_TEXT_COMMAND) ||
		     command.equals(RIGHT_TEXT_COMMAND) ||
		     command.equals(BOTTOM_TEXT_COMMAND) ) 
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
		// For example, the same insets are shown as "[top: 1 ,left: 2 ,bottom: 3 ,right: 4]".
		Insets insets = (Insets) getValue();
		Painter.drawString(gfx, box,
				"[top: " + insets.top + " ,"
				+ "left: " + insets.left + " ,"
				+ "bottom: " + insets.bottom + " ,"
				+ "right: " + insets.right + "]");
	}
}
