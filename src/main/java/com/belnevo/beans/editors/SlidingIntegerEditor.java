/*
 * Edits an int property through a text field and a popup slider whose positions equal the value.
 * When the popup configures its slider, this editor is registered as the slider's listener. When
 * the popup needs its input control updated, the slider is set from the text field. Each new
 * slider position becomes the property value and fires a change, reported as partial while the
 * user drags. A settled event at the value already held hides the popup and fires a final change.
 */
package com.belnevo.beans.editors;

import com.belnevo.sfxdesigner.PropertyPartialChangeEvent;
import com.belnevo.ui.swing.components.SliderPopup;

import java.awt.Component;
import java.beans.PropertyChangeEvent;

import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SlidingIntegerEditor extends com.belnevo.beans.editors.java.lang.IntegerEditor implements ChangeListener
{
    protected SliderPopup popupButton;

    private int currentValue;
    
    private boolean isAdjusting;
    /**
     * Set by the first event matching currentValue and never cleared; only later matching events
     * that are not adjusting close the popup.
     */
    private boolean valueSeen;

    protected void addCustomComponents(JPanel panel)
    {
    	super.addCustomComponents(panel);
    	panel.add(ensurePopup(panel));
    }
    
    private SliderPopup ensurePopup(JPanel panel)
    {
        // Built once per editor; later calls return the same popup, which hidePopup relies on.
        if (popupButton == null)
            popupButton = new IntegerSliderPopup(panel);
        return popupButton;
    }
    
    class IntegerSliderPopup extends SliderPopup
    {
        public IntegerSliderPopup(Component component)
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
		    // A match means the slider reports a state already applied, such as the release after
		    // a drag or the echo of updateSliderContol.
		    if (value == currentValue)
		    {
		        if (!isAdjusting && valueSeen)
		        {
                    hidePopup();
                    firePropertyChange();
		        }
		            
		        valueSeen = true;

                return;
		    }
		    
			setValue(new Integer(slider.getValue()));
			currentValue = value;
			firePropertyChange();
		}
	}

    protected PropertyChangeEvent getPropertyChangeEvent(Object source, String propertyName, Object oldValue, Object newValue)
    {
        // Interim positions during a drag become PropertyPartialChangeEvent; the settled event
        // gets the superclass's ordinary event.
        if (isAdjusting)
            return new PropertyPartialChangeEvent(source, propertyName, oldValue, newValue);
        else
            return super.getPropertyChangeEvent(source, propertyName, oldValue, newValue);
    }

    protected void configureSliderControl(JSlider pSlider)
    {
		pSlider.addChangeListener(this);
    }
    
    protected void updateSliderContol(JSlider pSlider)
    {
        // Stored before the slider moves so the event that setValue triggers compares equal and is
        // not treated as user input.
        currentValue = textfield.getIntValue();
        
        pSlider.setValue(currentValue);
    }

    protected void hidePopup()
    {
        popupButton.hidePopup();
    }
}
