/*
 * Edits a float property through a text field and a popup slider whose integer positions are the
 * value times scalingFactor. When the popup builds its slider, it registers this editor as
 * listener and adds value labels. When the popup needs its input control updated, the slider is
 * set from the text field. Each new slider position is divided back, stored and fired, as a
 * partial change while the user drags. A settled event at the value already held hides the popup
 * and fires a final change. The fields currentValue, isAdjusting and valueSeen are shared by
 * stateChanged and getPropertyChangeEvent.
 */
package com.belnevo.beans.editors;

import com.belnevo.sfxdesigner.PropertyPartialChangeEvent;
import com.belnevo.ui.swing.components.SliderPopup;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SlidingFloatEditor extends com.belnevo.beans.editors.java.lang.FloatEditor implements ChangeListener
{
    protected SliderPopup popupButton;

    /**
     * Last value in property units; stateChanged scales it back to slider units to tell an echo of
     * an applied value from a new position.
     */
    private float currentValue;
    
    private boolean isAdjusting;
    /**
     * Set by the first event that matches currentValue and never cleared, so that first match
     * never closes the popup.
     */
    private boolean valueSeen;
    
    protected float scalingFactor = 1;

    protected void addCustomComponents(JPanel panel)
    {
    	super.addCustomComponents(panel);
    	panel.add(ensurePopup(panel));
    }
    
    private SliderPopup ensurePopup(JPanel panel)
    {
        // Created once and reused, so hidePopup reaches the popup whose slider this editor listens
        // to.
        if (popupButton == null)
            popupButton = new FloatSliderPopup(panel);
        return popupButton;
    }
    
    class FloatSliderPopup extends SliderPopup
    {
        public FloatSliderPopup(Component component)
        {
            super(component);
        }
        
        protected void configureSlider(JSlider pSlider)
        {
            super.configureSlider(pSlider);
            configureSliderControl(pSlider);
        }
        
        protected void updateInputContol()
        {
            updateSliderContol(getSlider());
        }
    }
    
	public void stateChanged(ChangeEvent e)
	{
		Object source = e.getSource();
		if (source instanceof JSlider)
		{
		    JSlider slider = (JSlider) source;

		    isAdjusting = slider.getValueIsAdjusting();
		    int value = slider.getValue();
		    // The comparison is made in slider units, truncated as updateSliderContol sets them;
		    // with scalingFactor 10 and value 2.57 the slider must read 25 to match.
		    if (value == (int)(currentValue * scalingFactor))
		    {
		        if (!isAdjusting && valueSeen)
		        {
                    hidePopup();
                    firePropertyChange();
		        }
		            
		        valueSeen = true;

                return;
		    }
		    
	        // Slider units back to property units: position 25 with scalingFactor 10 gives 2.5.
	        currentValue = value / scalingFactor;
            
			setValue(new Float(currentValue));
			firePropertyChange();
		}
	}

    protected PropertyChangeEvent getPropertyChangeEvent(Object source, String propertyName, Object oldValue, Object newValue)
    {
        // While the slider reports it is still adjusting, listeners get a
        // PropertyPartialChangeEvent and can tell interim values from the final one.
        if (isAdjusting)
            return new PropertyPartialChangeEvent(source, propertyName, oldValue, newValue);
        else
            return super.getPropertyChangeEvent(source, propertyName, oldValue, newValue);
    }

    protected void configureSliderControl(JSlider pSlider)
    {
		pSlider.addChangeListener(this);
        
        float low = pSlider.getMinimum();
        float high = pSlider.getMaximum();
        float increment = pSlider.getMajorTickSpacing();
        
		// Keys are slider positions and labels show them divided by scalingFactor, so with factor
		// 10 position 20 reads "2.0".
		Hashtable table = new Hashtable();
        // the first step only spans up to the next multiple of the original spacing
        if (low > 0)
            increment -= low;
        
        // With minimum 5, maximum 50 and spacing 20 the step starts at 15, labels fall on 5, 20
        // and 40, and at i == 20 the step grows back to 20.
        for (float i = low; i <= high; i += increment)
        {
            table.put(new Integer((int)i), new JLabel(Float.toString(i / scalingFactor)));

            if ((low > 0) && (i == low + increment))
                increment += low;
        }
        
		pSlider.setLabelTable(table);
    }
    
    protected void updateSliderContol(JSlider pSlider)
    {
        // currentValue is set before the slider moves, so the change event that setValue triggers
        // already matches and is not applied again.
        currentValue = textfield.getFloatValue();
        
        pSlider.setValue((int)(currentValue * scalingFactor));
    }

    protected void hidePopup()
    {
        popupButton.hidePopup();
    }
}
