/*
 * Provides the java.awt.Point parts of PointEditorBase: two integer fields that accept any int, a
 * way to copy a Point into them, and a getValue that builds a new Point from them on each call.
 * paintValue and getJavaInitializationString read that value back.
 */
package com.belnevo.beans.editors.java.awt;

import com.belnevo.beans.internal.PointEditorBase;
import com.belnevo.ui.swing.components.textinput.InputTextField;
import com.belnevo.ui.swing.components.textinput.IntegerTextField;
import com.belnevo.utils.Painter;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class PointEditor 
	extends PointEditorBase 
{

	@Override
	protected InputTextField createXTextField()
	{
		// No action command is given here, and the range covers every int, so negative coordinates
		// are accepted.
		IntegerTextField tfield = new IntegerTextField(this);
		tfield.setRangeLow(Integer.MIN_VALUE);
		tfield.setRangeHigh(Integer.MAX_VALUE);
		tfield.sizeToFit();
		
		return tfield;
	}

	@Override
	protected InputTextField createYTextField()
	{
		IntegerTextField tfield = new IntegerTextField(this);
		tfield.setRangeLow(Integer.MIN_VALUE);
		tfield.setRangeHigh(Integer.MAX_VALUE);
		tfield.sizeToFit();
		
		return tfield;
	}
	
	@Override
	protected void updateFields(Object object)
	{
		Point point = (Point) object;
		
		((IntegerTextField)getXTextField()).setValue(point.x);
		((IntegerTextField)getYTextField()).setValue(point.y);
	}
	
	@Override
	public Object getValue()
	{
		// Each call returns a new Point, so changing it does not affect the fields.
		return new Point(
				((IntegerTextField)getXTextField()).getIntValue(), 
				((IntegerTextField)getYTextField()).getIntValue());
	}

	/**
	 * @see java.beans.PropertyEditor#getJavaInitializationString()
	 */
	@Override
	public String getJavaInitializationString()
	{
		// For example, fields -5 and 10 give "new java.awt.Point(-5,10)".
		Point p = (Point) getValue();
		return "new java.awt.Point(" +
			Integer.toString(p.x) + "," +
			Integer.toString(p.y) + ")";
	}

	@Override
	public boolean isPaintable()
	{
		return true;
	}

	@Override
	public void paintValue(Graphics gfx, Rectangle box)
	{
		// The same point is shown as "[x: -5 ,y: 10 ]".
		Point point = (Point) getValue();
		Painter.drawString(gfx, box,
				"[x: " + point.x + " ," + "y: " + point.y + " ]");
	}
}
