package com.belnevo.ui.swing.components.textinput;

import com.belnevo.beans.internal.ShortRangeDocument;

import java.awt.event.ActionListener;

/**
 * Text field that only takes text parsing as a short inside its optional range.
 */
public class ShortTextField extends InputTextField
{
	private ShortRangeDocument document;

	public ShortTextField(ActionListener listener)
	{
		super(listener);
		document = new ShortRangeDocument();
		setDocument(document);
	}

	public void setRangeLow(short value)
	{
		document.setRangeLow(value);
	}

	public short getRangeLow()
	{
		return document.isRangeLowEnabled() ? document.getRangeLow() : Short.MIN_VALUE;
	}

	public void setRangeHigh(short value)
	{
		document.setRangeHigh(value);
	}

	public short getRangeHigh()
	{
		return document.isRangeHighEnabled() ? document.getRangeHigh() : Short.MAX_VALUE;
	}

	public short getShortValue()
	{
		return document.getValue();
	}

	public Object getValue()
	{
		return Short.valueOf(getShortValue());
	}
}
