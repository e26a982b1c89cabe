/*
 * Edits a short property through a text field and a popup slider whose positions are the value
 * times scalingFactor. When the popup configures its slider, it registers this editor as listener
 * and adds labels showing each position divided back. When the popup needs its input control
 * updated, the slider is set from the text field. Each new position is divided back with integer
 * division, stored and fired, as a partial change while the user drags. A settled event at the
 * scaled value already held hides the popup and fires a final change.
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

public class SlidingShortEditor extends com.belnevo.beans.editors.java.lang.ShortEditor implements ChangeListener
{
    protected SliderPopup popupButton;

    private short currentValue;
    
    private boolean isAdjusting;
    private boolean valueSeen;
    
    /**
     * Slider units per short unit; a zero is replaced by 100 when the slider is configured.
     */
    protected int scalingFactor = 1;

    protected void addCustomComponents(JPanel panel)
    {
    	super.addCustomComponents(panel);
    	panel.add(ensurePopup(panel));
    }
    
    private SliderPopup ensurePopup(JPanel panel)
    {
        if (popupButton == null)
            popupButton = new ShortSliderPopup(panel);
        return popupButton;
    }
    
    class ShortSliderPopup extends SliderPopup
    {
        public ShortSliderPopup(Component component)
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
		    // Compared in slider units: with factor 10 and 25 held, position 257 differs from 250,
		    // so it is applied and stores 25 again.
		    if (value == (currentValue * scalingFactor))
		    {
		        if (!isAdjusting && valueSeen)
		        {
                    hidePopup();
                    firePropertyChange();
		        }
		            
		        valueSeen = true;

                return;
		    }
		    
	        // Integer division truncates, so positions 250 to 259 with factor 10 all store 25.
	        currentValue = (short)(value / scalingFactor);
            
			setValue(new Short(currentValue));
			firePropertyChange();
		}
	}

    protected PropertyChangeEvent getPropertyChangeEvent(Object source, String propertyName, Object oldValue, Object newValue)
    {
        if (isAdjusting)
            return new PropertyPartialChangeEvent(source, propertyName, oldValue, newValue);
        else
            return super.getPropertyChangeEvent(source, propertyName, oldValue, newValue);
    }

    protected void configureSliderControl(JSlider pSlider)
    {
        // Checked before the listener is added and before the label loop, so every later division
        // by scalingFactor sees a non-zero value.
        if (scalingFactor == 0)
            scalingFactor = 100;
            
		pSlider.addChangeListener(this);
        
        int low = pSlider.getMinimum();
        int high = pSlider.getMaximum();
        int increment = pSlider.getMajorTickSpacing();
        
		Hashtable table = new Hashtable();
        // the first step only spans up to the next multiple of the original spacing
        if (low > 0)
            increment -= low;
        
        // With minimum 30, maximum 100 and spacing 50 the step starts at 20, labels fall on 30, 50
        // and 100, and at i == 50 the step grows back to 50.
        for (int i = low; i <= high; i += increment)
        {
            // Labels divide as integers, so with factor 100 positions 0, 50 and 100 read "0", "0"
            // and "1".
            table.put(new Integer(i), new JLabel(Integer.toString(i / scalingFactor)));

            if ((low > 0) && (i == low + increment))
                increment += low;
        }
        
		pSlider.setLabelTable(table);
    }
    
    protected void updateSliderContol(JSlider pSlider)
    {
        // Stored before the slider moves so the echoed change event compares equal in
        // stateChanged.
        currentValue = textfield.getShortValue();
        
        // The scaled value stays an int, so a product past 32767 reaches the slider whole.
        pSlider.setValue(currentValue * scalingFactor);
    }

    protected void hidePopup()
    {
        popupButton.hidePopup();
    }
}
