/*
 * Edits a java.awt.Font through a combo box of installed font families, a combo box of fixed
 * sizes, and italic and bold toggle buttons. Data moves in two directions. setValue calls
 * applyFont, which moves the controls to match the font and rebuilds sampleDescription while
 * ignoreEvents is set. A user action goes through actionPerformed, which adjusts fontStyle, then
 * updateFontValue reads the controls and calls setValue with a new Font, and the change is fired.
 * Unlike the other editors, the value is not rebuilt from the controls, because getValue is
 * inherited. paintValue draws sampleDescription in the edited font.
 */
package com.belnevo.beans.editors.java.awt;

import com.belnevo.beans.internal.ComponentEditor;
import com.belnevo.sfxdesigner.PropertyPartialChangeEvent;
import com.belnevo.utils.ImageLoader;
import com.belnevo.utils.Painter;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class FontEditor extends ComponentEditor implements ActionListener
{
	private static final String SAMPLE_TEXT = "Abcde...";
	private static final String ITALIC_TOOLTIP = "Italic style";
	private static final String BOLD_TOOLTIP = "Bold Style";
	
	/**
	 * The toggle buttons get this size as their preferred, minimum and maximum size, so they stay
	 * 18x18.
	 */
	private static int BUTTON_WIDTH = 18;
	private static int BUTTON_HEIGHT = 18;
	private static Dimension buttonSize = 
		new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT);
	
	/**
	 * Preferred, minimum and maximum are all set to these sizes, so the horizontal BoxLayout
	 * cannot stretch or shrink the combos.
	 */
	protected static final Dimension FAMILY_COMBO_SIZE = 
		new Dimension(120, 20);
	protected static final Dimension SIZE_COMBO_SIZE = 
		new Dimension( 50, 20);
	
	private String[] fontFamilyNames;
	
	/**
	 * The size combo lists these values in this order, so combo index i always means
	 * FONT_SIZES[i]. Both updateFontValue and applyFont depend on this.
	 */
	private static int[] FONT_SIZES = {
		3, 5, 8, 10, 12, 14, 18, 24, 36, 48 };

	/**
	 * Holds Font style bits (PLAIN 0, BOLD 1, ITALIC 2) separately from the toggle states.
	 * applyFont and actionPerformed keep it in step with the buttons.
	 */
	private int fontStyle = Font.PLAIN;
	private String sampleDescription = SAMPLE_TEXT;
	
	private JComboBox familyCombo;
	private JComboBox sizeCombo;

	private JToggleButton italicButton;
	private JToggleButton boldButton;
	
	/**
	 * Set to true for the whole of applyFont, so the combo action events it triggers are dropped.
	 */
	private boolean ignoreEvents;

	protected JComboBox getFamilyCombo()
	{
		if( familyCombo == null )
		{
			// The items are the cached names in the same order, so an index into fontFamilyNames
			// is also a combo index. applyFont relies on this.
			familyCombo = new JComboBox(getFontFamilyNames());
			familyCombo.setPreferredSize(FAMILY_COMBO_SIZE);
			familyCombo.setMinimumSize(FAMILY_COMBO_SIZE);
			familyCombo.setMaximumSize(FAMILY_COMBO_SIZE);
			// Every selection change, including one made from code, calls actionPerformed.
			familyCombo.addActionListener(this);
			alignCenter(familyCombo);
		}
		
		return familyCombo;
	}

	protected JComboBox getSizeCombo()
	{
		if( sizeCombo == null )
		{
			sizeCombo = new JComboBox();
			// The sizes are added as strings. updateFontValue maps them back by index and never
			// parses them.
			for(int i = 0; i < FONT_SIZES.length; ++i)
				sizeCombo.addItem("" + FONT_SIZES[i]);
			
			sizeCombo.setPreferredSize(SIZE_COMBO_SIZE);
			sizeCombo.setMaximumSize(SIZE_COMBO_SIZE);
			sizeCombo.setMinimumSize(SIZE_COMBO_SIZE);
			sizeCombo.addActionListener(this);
			alignCenter(sizeCombo);
		}
		
		return sizeCombo;
	}

	protected JToggleButton getItalicButton()
	{
		if( italicButton == null )
		{
			italicButton = createStyleButton(
					ImageLoader.getIcon(FontEditor.class, "resources/ItalicStyle.png"),
					ITALIC_TOOLTIP);
		}
		
		return italicButton;
	}

	protected JToggleButton getBoldButton()
	{
		if( boldButton == null )
		{
			boldButton = createStyleButton(
					ImageLoader.getIcon(FontEditor.class, "resources/BoldStyle.png"),
					BOLD_TOOLTIP);
		}
		
		return boldButton;
	}

	protected String[] getFontFamilyNames()
	{
		if( fontFamilyNames == null )
		{
			GraphicsEnvironment gEnv = 
				GraphicsEnvironment.getLocalGraphicsEnvironment();
			// Asked for once and cached, so the family list reflects the fonts installed when the
			// list is first needed.
			fontFamilyNames = gEnv.getAvailableFontFamilyNames();
		}
		
		return fontFamilyNames;
	}
	
	protected final void alignCenter(JComponent component)
	{
		// Centring on both axes keeps the combos and buttons lined up vertically in the BoxLayout
		// row.
		component.setAlignmentX(0.5f);
		component.setAlignmentY(0.5f);
	}

	@Override
	protected void addCustomComponents(JPanel panel)
	{
		// Replaces whatever layout the panel had with a horizontal BoxLayout. Gaps of 5 pixels
		// separate the family combo, the size combo and the pair of style buttons.
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

		panel.add(getFamilyCombo());
		panel.add(Box.createRigidArea(new Dimension( 5, 0 )));
		panel.add(getSizeCombo());
		panel.add(Box.createRigidArea(new Dimension(5, 0)));
		panel.add(getItalicButton());
		panel.add(getBoldButton());
		panel.setAlignmentX(0.0f);
	}
	
	protected JToggleButton createStyleButton(Icon icon, String tip)
	{
		JToggleButton button = new JToggleButton(icon);
		button.setToolTipText(tip);
		// configureToggleButton also registers this editor as the button's listener.
		configureToggleButton(button);
		return button;
	}
	protected void configureToggleButton(JToggleButton button)
	{
		button.setPreferredSize(buttonSize);
		button.setMaximumSize(buttonSize);
		button.setMinimumSize(buttonSize);
		
		button.addActionListener(this);
		alignCenter(button);
	}
	
	/**
	 * Builds the font from the controls. With nothing selected it falls back to "Dialog" and the
	 * current font's size, or 12.
	 */
	protected void updateFontValue()
	{
		String familyName = "Dialog";
		int fontSize = 12;

		// An index of -1 means nothing is selected, so the default is kept.
		if( getFamilyCombo().getSelectedIndex() != -1 )
			familyName = (String) getFamilyCombo().getSelectedItem();
		
		if( getSizeCombo().getSelectedIndex() != -1 )
			fontSize = FONT_SIZES[getSizeCombo().getSelectedIndex()];
		else if( getValue() != null )
			fontSize = ((Font) getValue()).getSize();

		// The selections have been read, so setValue may move them to the new font and update the
		// description that paintValue shows.
		setValue(new Font(familyName, fontStyle, fontSize));
	}
	
	@Override
	protected PropertyChangeEvent getPropertyChangeEvent(
			Object source, String propName, Object oldValue, Object newValue)
	{
		// Wherever the superclass asks for a change event, this editor supplies a
		// PropertyPartialChangeEvent instead.
		return new PropertyPartialChangeEvent(
				source, propName, oldValue, newValue);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// JComboBox.setSelectedIndex fires action events. Without this check, applyFont would call
		// back into updateFontValue and setValue and recurse.
		if( ignoreEvents )
			return;
		
		Object source = e.getSource();
		// Combo events skip the style step and go straight to rebuilding the font.
		if( source instanceof AbstractButton )
		{
			AbstractButton button = (AbstractButton) source;
			if( button == getItalicButton() )
			{
				// The style is changed by adding or subtracting bit values. This only works while
				// fontStyle agrees with the button states.
				if( getItalicButton().isSelected() )
					fontStyle += Font.ITALIC;
				else
					fontStyle -= Font.ITALIC;
			}
			else if( button == getBoldButton() )
			{
				if( getBoldButton().isSelected() )
					fontStyle += Font.BOLD;
				else
					fontStyle -= Font.BOLD;
			}
		}
		
		// The new font is stored before the change is fired, so listeners read the updated value.
		updateFontValue();
		firePropertyChange();
	}

	private void applyFont(Font f)
	{
		// ignoreEvents is cleared at the end of this method.
		ignoreEvents = true;
		// Style buttons must match the new value's style before it is applied
		getItalicButton().setSelected(false);
		getBoldButton().setSelected(false);
		if( f != null )
		{
			// Called only to fill the cache, because the loop below reads the field directly.
			getFontFamilyNames();
			for(int i = 0; i < fontFamilyNames.length; ++i)
			{
				// Compares the font's family with the family names, so a face such as
				// "DejaVu Sans Bold" selects "DejaVu Sans".
				if( fontFamilyNames[i].equals(f.getFamily()) )
				{
					// If no family name matches, the family combo keeps its previous selection.
					getFamilyCombo().setSelectedIndex(i);
					break;
				}
			}
			
			// The size is cleared first, so a size that matches no entry leaves the combo empty
			// instead of showing a stale size.
			getSizeCombo().setSelectedIndex(-1);
			for(int i = 0; i < FONT_SIZES.length; ++i)
			{
				// Chooses the first listed size that is not smaller than the font's size, so 11
				// becomes 12. A size above 48 matches nothing and leaves no size selected.
				if( f.getSize() <= FONT_SIZES[i] )
				{
					getSizeCombo().setSelectedIndex(i);
					break;					
				}
			}

			// Copying the style bits makes later additions and subtractions in actionPerformed
			// start from the font's real style.
			fontStyle = f.getStyle();
			String style = "";
			if( f.isItalic() )
			{
				getItalicButton().setSelected(true);
				style = "Italic";
			}
			if( f.isBold() )
			{
				getBoldButton().setSelected(true);
				if( f.isItalic() )
					style += "/";
				style += "Bold";
			}
			// For example, a bold 14-point Serif font gives "Serif, Bold, 14", and a plain
			// 12-point font gives "Serif, , 12".
			sampleDescription = f.getFamily() + ", " + style + ", " + f.getSize();
		}
		else
			resetSelection();
		
		ignoreEvents = false;
	}
	
	private void resetSelection()
	{
		// A null value clears both combos, resets the style to plain and shows "Empty".
		getFamilyCombo().setSelectedIndex(-1);
		getSizeCombo().setSelectedIndex(-1);
		fontStyle = Font.PLAIN;
		sampleDescription = "Empty";
	}
	
	@Override
	public void setValue(Object object)
	{
		super.setValue(object);
		// Any non-Font value fails at this cast, after the superclass has already received it.
		applyFont((Font) object);
	}
	
	@Override
	public boolean isPaintable()
	{
		return true;
	}
	
	@Override
	public void paintValue(Graphics gfx, Rectangle box)
	{
		Font font = gfx.getFont();
		// Draws the description in the edited font and then restores the caller's font.
		gfx.setFont((Font) getValue());
		Painter.drawString(gfx, box, sampleDescription);
		gfx.setFont(font);
	}
	
	@Override
	public String getJavaInitializationString()
	{
		// The style is written as a number. For example, bold 14-point Serif gives new
		// java.awt.Font("Serif", 1, 14).
		Font f = (Font) getValue();
		return "new java.awt.Font(\"" +
			f.getFamily() + "\", " +
			f.getStyle() + ", " +
			f.getSize() + ")";
	}
}
