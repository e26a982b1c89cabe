package com.belnevo.ui.swing.components.textinput;

import static com.belnevo.beans.SheetTesting.type;
import static org.junit.Assert.assertEquals;

import com.belnevo.beans.internal.ShortRangeDocument;

import java.awt.event.ActionListener;

import javax.swing.JTextField;

import org.junit.Test;

/**
 * The 6 is refused because 256 exceeds the inclusive high of 255, so the typed 25 stays.
 */
public class TextFieldsTest {

	static final ActionListener NONE = e -> { };

	@Test
	public void rangesAreInclusiveAndUnfinishedInputIsKept() {
		IntegerTextField color = new IntegerTextField(NONE, "r text");
		color.setRangeLow(0);
		color.setRangeHigh(255);
		assertEquals("255", type(color, "255"));
		assertEquals("25", type(color, "256"));
		// A lone sign waits for its digits and reads as 0.
		assertEquals("-", type(color, "-1"));
		assertEquals(0, color.getIntValue());

		// Text that no digit can make a number of is refused.
		DoubleTextField d = new DoubleTextField(NONE);
		assertEquals("1e30", type(d, "1e30x"));

		// Deleting is checked too: taking the 0 out of "105" would leave 15, out of 100..200.
		IntegerTextField range = new IntegerTextField(NONE);
		range.setRangeLow(100);
		range.setRangeHigh(200);
		range.setValue(105);
		range.select(1, 2);
		range.replaceSelection("");
		assertEquals("105", range.getText());
		// Clearing the whole text is allowed even though empty is outside 100..200.
		range.select(0, 3);
		range.replaceSelection("");
		assertEquals("", range.getText());

		// A low limit of 10 or more is reached digit by digit.
		IntegerTextField ten = new IntegerTextField(NONE);
		ten.setRangeLow(10);
		assertEquals("15", type(ten, "15"));
		assertEquals(15, ten.getIntValue());
		// A plain field given a ShortRangeDocument follows the same rule, passing through 1 on the
		// way to 15.
		JTextField shorts = new JTextField();
		shorts.setDocument(new ShortRangeDocument((short)10, (short)99));
		assertEquals("15", type(shorts, "15"));
	}
}
