/*
 * A text field backed by a ShortRangeDocument, which the constructor installs. getShortValue reads
 * the short straight from that document, and getValue boxes it as a Short.
 */
package com.belnevo.ui.swing.components.textinput;

import com.belnevo.beans.internal.ShortRangeDocument;

import java.awt.event.ActionListener;

/**
 * Text field that only takes text parsing as a short.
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

	public short getShortValue()
	{
		return document.getValue();
	}

	public Object getValue()
	{
		return Short.valueOf(getShortValue());
	}
}
