package com.belnevo.ui.swing.components.textinput;

import com.belnevo.beans.internal.NumericDocument;

import java.awt.event.ActionListener;

/**
 * Text field that only takes text parsing as a long inside its optional range.
 */
public class LongTextField extends InputTextField
{
	private NumericDocument document;

	public LongTextField(ActionListener listener)
	{
		super(listener);
		document = new NumericDocument() {
			public double parseNumber(String s) throws NumberFormatException
			{
				return Long.parseLong(s);
			}
		};
		setDocument(document);
	}

	public void setRangeLow(long value)
	{
		document.setRangeLow(value);
	}

	public long getRangeLow()
	{
		// With no low bound set this reports Long.MIN_VALUE instead of the document's number.
		return document.isRangeLowEnabled() ? (long)document.getRangeLow() : Long.MIN_VALUE;
	}

	public void setRangeHigh(long value)
	{
		document.setRangeHigh(value);
	}

	public long getRangeHigh()
	{
		return document.isRangeHighEnabled() ? (long)document.getRangeHigh() : Long.MAX_VALUE;
	}

	/**
	 * The text is parsed again, since the document's double loses the low digits of large longs;
	 * empty or unfinished text reads as the document's value, 0.
	 */
	public Object getValue()
	{
		try
		{
			// Parsing the text gives every digit. For example, 9007199254740993 read back through
			// a double becomes 9007199254740992.
			return Long.valueOf(getText());
		}
		catch (NumberFormatException e)
		{
			// Reached only when the text is no long, such as "" or "-".
			return Long.valueOf((long)document.getValue());
		}
	}
}
