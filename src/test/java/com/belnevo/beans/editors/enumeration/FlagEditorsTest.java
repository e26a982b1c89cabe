/*
 * Tests the two flag editors, one for an int bitmask and one for an EnumSet, both through the
 * properties sheet and through their text and Java-initializer forms. The Font bean and its
 * BeanInfo bind StyleEditor and DaysEditor to the bean's two properties. The sheet test opens each
 * row's combo with click and reads the bean after every tick. The other tests call the editors
 * directly, and a few read back single check boxes.
 */
package com.belnevo.beans.editors.enumeration;

import static com.belnevo.beans.SheetTesting.ON_EVENT_THREAD;
import static com.belnevo.beans.SheetTesting.edit;
import static com.belnevo.beans.SheetTesting.find;
import static com.belnevo.beans.SheetTesting.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belnevo.beans.property.PropertiesPane;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.EnumSet;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class FlagEditorsTest {

	@Rule
	public final TestRule onEventThread = ON_EVENT_THREAD;

	public enum Day { MON, TUE, WED }

	/**
	 * Style starts with no bits and days starts as MON alone, and the sheet test derives each
	 * expected value from these starting points.
	 */
	public static class Font {
		private int style = 0;
		private EnumSet<Day> days = EnumSet.of(Day.MON);
		public int getStyle() { return style; }
		public void setStyle(int style) { this.style = style; }
		public EnumSet<Day> getDays() { return days; }
		public void setDays(EnumSet<Day> days) { this.days = days; }
	}

	/**
	 * Values 0 to 4 run parallel to the two name arrays. The test expects 3 to be treated as a
	 * composite of bits 1 and 2, and 0 as the no-bit value.
	 */
	public static class StyleEditor extends IntegerEnumFlagEditorSupport {
		public StyleEditor() {
			super(new String[] { "Plain", "Bold", "Italic", "BoldItalic", "Under" },
				new String[] { "PLAIN", "BOLD", "ITALIC", "BOLD_ITALIC", "UNDER" },
				new int[] { 0, 1, 2, 3, 4 });
		}
		/**
		 * Indexes follow the editor's own arrays, so box(1) is Bold and box(3) is BoldItalic. The
		 * sheet combo leaves Plain out, so its item 0 is already Bold.
		 */
		JCheckBox box(int index) { return getCheckBox(index); }
	}

	public static class DaysEditor extends JavaEnumSetEditorSupport<Day> {
		public DaysEditor() {
			super(new String[] { "Mon", "Tue", "Wed" }, new String[] { "Day.MON", "Day.TUE", "Day.WED" }, Day.values());
		}
	}

	/**
	 * The Introspector finds this class through the usual Font-plus-BeanInfo naming rule, and it
	 * attaches each editor class to its property.
	 */
	public static class FontBeanInfo extends SimpleBeanInfo {
		public PropertyDescriptor[] getPropertyDescriptors() {
			try {
				PropertyDescriptor style = new PropertyDescriptor("style", Font.class);
				style.setPropertyEditorClass(StyleEditor.class);
				PropertyDescriptor days = new PropertyDescriptor("days", Font.class);
				days.setPropertyEditorClass(DaysEditor.class);
				return new PropertyDescriptor[] { style, days };
			} catch (Exception e) {
				// The PropertyDescriptor constructor throws a checked IntrospectionException, and
				// getPropertyDescriptors cannot declare it, so it is wrapped here.
				throw new RuntimeException(e);
			}
		}
	}

	/** Opens the row's combo and ticks or unticks the box of the given item, as a click would. */
	static JComboBox<?> click(JTable table, String name, int item) {
		JComboBox<?> combo = find(edit(table, name), JComboBox.class);
		// The popup notice is fired before the selection, in the same order that a real open
		// followed by a click produces.
		combo.firePopupMenuWillBecomeVisible();
		combo.setSelectedIndex(item);
		return combo;
	}

	@Test
	public void sheetComboTicksFlags() {
		Font font = new Font();
		PropertiesPane pane = new PropertiesPane();
		pane.setBean(font);
		JTable table = table(pane);

		// Plain has no bit, so its box is left out: item 0 is Bold.
		JComboBox<?> combo = click(table, "style", 0);
		// There are four items: Bold, Italic, BoldItalic and Under. Ticking Bold turns 0 into 1,
		// and a tick also ends the cell edit.
		assertEquals(4, combo.getItemCount());
		assertEquals(1, font.getStyle());
		assertFalse(table.isEditing());
		// Item 3 is Under (4), so 1|4 = 5. Then unticking Bold (item 0) gives 5 & ~1 = 4.
		click(table, "style", 3);
		assertEquals(5, font.getStyle());
		click(table, "style", 0);
		assertEquals(4, font.getStyle());

		// Days starts as {MON}. Ticking Wed (item 2) adds WED, and unticking Mon (item 0) leaves
		// {WED}.
		click(table, "days", 2);
		assertEquals(EnumSet.of(Day.MON, Day.WED), font.getDays());
		click(table, "days", 0);
		assertEquals(EnumSet.of(Day.WED), font.getDays());
	}

	@Test
	public void flagsFormatAndParse() {
		StyleEditor style = new StyleEditor();
		// Each case gives the value, the display text and the initializer. For 7 = 4|3 the
		// composite BoldItalic is named in place of Bold and Italic, and for 5 = 4|1 the parts
		// stay separate.
		String[][] cases = { { "0", "Plain", "PLAIN" }, { "3", "BoldItalic", "BOLD_ITALIC" },
			{ "7", "Under, BoldItalic", "UNDER| BOLD_ITALIC" }, { "5", "Under, Bold", "UNDER| BOLD" } };
		for (String[] c : cases) {
			style.setValue(Integer.valueOf(c[0]));
			assertEquals(c[1], style.getAsText());
			assertEquals(c[2], style.getJavaInitializationString());
		}
		// Parsing ignores case and accepts commas, semicolons and spaces as separators, so
		// bold|italic|under gives 1|2|4 = 7.
		style.setAsText("bold, italic;under");
		assertEquals(7, style.getValue());
		style.setAsText("");
		assertEquals(0, style.getValue());
		try {
			// A single unknown name makes the whole text fail with IllegalArgumentException.
			style.setAsText("Bold, Strike");
			fail();
		} catch (IllegalArgumentException e) {
		}

		// Unticking a composite flag clears its bits, which unticks its parts too.
		style.setValue(3);
		// The boxes are synced to the value explicitly before any of them is read.
		style.refreshCheckBoxes();
		assertTrue(style.box(1).isSelected());
		// Unticking BoldItalic clears 3 & ~3, which leaves 0.
		style.box(3).doClick(0);
		assertEquals(0, style.getValue());
		assertFalse(style.box(1).isSelected());

		// This editor has no name for 0, so a zero value shows as empty text rather than a name.
		IntegerEnumFlagEditorSupport noZero = new IntegerEnumFlagEditorSupport(new String[] { "A" }, new String[] { "X.A" }, new int[] { 1 }) {};
		noZero.setValue(0);
		assertEquals("", noZero.getAsText());
	}

	@Test
	public void enumSetText() {
		DaysEditor days = new DaysEditor();
		// The words come in lowercase and in reverse order, yet the text comes back in enum order
		// and with the display casing.
		days.setAsText("wed mon");
		assertEquals(EnumSet.of(Day.MON, Day.WED), days.getValue());
		assertEquals("Mon, Wed", days.getAsText());
		assertEquals("java.util.EnumSet.of(Day.MON, Day.WED)", days.getJavaInitializationString());
		days.setValue(EnumSet.of(Day.TUE));
		assertEquals("Tue", days.getAsText());
		days.setValue(EnumSet.noneOf(Day.class));
		assertEquals("", days.getAsText());
		// An empty set has no initializer names to use, so the initializer falls back to noneOf
		// with the enum's fully qualified dotted class name.
		assertEquals("java.util.EnumSet.noneOf(com.belnevo.beans.editors.enumeration.FlagEditorsTest.Day.class)", days.getJavaInitializationString());
		days.setAsText("");
		assertEquals(EnumSet.noneOf(Day.class), days.getValue());
		assertEquals("", days.getAsText());
		try {
			days.setAsText("Mon, Sun");
			fail();
		} catch (IllegalArgumentException e) {
		}
	}
}
