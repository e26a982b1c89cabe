/*
 * Exercises the AWT value editors both inside the properties sheet and on their own. The sheet
 * test types one string into each field of the multi-field editors for Color, Dimension, Point,
 * Rectangle, Insets and both Point2D kinds, then reads the bean back. The font tests drive the
 * FontEditor's style toggles and size combo, checking the events it fires and how it paints. Two
 * short tests cover the float initializer format and how null empties the fields.
 */
package com.belnevo.beans.editors.java.awt;

import static com.belnevo.beans.SheetTesting.ON_EVENT_THREAD;
import static com.belnevo.beans.SheetTesting.edit;
import static com.belnevo.beans.SheetTesting.enter;
import static com.belnevo.beans.SheetTesting.findAll;
import static com.belnevo.beans.SheetTesting.table;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnevo.beans.editors.java.awt.geom.Point2DFloatEditor;
import com.belnevo.beans.property.PropertiesPane;
import com.belnevo.sfxdesigner.PropertyPartialChangeEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class AwtEditorsTest {

	@Rule
	public final TestRule onEventThread = ON_EVENT_THREAD;

	/**
	 * Each property starts at a non-null value that differs from what the test enters, so every
	 * edit is a visible change.
	 */
	public static class Shape {
		private Color color = Color.red;
		private Font font = new Font("Dialog", Font.PLAIN, 12);
		private Dimension size = new Dimension(1, 2);
		private Point origin = new Point(3, 4);
		private Rectangle bounds = new Rectangle(5, 6, 7, 8);
		private Insets margin = new Insets(1, 2, 3, 4);
		private Point2D.Float pivot = new Point2D.Float(1.5f, 2.5f);
		private Point2D.Double center = new Point2D.Double(0.25, 0.75);
		public Color getColor() { return color; }
		public void setColor(Color v) { color = v; }
		public Font getFont() { return font; }
		public void setFont(Font v) { font = v; }
		public Dimension getSize() { return size; }
		public void setSize(Dimension v) { size = v; }
		public Point getOrigin() { return origin; }
		public void setOrigin(Point v) { origin = v; }
		public Rectangle getBounds() { return bounds; }
		public void setBounds(Rectangle v) { bounds = v; }
		public Insets getMargin() { return margin; }
		public void setMargin(Insets v) { margin = v; }
		public Point2D.Float getPivot() { return pivot; }
		public void setPivot(Point2D.Float v) { pivot = v; }
		public Point2D.Double getCenter() { return center; }
		public void setCenter(Point2D.Double v) { center = v; }
	}

	@Test
	public void sheetEditsAwtValues() {
		Shape bean = new Shape();
		PropertiesPane pane = new PropertiesPane();
		pane.setBean(bean);
		JTable table = table(pane);

		// The fields take the color components in order: red, green, blue.
		enter(table, "color", "10", "128", "30");
		assertEquals(new Color(10, 128, 30), bean.getColor());
		enter(table, "size", "40", "50");
		assertEquals(new Dimension(40, 50), bean.getSize());
		enter(table, "origin", "-1", "9");
		assertEquals(new Point(-1, 9), bean.getOrigin());
		enter(table, "bounds", "1", "2", "3", "4");
		assertEquals(new Rectangle(1, 2, 3, 4), bean.getBounds());
		// The fields run top, left, bottom, right.
		enter(table, "margin", "5", "6", "7", "8");
		assertEquals(new Insets(5, 6, 7, 8), bean.getMargin());
		// The point fields accept a negative decimal, and for the double point also exponent
		// notation (1e-3 = 0.001).
		enter(table, "pivot", "-0.5", "4");
		assertEquals(new Point2D.Float(-0.5f, 4f), bean.getPivot());
		enter(table, "center", "1e-3", "2");
		assertEquals(new Point2D.Double(0.001, 2), bean.getCenter());

		// Each font change reaches the bean while the cell stays open.
		Component cell = edit(table, "font");
		// Buttons are gathered in component order, and the test relies on index 1 being Bold. The
		// font starts PLAIN, so one click gives BOLD.
		List<JToggleButton> styles = findAll(cell, JToggleButton.class, new ArrayList<JToggleButton>());
		styles.get(1).doClick();
		assertEquals(Font.BOLD, bean.getFont().getStyle());
		// The second combo in the cell is the size combo. Picking 24 must keep the bold set by the
		// earlier click.
		findAll(cell, JComboBox.class, new ArrayList<JComboBox>()).get(1).setSelectedItem("24");
		assertEquals(24, bean.getFont().getSize());
		assertTrue(bean.getFont().isBold());
		assertTrue(table.isEditing());
	}

	@Test
	public void fontStyleButtonsToggleTheirOwnBit() {
		FontEditor editor = new FontEditor();
		editor.setValue(new Font("Serif", Font.BOLD | Font.ITALIC, 14));
		// Bold and italic together select both buttons.
		assertTrue(editor.getItalicButton().isSelected() && editor.getBoldButton().isSelected());
		List<Object> events = new ArrayList<Object>();
		editor.addPropertyChangeListener(e -> events.add(e));
		// Each click flips only its own bit: BOLD|ITALIC, then BOLD, then PLAIN, then ITALIC.
		// Family and size are carried through every step.
		editor.getItalicButton().doClick();
		assertEquals(Font.BOLD, ((Font)editor.getValue()).getStyle());
		editor.getBoldButton().doClick();
		assertEquals(Font.PLAIN, ((Font)editor.getValue()).getStyle());
		editor.getItalicButton().doClick();
		Font font = (Font)editor.getValue();
		assertEquals(Font.ITALIC, font.getStyle());
		assertEquals("Serif", font.getFamily());
		assertEquals(14, font.getSize());
		// One event is fired per click, and the third one is a partial-change event.
		assertEquals(3, events.size());
		assertTrue(events.get(2) instanceof PropertyPartialChangeEvent);
		// The edited font is described as a font set from the start would be.
		FontEditor fresh = new FontEditor();
		fresh.setValue(font);
		assertArrayEquals(painted(fresh), painted(editor));

		// Setting a value moves the controls without reporting an edit.
		editor.setValue(new Font("Serif", Font.PLAIN, 11));
		assertFalse(editor.getItalicButton().isSelected());
		assertEquals("12", editor.getSizeCombo().getSelectedItem());
		assertEquals(3, events.size());

		// A size past the list and a face named unlike its family both survive a style edit.
		editor.setValue(new Font("NoSuchFont", Font.PLAIN, 72));
		editor.getBoldButton().doClick();
		font = (Font)editor.getValue();
		assertEquals(72, font.getSize());
		// The family is compared with what Font itself reports for the unknown name, not with the
		// literal name.
		assertEquals(new Font("NoSuchFont", Font.PLAIN, 72).getFamily(), font.getFamily());
	}

	static int[] painted(FontEditor editor) {
		// Renders the editor's value into a 200x20 image and returns its pixels row by row. Two
		// editors showing the same font must return equal arrays.
		BufferedImage image = new BufferedImage(200, 20, BufferedImage.TYPE_INT_RGB);
		editor.paintValue(image.getGraphics(), new Rectangle(0, 0, 200, 20));
		return image.getRGB(0, 0, 200, 20, null, 0, 200);
	}

	@Test
	public void floatPointsInitializeWithFloatLiterals() {
		Point2DFloatEditor pivot = new Point2DFloatEditor();
		pivot.setValue(new Point2D.Float(1.5f, -2f));
		// Float.toString turns -2f into -2.0, and the editor appends f to each coordinate.
		assertEquals("new java.awt.geom.Point2D.Float(1.5f,-2.0f)", pivot.getJavaInitializationString());
	}

	@Test
	public void nullValuesClearTheFields() {
		ColorEditor color = new ColorEditor();
		DimensionEditor size = new DimensionEditor();
		PointEditor point = new PointEditor();
		Object[][] cases = { { color, Color.blue }, { size, new Dimension(1, 2) }, { point, new Point(1, 2) } };
		// For each editor, a value fills its fields (the second field is checked). Setting null
		// must then empty every field, and the value's text names the failing case.
		for (Object[] c : cases) {
			com.belnevo.beans.internal.ComponentEditor editor = (com.belnevo.beans.internal.ComponentEditor)c[0];
			editor.setValue(c[1]);
			List<JTextField> fields = findAll(editor.getCustomEditor(), JTextField.class, new ArrayList<JTextField>());
			assertFalse(fields.get(1).getText().isEmpty());
			editor.setValue(null);
			for (JTextField f : fields)
				assertEquals(c[1].toString(), "", f.getText());
		}
	}
}
