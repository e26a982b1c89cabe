/*
 * Tests the enum-style editors. In a sheet, an image enum editor shows a combo whose renderer
 * gives each tag its icon, and whose selection writes the bean. On their own, the integer and
 * locale editors convert text both ways and produce Java initialization code, and the image
 * editor's icon list box sets the value. Editors with unset or mismatched tag and value arrays
 * fail with IllegalStateException.
 */
package com.belnevo.beans.editors.enumeration;

import static com.belnevo.beans.SheetTesting.ON_EVENT_THREAD;
import static com.belnevo.beans.SheetTesting.find;
import static com.belnevo.beans.SheetTesting.row;
import static com.belnevo.beans.SheetTesting.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belnevo.beans.internal.IconListBox;
import com.belnevo.beans.internal.ImageEnumEditor;
import com.belnevo.beans.internal.LocaleEnumEditor;
import com.belnevo.beans.property.PropertiesPane;

import java.awt.image.BufferedImage;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class EnumEditorsTest {

	@Rule
	public final TestRule onEventThread = ON_EVENT_THREAD;

	public enum Shape { ROUND, SQUARE }

	public static class Lamp {
		private Shape shape = Shape.ROUND;
		public Shape getShape() { return shape; }
		public void setShape(Shape shape) { this.shape = shape; }
	}

	public static class SizeEditor extends IntegerEnumEditorSupport {
		public SizeEditor() {
			// Tags, values and init code are parallel arrays: "Small" pairs with 1 and Lamp.SMALL,
			// "Large" with 5 and Lamp.LARGE.
			m_Tags = new String[] { "Small", "Large" };
			m_IntValues = new int[] { 1, 5 };
			m_InitCode = new String[] { "Lamp.SMALL", "Lamp.LARGE" };
		}
	}

	/**
	 * Two blank 8×8 images, told apart only by identity.
	 */
	static final ImageIcon[] ICONS = { new ImageIcon(new BufferedImage(8, 8, 1)), new ImageIcon(new BufferedImage(8, 8, 1)) };

	public static class ShapeEditor extends ImageEnumEditor<Shape> {
		public ShapeEditor() {
			m_Tags = new String[] { "Round", "Square" };
			// Tags are matched by position to Shape.values(): ROUND, then SQUARE.
			m_enumValues = Shape.values();
		}
		protected ImageIcon[] getIcons() { return ICONS; }
	}

	public static class LampBeanInfo extends SimpleBeanInfo {
		public PropertyDescriptor[] getPropertyDescriptors() {
			try {
				PropertyDescriptor shape = new PropertyDescriptor("shape", Lamp.class);
				shape.setPropertyEditorClass(ShapeEditor.class);
				return new PropertyDescriptor[] { shape };
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	@Test
	public void sheetShowsTagCombosThatWriteTheBean() {
		Lamp lamp = new Lamp();
		PropertiesPane pane = new PropertiesPane();
		pane.setBean(lamp);
		JTable table = table(pane);

		assertTrue(table.editCellAt(row(table, "shape"), 1));
		JComboBox combo = find(table.getEditorComponent(), JComboBox.class);
		// The renderer is asked for the tag "Square" at index -1, as for the combo's shown cell,
		// and must return the second icon.
		JLabel shown = (JLabel)combo.getRenderer().getListCellRendererComponent(new JList(), "Square", -1, false, false);
		assertSame(ICONS[1], shown.getIcon());
		// Selecting a tag writes the matching enum constant to the bean at once.
		combo.setSelectedItem("Square");
		assertEquals(Shape.SQUARE, lamp.getShape());
	}

	@Test
	public void textFormsAgreeAndImageEditorPicksFromItsList() {
		SizeEditor size = new SizeEditor();
		// Text matching ignores case: "large" finds "Large" and its value 5.
		size.setAsText("large");
		assertEquals(5, size.getValue());
		assertEquals("Large", size.getAsText());
		assertEquals("Lamp.LARGE", size.getJavaInitializationString());
		try {
			// Text that matches no tag is refused with IllegalArgumentException.
			size.setAsText("Huge");
			fail();
		} catch (IllegalArgumentException e) {
		}

		LocaleEnumEditor locale = new LocaleEnumEditor();
		// "en_us" is read as Locale.US. Its text form is "en_US", and its initialization code uses
		// the language tag "en-US".
		locale.setAsText("en_us");
		assertEquals(Locale.US, locale.getValue());
		assertEquals("en_US", locale.getAsText());
		assertEquals("java.util.Locale.forLanguageTag(\"en-US\")", locale.getJavaInitializationString());

		ShapeEditor shape = new ShapeEditor();
		shape.setValue(Shape.ROUND);
		final Object[] fired = new Object[1];
		shape.addPropertyChangeListener(e -> fired[0] = e);
		// The list box starts on the tag of the current value. Selecting another tag sets the
		// value and fires a change.
		IconListBox box = find(shape.getCustomEditor(), IconListBox.class);
		assertEquals("Round", box.getSelectedItem());
		box.setSelectedItem("Square");
		assertEquals(Shape.SQUARE, shape.getValue());
		assertTrue(fired[0] != null);
	}

	@Test
	public void unsetArraysAreReported() {
		// Each of the first three editors has one array set and its partner left unset. SizeEditor
		// instead gets one value against two tags.
		BaseEnumEditorSupport[] editors = { new IntegerEnumEditorSupport(), new ObjectEnumEditorSupport(), new JavaEnumEditorSupport<Shape>(), new SizeEditor() };
		editors[0].m_Tags = new String[] { "A" };
		((ObjectEnumEditorSupport)editors[1]).m_Values = new Object[] { "a" };
		((JavaEnumEditorSupport<Shape>)editors[2]).m_Tags = new String[] { "A" };
		((SizeEditor)editors[3]).m_IntValues = new int[] { 1 };
		// Unset arrays and arrays of different lengths produce different messages.
		String[] messages = { "uninitialized internal arrays", "uninitialized internal arrays", "uninitialized internal arrays", "incompatible internal arrays" };
		for (int i = 0; i < editors.length; i++) {
			try {
				editors[i].getAsText();
				fail("editor " + i);
			} catch (IllegalStateException e) {
				assertEquals(messages[i], e.getMessage());
			}
		}
	}
}
