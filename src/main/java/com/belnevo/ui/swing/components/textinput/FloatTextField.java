/*
 * A text field whose document accepts text by parsing it with Float.parseFloat, with optional low
 * and high bounds. The constructor installs one NumericDocument, and every range and value call
 * below delegates to it. That document holds numbers as doubles, so they are narrowed back to
 * float here.
 */
package com.belnevo.ui.swing.components.textinput;

import com.belnevo.beans.internal.NumericDocument;

import java.awt.event.ActionListener;

/**
 * Text field that only takes text parsing as a float inside its optional range.
 */
public class FloatTextField extends InputTextField
{
	private NumericDocument document;

	public FloatTextField(ActionListener listener)
	{
		super(listener);
		document = new NumericDocument() {
			public double parseNumber(String s) throws NumberFormatException
			{
				return Float.parseFloat(s);
			}
		};
		setDocument(document);
	}

	public void setRangeLow(float value)
	{
		document.setRangeLow(value);
	}

	public float getRangeLow()
	{
		return (float)document.getRangeLow();
	}

	public void setRangeHigh(float value)
	{
		document.setRangeHigh(value);
	}

	public float getRangeHigh()
	{
		return (float)document.getRangeHigh();
	}

	public void setValue(float value)
	{
		setText(Float.toString(value));
	}

	public float getFloatValue()
	{
		return (float)document.getValue();
	}

	public Object getValue()
	{
		return Float.valueOf(getFloatValue());
	}

	public void sizeToFit()
	{
		// Column count is the longer of the two bound texts. For example, bounds 0.0 and 100.0
		// print as "0.0" and "100.0", which gives 5 columns.
		fitColumns(Math.max(Float.toString(getRangeLow()).length(), Float.toString(getRangeHigh()).length()));
	}
}
