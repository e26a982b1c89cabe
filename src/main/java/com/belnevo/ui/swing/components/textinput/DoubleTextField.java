/*
 * A double input field whose range and value live in a NumericDocument that replaces the default
 * document. The range accessors pass straight through to it, and sizeToFit sizes the field to the
 * longer printed bound.
 */
package com.belnevo.ui.swing.components.textinput;

import com.belnevo.beans.internal.NumericDocument;

import java.awt.event.ActionListener;

/**
 * Text field that only takes text parsing as a double inside its optional range.
 */
public class DoubleTextField extends InputTextField
{
	private NumericDocument document;

	public DoubleTextField(ActionListener listener)
	{
		super(listener);
		document = new NumericDocument();
		setDocument(document);
	}

	public void setRangeLow(double value)
	{
		document.setRangeLow(value);
	}

	public double getRangeLow()
	{
		return document.getRangeLow();
	}

	public void setRangeHigh(double value)
	{
		document.setRangeHigh(value);
	}

	public double getRangeHigh()
	{
		return document.getRangeHigh();
	}

	public void setValue(double value)
	{
		setText(Double.toString(value));
	}

	public double getDoubleValue()
	{
		return document.getValue();
	}

	public Object getValue()
	{
		return Double.valueOf(getDoubleValue());
	}

	public void sizeToFit()
	{
		// With bounds 0.0 and 100.0 the printed lengths are 3 and 5, so five columns.
		fitColumns(Math.max(Double.toString(getRangeLow()).length(), Double.toString(getRangeHigh()).length()));
	}
}
