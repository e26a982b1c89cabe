package com.belnevo.ui.swing.components.textinput;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionListener;

import javax.swing.JTextField;

import org.junit.Test;

public class TextFieldsTest {

	static final ActionListener NONE = e -> { };

	/** Types key by key; the field's document refuses what would leave no number in range. */
	static String type(JTextField field, String text) {
		field.setText("");
		for (char c : text.toCharArray()) {
			field.setCaretPosition(field.getText().length());
			field.replaceSelection(String.valueOf(c));
		}
		return field.getText();
	}

	@Test
	public void rangesAreInclusiveAndUnfinishedInputIsKept() {
		IntegerTextField color = new IntegerTextField(NONE, "r text");
		color.setRangeLow(0);
		color.setRangeHigh(255);
		assertEquals("255", type(color, "255"));
		assertEquals("25", type(color, "256"));
		assertEquals("-", type(color, "-1"));
		assertEquals(0, color.getIntValue());

		ShortTextField angle = new ShortTextField(NONE);
		angle.setRangeLow((short)-10);
		angle.setRangeHigh((short)360);
		assertEquals("-10", type(angle, "-10"));
		assertEquals("-1", type(angle, "-11"));
		assertEquals("36", type(angle, "361"));

		// A lone sign or a number waiting for its exponent or fraction is accepted and reads as
		// the number it has so far.
		DoubleTextField d = new DoubleTextField(NONE);
		assertEquals("-", type(d, "-"));
		assertEquals(0, d.getDoubleValue(), 0);
		assertEquals("1.5e", type(d, "1.5e"));
		assertEquals(1.5, d.getDoubleValue(), 0);
		assertEquals("1e30", type(d, "1e30x"));
		assertEquals("1e30", type(d, "1e309"));
		FloatTextField f = new FloatTextField(NONE);
		assertEquals("1e3", type(f, "1e39"));
		assertEquals("", type(f, "x"));

		// Deleting is checked too: taking the 0 out of "105" would leave 15, out of 100..200.
		IntegerTextField range = new IntegerTextField(NONE);
		range.setRangeLow(100);
		range.setRangeHigh(200);
		range.setValue(105);
		range.select(1, 2);
		range.replaceSelection("");
		assertEquals("105", range.getText());
		range.select(0, 3);
		range.replaceSelection("");
		assertEquals("", range.getText());
	}

	@Test
	public void eachFieldGivesItsOwnType() {
		IntegerTextField i = new IntegerTextField(NONE);
		i.setValue(-7);
		assertEquals(Integer.valueOf(-7), i.getValue());
		LongTextField l = new LongTextField(NONE);
		l.setValue(Long.MAX_VALUE - 1);
		assertEquals(Long.valueOf(Long.MAX_VALUE - 1), l.getValue());
		l.setValue(null);
		assertEquals(Long.valueOf(0), l.getValue());
		ShortTextField s = new ShortTextField(NONE);
		s.setValue(Short.valueOf((short)12));
		assertEquals(Short.valueOf((short)12), s.getValue());
		FloatTextField f = new FloatTextField(NONE);
		f.setValue(0.1f);
		assertEquals(Float.valueOf(0.1f), f.getValue());
		DoubleTextField d = new DoubleTextField(NONE);
		d.setValue(0.1);
		assertEquals(Double.valueOf(0.1), d.getValue());
		InputTextField t = new InputTextField(NONE);
		t.setValue(null);
		assertEquals("", t.getValue());
	}
}
