package com.belnevo.ui.swing.components;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Arrow button that shows a slider in a popup under the given component.
 */
public class SliderPopup extends BasicArrowButton
{
	private Component invoker;
	private JSlider slider;
	private JPopupMenu popup;

	public SliderPopup(Component invoker)
	{
		// SOUTH points the arrow down, toward where the popup opens.
		super(SwingConstants.SOUTH);
		this.invoker = invoker;
		addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				showPopup();
			}
		});
	}

	/**
	 * The slider is made once; configureSlider runs before any subclass settings.
	 */
	public JSlider getSlider()
	{
		if (slider == null)
		{
			slider = new JSlider();
			configureSlider(slider);
		}
		return slider;
	}

	/**
	 * Gives the slider its label spacing; subclasses add their range and listener after this.
	 */
	protected void configureSlider(JSlider pSlider)
	{
		// Labels every 25 units; with the default range of 0 to 100 that gives 0, 25, 50, 75 and
		// 100.
		pSlider.setMajorTickSpacing(25);
		pSlider.setPaintLabels(true);
	}

	/**
	 * Called before each showing, so that subclasses can move the slider to the edited value.
	 */
	protected void updateInputContol()
	{
	}

	private JPopupMenu getPopup()
	{
		if (popup == null)
		{
			popup = new JPopupMenu();
			popup.add(getSlider());
		}
		return popup;
	}

	private void showPopup()
	{
		JPopupMenu menu = getPopup();
		// The slider is moved before the popup shows, so it never opens on the previous value.
		updateInputContol();
		// Moving the slider may already have ended the edit and taken the invoker off the screen.
		if (invoker.isShowing())
			menu.show(invoker, 0, invoker.getHeight());
	}

	public void hidePopup()
	{
		if (popup != null)
			popup.setVisible(false);
	}
}
