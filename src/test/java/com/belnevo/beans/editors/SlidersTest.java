/*
 * Tests the slider editors. In a properties sheet, dragging a slider writes the bean at each
 * position, sending partial change events while the slider is adjusting. Releasing it sends a full
 * event and ends the cell edit. On their own, the short and float editors scale between value and
 * slider position by scalingFactor and label ticks in value units. DialBeanInfo ties an int, a
 * short and a float property to SlidingIntegerEditor, AnglePropertyEditor and its float variant.
 */
package com.belnevo.beans.editors;

import static com.belnevo.beans.SheetTesting.ON_EVENT_THREAD;
import static com.belnevo.beans.SheetTesting.edit;
import static com.belnevo.beans.SheetTesting.find;
import static com.belnevo.beans.SheetTesting.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnevo.beans.internal.PropertyTableModel;
import com.belnevo.beans.property.PropertiesPane;
import com.belnevo.sfxdesigner.PropertyPartialChangeEvent;
import com.belnevo.ui.swing.components.SliderPopup;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class SlidersTest {

	@Rule
	public final TestRule onEventThread = ON_EVENT_THREAD;

	public static class Dial {
		private int level = 10;
		private short angle = 90;
		private float turn = 45;
		public int getLevel() { return level; }
		public void setLevel(int v) { level = v; }
		public short getAngle() { return angle; }
		public void setAngle(short v) { angle = v; }
		public float getTurn() { return turn; }
		public void setTurn(float v) { turn = v; }
	}

	public static class DialBeanInfo extends SimpleBeanInfo {
		public PropertyDescriptor[] getPropertyDescriptors() {
			try {
				PropertyDescriptor level = new PropertyDescriptor("level", Dial.class);
				level.setPropertyEditorClass(SlidingIntegerEditor.class);
				PropertyDescriptor angle = new PropertyDescriptor("angle", Dial.class);
				angle.setPropertyEditorClass(AnglePropertyEditor.class);
				PropertyDescriptor turn = new PropertyDescriptor("turn", Dial.class);
				turn.setPropertyEditorClass(AnglePropertyEditor.FloatAnglePropertyEditor.class);
				return new PropertyDescriptor[] { level, angle, turn };
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Opens the named cell, types the value, opens its slider there as the button does, drags it
	 * to the given positions and lets go.
	 */
	static JSlider slide(JTable table, String name, String typed, int... positions) {
		Component cell = edit(table, name);
		find(cell, JTextField.class).setText(typed);
		SliderPopup popup = find(cell, SliderPopup.class);
		// Each popup kind has its own updateInputContol, which moves the typed text onto the
		// slider. Any popup that is not the int or short kind is cast to the float kind.
		if (popup instanceof SlidingIntegerEditor.IntegerSliderPopup)
			((SlidingIntegerEditor.IntegerSliderPopup)popup).updateInputContol();
		else if (popup instanceof SlidingShortEditor.ShortSliderPopup)
			((SlidingShortEditor.ShortSliderPopup)popup).updateInputContol();
		else
			((SlidingFloatEditor.FloatSliderPopup)popup).updateInputContol();
		JSlider slider = popup.getSlider();
		// The slider now shows the typed number; for example, "20" gives position 20.
		assertEquals(Integer.parseInt(typed), slider.getValue());
		// While valueIsAdjusting is true, each position is applied and the cell stays in editing.
		// Clearing the flag commits and ends the edit.
		slider.setValueIsAdjusting(true);
		for (int p : positions) {
			slider.setValue(p);
			assertTrue(table.isEditing());
		}
		slider.setValueIsAdjusting(false);
		assertFalse(table.isEditing());
		return slider;
	}

	@Test
	public void draggingASliderUpdatesTheBeanAsItGoes() {
		Dial dial = new Dial();
		PropertiesPane pane = new PropertiesPane();
		List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
		pane.setBean(dial);
		JTable table = table(pane);
		((PropertyTableModel)table.getModel()).setPropertyChangeListener(e -> events.add(e));

		slide(table, "level", "20", 30, 77);
		assertEquals(77, dial.getLevel());
		// Three events arrive: the first is a partial one carrying 30, and the last, from the
		// release, is not partial.
		assertEquals(3, events.size());
		assertTrue(events.get(0) instanceof PropertyPartialChangeEvent);
		assertEquals(30, events.get(0).getNewValue());
		assertFalse(events.get(2) instanceof PropertyPartialChangeEvent);

		// The short and float angle editors go through the same path, and the bean ends at the
		// last position.
		slide(table, "angle", "180", 200, 270);
		assertEquals(270, dial.getAngle());
		slide(table, "turn", "0", 15);
		assertEquals(15f, dial.getTurn(), 0);
	}

	static class TenthsEditor extends SlidingFloatEditor {
		/**
		 * With factor 10, position = value × 10, truncated. So 2.57 shows as 25, and position 33
		 * reads back as 3.3.
		 */
		TenthsEditor() { scalingFactor = 10; }
	}

	static class ShortTensEditor extends SlidingShortEditor {
		ShortTensEditor() { scalingFactor = 10; }
		/**
		 * Range and tick spacing are set before the base configuration runs, so it works from min
		 * 5, max 300 and spacing 100.
		 */
		protected void configureSliderControl(JSlider slider) {
			slider.setMinimum(5);
			slider.setMaximum(300);
			slider.setMajorTickSpacing(100);
			super.configureSliderControl(slider);
		}
	}

	/**
	 * Builds "position=label" for each labelled position from min to max, such as "0=0.0 25=2.5".
	 */
	static String labels(JSlider slider) {
		Dictionary<?, ?> table = slider.getLabelTable();
		StringBuilder text = new StringBuilder();
		for (int i = slider.getMinimum(); i <= slider.getMaximum(); i++)
			if (table.get(i) != null)
				text.append(i).append('=').append(((JLabel)table.get(i)).getText()).append(' ');
		return text.toString().trim();
	}

	@Test
	public void shortAndFloatSlidersScaleTheirPositionsAndLabels() {
		TenthsEditor tenths = new TenthsEditor();
		// Called first so that popupButton holds the slider read below.
		tenths.getCustomEditor();
		tenths.setValue(2.57f);
		JSlider slider = tenths.popupButton.getSlider();
		// Pushes the value onto the slider: 2.57 × 10 = 25.7, cut to 25.
		tenths.updateSliderContol(slider);
		assertEquals(25, slider.getValue());
		// Showing the value on the slider is no edit: 2.57 stays.
		assertEquals(2.57f, (Float)tenths.getValue(), 0);
		// Moving the slider is an edit: position 33 / 10 gives the value 3.3.
		slider.setValue(33);
		assertEquals(3.3f, (Float)tenths.getValue(), 0);
		assertEquals("0=0.0 25=2.5 50=5.0 75=7.5 100=10.0", labels(slider));

		ShortTensEditor tens = new ShortTensEditor();
		tens.getCustomEditor();
		tens.setValue((short)7);
		slider = tens.popupButton.getSlider();
		tens.updateSliderContol(slider);
		// 7 × 10 = 70.
		assertEquals(70, slider.getValue());
		slider.setValue(257);
		// 257 / 10 = 25.7, truncated to the short 25.
		assertEquals((short)25, tens.getValue());
		// After a first step up to the spacing, labels fall on its multiples.
		assertEquals("5=0 100=10 200=20 300=30", labels(slider));
		// Positions past the short range reach the slider unwrapped.
		slider.setMaximum(50000);
		tens.setValue((short)4000);
		tens.updateSliderContol(slider);
		// 4000 × 10 = 40000 exceeds Short.MAX_VALUE (32767). The slider still gets it as an int,
		// and the value stays 4000.
		assertEquals(40000, slider.getValue());
		assertEquals((short)4000, tens.getValue());
	}
}
