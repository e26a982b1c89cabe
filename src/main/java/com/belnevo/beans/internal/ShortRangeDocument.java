package com.belnevo.beans.internal;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document that accepts only text parsing as a short, optionally bounded. Each edit is checked
 * before it is applied, and value holds the last accepted number.
 */
public class ShortRangeDocument extends PlainDocument {

	short value = 0;
	
	private short rangeLow = 0;
	private short rangeHigh = 0;
	
	private boolean rangeLowEnabled = false;
	private boolean rangeHighEnabled = false;
	

	public ShortRangeDocument() {
		super();
	}

	/**
	 * Supplying a bound also enables it. The no-argument constructor leaves both bounds disabled.
	 */
	public ShortRangeDocument(short low) {
		this();
		setRangeLow(low);
	}

	public ShortRangeDocument(short low, short high) {
		this(low);
		setRangeHigh(high);
	}


	public void setRangeLow(short op) {
		rangeLow = op;
		setRangeLowEnabled(true);
	}

	public short getRangeLow() {
		return rangeLow;
	}

	public void setRangeHigh(short op) {
		rangeHigh = op;
		setRangeHighEnabled(true);
	}

	public short getRangeHigh() {
		return rangeHigh;
	}

	public void setRangeLowEnabled(boolean inEnabled) {
		rangeLowEnabled = inEnabled;
	}

	public boolean isRangeLowEnabled() {
		return rangeLowEnabled;
	}

	public void setRangeHighEnabled(boolean inEnabled) {
		rangeHighEnabled = inEnabled;
	}

	public boolean isRangeHighEnabled() {
		return rangeHighEnabled;
	}

	public short getValue() {
		return value;
	}


	@Override
	public void insertString(int offs, String str, AttributeSet a)
		throws BadLocationException {

		if (str == null) {
			return;
		}
		
		// Get proposed document text
		String newStr = null;
		int myLength = getLength();
		if (myLength == 0) {
			newStr = str;
		} else {
			String oldStr = getText(0, myLength);
			StringBuffer strBuff = new StringBuffer(oldStr);
			strBuff.insert(offs, str);
			newStr = strBuff.toString();
		}

		// Get text as a short
		value = parseValue(newStr, offs); 

		// All is well
		super.insertString(offs, str, a);
	}

	@Override
	public void remove(int offs, int len) throws BadLocationException {

		// Get proposed document text.
		int myLength = getLength();
		String oldStr = getText(0, myLength);
		String part1Str = oldStr.substring(0, offs);
		// The text after the removed span is kept, so removing 1 character at offset 1 from "123"
		// checks "13".
		String part2Str = oldStr.substring(len + offs, myLength);
		String newStr = part1Str + part2Str;
		
		// Check that the remaining text is a valid short in range.
		value = parseValue(newStr, offs); 

		// All is well.
		super.remove(offs, len);
	}

	/**
	 * Returns 0 for empty text, even when 0 is outside an enabled range.
	 */
	public short parseValue(String newStr, int offs)
		throws BadLocationException {

		// An empty document has the value 0.
		if (newStr.length() <= 0) {
			return 0;
		}
		
		short retVal = 0;

		// If the string cannot be translated to a short, it's
		// probably because the text is in the formative stage.
		// So, add the character "0" to the end and try again.
		// If it fails a second time, throw a BadLocationException.
		try {
			retVal = parseShort(newStr);
		} catch (NumberFormatException insException) {
			try {
				// Appending "0" lets a lone "-" be accepted while typing, since "-0" parses as 0.
				// Text such as "12a" still fails both attempts.
				retVal = parseShort(newStr + "0");
			} catch (NumberFormatException e) {
				throw new BadLocationException(newStr, offs);
			}
		}

		// If the number is "out of range", throw a BadLocationException.
		// While the text grows, a positive number below the low bound may still reach it, as "1"
		// does on the way to "15" with a bound of 10, so it is kept.
		if (isRangeLowEnabled()) {
			if (retVal < getRangeLow() && (retVal <= 0 || newStr.length() <= getLength())) {
				throw new BadLocationException(newStr, offs);
			}
		}
		if (isRangeHighEnabled()) {
			if (retVal > getRangeHigh()) {
				throw new BadLocationException(newStr, offs);
			}
		}

		return retVal;
	}

	public short parseShort(String inStr) throws NumberFormatException {
		return Short.parseShort(inStr);
	}
}
