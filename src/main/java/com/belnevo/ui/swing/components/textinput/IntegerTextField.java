/*
 * A text field whose document parses text with Integer.parseInt, with optional low and high
 * bounds. Both constructors end by installing the same kind of NumericDocument, and all range and
 * value calls delegate to it. Range getters report the int extremes when a bound is not enabled,
 * so sizeToFit always has two numbers to measure.
 */
package com.belnevo.ui.swing.components.textinput;

import com.belnevo.beans.internal.NumericDocument;

import java.awt.event.ActionListener;

/**
 * Text field that only takes text parsing as an int inside its optional range.
 */
public class IntegerTextField extends InputTextField
{
	private NumericDocument document;

	public IntegerTextField(ActionListener listener)
	{
		this(listener, ACTION_COMMAND);
	}

	public IntegerTextField(ActionListener listener, String command)
	{
		super(listener, command);
		document = new NumericDocument() {
			public double parseNumber(String s) throws NumberFormatException
			{
				return Integer.parseInt(s);
			}
		};
		setDocument(document);
	}

	public void setRangeLow(int value)
	{
		document.setRangeLow(value);
	}

	public int getRangeLow()
	{
		// With no low bound enabled, the result is Integer.MIN_VALUE rather than whatever the
		// document holds.
		return document.isRangeLowEnabled() ? (int)document.getRangeLow() : Integer.MIN_VALUE;
	}

	public void setRangeHigh(int value)
	{
		document.setRangeHigh(value);
	}

	public int getRangeHigh()
	{
		return document.isRangeHighEnabled() ? (int)document.getRangeHigh() : Integer.MAX_VALUE;
	}

	public void setValue(int value)
	{
		setText(Integer.toString(value));
	}

	/**
	 * Empty or unfinished text such as "-" reads as 0.
	 */
	public int getIntValue()
	{
		return (int)document.getValue();
	}

	public Object getValue()
	{
		return Integer.valueOf(getIntValue());
	}

	public void sizeToFit()
	{
		// With no bounds set, "-2147483648" (11 characters) and "2147483647" (10) give 11 columns.
		// Bounds 0 and 255 give 3.
		fitColumns(Math.max(Integer.toString(getRangeLow()).length(), Integer.toString(getRangeHigh()).length()));
	}
}
