/*
 * Slider editors for angles, one for short properties and one for float properties. Each sets a 0
 * to 360 range and its tick spacing before the base slider setup runs.
 */
package com.belnevo.beans.editors;

import javax.swing.JSlider;

public class AnglePropertyEditor extends SlidingShortEditor {
	protected void configureSliderControl(JSlider slider) {
		scalingFactor = 1;
		slider.setMinimum(0);
		slider.setMaximum(360);
		slider.setMajorTickSpacing(100);
		slider.setMinorTickSpacing(50);
				
		// The range and ticks are set before the superclass configuration, which then works on
		// these values.
		super.configureSliderControl(slider);
	}

	public static class FloatAnglePropertyEditor extends SlidingFloatEditor {
		protected void configureSliderControl(JSlider slider) {
			scalingFactor = 1.0f;
			slider.setMinimum(0);
			slider.setMaximum(360);
			slider.setMajorTickSpacing(100);
			slider.setMinorTickSpacing(50);
			super.configureSliderControl(slider);
		}
	}   
}
