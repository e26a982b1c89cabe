package com.belnevo.beans.internal;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text document that only accepts edits that leave a parseable number inside the optional low and
 * high limits, or still rising to the low one as it is typed, and keeps the parsed result in value.
 */
public class NumericDocument extends PlainDocument {
	
	double value = 0;
	private double rangeLow = 0;
	private double rangeHigh = 0;
	private boolean rangeLowEnabled = false;
	private boolean rangeHighEnabled = false;
	
	public NumericDocument() {
		super();
	}
	
	public NumericDocument(double low) {
		this();
		setRangeLow(low);
	}

	public NumericDocument(double low, double high) {
		this(low);
		setRangeHigh(high);
	}
	
	/**
	 * Setting a limit also enables it; disabling keeps the stored limit.
	 */
	public void setRangeLow(double value) {
		rangeLow = value;
		setRangeLowEnabled(true);
	}
	
	public double getRangeLow() {
		return rangeLow;
	}
	
	public void setRangeHigh(double value) {
		rangeHigh = value;
		setRangeHighEnabled(true);
	}
	
	public double getRangeHigh() {
		return rangeHigh;
	}
	
	public void setRangeLowEnabled(boolean value) {
		rangeLowEnabled = value;
	}
	
	public boolean isRangeLowEnabled() {
		return rangeLowEnabled;
	}
	
	public void setRangeHighEnabled(boolean value) {
		rangeHighEnabled = value;
	}
	
	public boolean isRangeHighEnabled() {
		return rangeHighEnabled;
	}
	
	public double getValue() {
		return value;
	}
	
	/**
	 * Validates the text as it would look after the insert before changing the document; a
	 * rejected edit throws and leaves both text and value unchanged.
	 */
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null) {
			return;
		}
		int length = getLength();
		String newStr;
		if (length == 0) {
			newStr = str;
		} else {
			String currentContent = getText(0, length);
			StringBuffer currentBuffer = new StringBuffer(currentContent);
			currentBuffer.insert(offs, str);
			newStr = currentBuffer.toString();
		}
		// Parsed first so that a thrown BadLocationException stops super.insertString from
		// running.
		value = parseValue(newStr, offs);
		super.insertString(offs, str, a);
	}

	/**
	 * Builds the text as it would be after removal and validates it before the actual removal.
	 */
	public void remove(int offs, int len) throws BadLocationException {
		int length = getLength();
		String currentContent = getText(0, length);
		String before = currentContent.substring(0, offs);
		String after = currentContent.substring(len + offs, length);
		String newValue = before + after;

		value = parseValue(newValue, offs);
		
		super.remove(offs, len);
	}
	
	
	/**
	 * Empty text is accepted and yields 0 without any range check.
	 */
	public double parseValue(String newValue, int offs) throws BadLocationException {
		if (newValue.length() <= 0) {
			return 0;
		}
		double value;
		try {
			value = parseNumber(newValue);
		} catch (NumberFormatException ne) {
			try {
				// accept incomplete input that becomes a number once a digit follows
				value = parseNumber(newValue + "0");
			}
			catch (NumberFormatException ne1) {
			throw new BadLocationException(newValue, offs);
			}
		}
		// The limits are inclusive; only values strictly outside are refused. While the text grows,
		// a positive value below the low limit may still reach it ("1" on the way to "15" with a
		// limit of 10), so it is kept.
		if (isRangeLowEnabled() && value < getRangeLow() && (value <= 0 || newValue.length() <= getLength())) {
			throw new BadLocationException(newValue, offs);
		}
		if (isRangeHighEnabled() && value > getRangeHigh()) {
			throw new BadLocationException(newValue, offs);
		}
		return value;
	}
	
	public double parseNumber(String s) throws NumberFormatException {
		return Double.parseDouble(s);
	}
	
}
