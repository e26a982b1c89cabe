/*
 * Edits a java.awt.Color through three integer fields for red, green and blue, a small swatch that
 * paints the current colour, and a button that opens a JColorChooser dialog. setValue pushes a
 * colour's channels into the fields, and getValue builds a fresh Color from the field contents on
 * every call, so the fields are the only place the edited colour lives. Typed edits reach
 * actionPerformed through the fields' action commands and fire a property change. The chooser
 * button sets the value and then fires. The swatch, paintValue and getJavaInitializationString all
 * read the colour back through getValue.
 */
package com.belnevo.beans.editors.java.awt;

import com.belnevo.beans.internal.IconButton;
import com.belnevo.beans.internal.ComponentEditor;
import com.belnevo.ui.swing.components.textinput.IntegerTextField;
import com.belnevo.utils.ImageLoader;
import com.belnevo.utils.Painter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class ColorEditor 
	extends ComponentEditor 
	implements ActionListener
{
	
	/**
	 * Each command is given to one field when it is built, and actionPerformed compares incoming
	 * commands against these three before firing.
	 */
	private static final String RED_TEXT_COMMAND   = "r text";
	private static final String GREEN_TEXT_COMMAND = "g text";
	private static final String BLUE_TEXT_COMMAND  = "b text";
	
	private ColorSwatch        swatch;
	
	private IntegerTextField   redField;
	private IntegerTextField   greenField;
	private IntegerTextField   blueField;
	
	private JLabel             leadingSpaceLabel;
	private JLabel             firstSeparatorLabel;
	private JLabel             secondSeparatorLabel;
	private JLabel             openBracketLabel;
	private JLabel             closeBracketLabel;
	
	private ColorChooserButton chooserButton;
	
	/**
	 * Loaded once when the class initialises, with the path resolved relative to the
	 * ColorChooserButton class.
	 */
	private static final Icon COLOR_CHOOSER_ICON = 
		ImageLoader.getIcon(ColorChooserButton.class, "resources/colorchooser.png");
	
	protected IntegerTextField getRedField()
	{
		// Built on first request and reused afterwards. The 0..255 range matches what Color's int
		// constructor accepts, which throws IllegalArgumentException for a value such as 256.
		if( redField == null )
		{
			redField = new IntegerTextField(this, RED_TEXT_COMMAND);
			redField.setRangeLow(0);
			redField.setRangeHigh(255);
			redField.sizeToFit();
		}
		return redField;
	}
	
	protected IntegerTextField getGreenField()
	{
		if( greenField == null )
		{
			greenField = new IntegerTextField(this, GREEN_TEXT_COMMAND);
			greenField.setRangeLow(0);
			greenField.setRangeHigh(255);
			greenField.sizeToFit();
		}
		return greenField;
	}
	
	protected IntegerTextField getBlueField()
	{
		if( blueField == null )
		{
			blueField = new IntegerTextField(this, BLUE_TEXT_COMMAND);
			blueField.setRangeLow(0);
			blueField.setRangeHigh(255);
			blueField.sizeToFit();
		}
		return blueField;
	}

	@Override
	protected void addCustomComponents(JPanel panel)
	{
		// The labels, swatch and button are created only on the first call, so a later call adds
		// the same instances again. The add order fixes the row: space, swatch, "[", red, ",",
		// green, ",", blue, "]", button.
		if( leadingSpaceLabel == null )
		{
			leadingSpaceLabel     = new JLabel(" ");
			firstSeparatorLabel   = new JLabel(",");
			secondSeparatorLabel  = new JLabel(",");
			openBracketLabel      = new JLabel(" [");
			closeBracketLabel     = new JLabel("] ");
			swatch                = new ColorSwatch();
			chooserButton         = new ColorChooserButton();
		}
		
		panel.add(leadingSpaceLabel);
		panel.add(swatch);
		panel.add(openBracketLabel);
		panel.add(getRedField());
		panel.add(firstSeparatorLabel);
		panel.add(getGreenField());
		panel.add(secondSeparatorLabel);
		panel.add(getBlueField());
		panel.add(closeBracketLabel);
		panel.add(chooserButton);
	}
	
	@Override
	public void setValue(Object object)
	{
		super.setValue(object);
		
		// A null value empties the three fields instead of writing zeros.
		if( object == null )
		{
			getRedField().setText("");
			getGreenField().setText("");
			getBlueField().setText("");
			return;
		}
		
		// Any non-Color value fails here with ClassCastException. Only the three channels are
		// copied, so the alpha is not shown.
		Color color = (Color) object;
		getRedField().setValue(color.getRed());
		getGreenField().setValue(color.getGreen());
		getBlueField().setValue(color.getBlue());
	}
	
	@Override
	public Object getValue()
	{
		// Uses the three-argument constructor, so the returned colour is always fully opaque.
		return new Color(
				getRedField().getIntValue(), 
				getGreenField().getIntValue(),
				getBlueField().getIntValue());
	}

	/**
	 * Convenience method.
	 */
	void notifyValueChanged()
	{
		firePropertyChange();
	}
	
	
	/**
	 * An inner class, so it can call the enclosing editor's getValue and setValue.
	 */
	class ColorChooserButton 
		extends IconButton
	{
		private static final String TOOLTIP_TEXT = "press to select a color";
	
		public ColorChooserButton()
		{
			super(COLOR_CHOOSER_ICON);
			setToolTipText(TOOLTIP_TEXT);
			// Drawn as the bare icon, with no border and no filled background.
			setBorderPainted(false);
			setContentAreaFilled(false);
			addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					showColorChooser();
				}
			});
		}
		
		private void showColorChooser()
		{
			// The dialog blocks until it is closed. It opens on the current colour and returns
			// null if the user cancels.
			Color newColor = JColorChooser.showDialog(
					chooserButton.getParent(),
					"Color Chooser",
					(Color) ColorEditor.this.getValue());
			// Only a confirmed choice updates the fields and fires a change. A cancel leaves
			// everything as it was.
			if( newColor != null )
			{
				ColorEditor.this.setValue(newColor);
				notifyValueChanged();
			}
		}
	}
	
	class ColorSwatch 
		extends Component
	{
		/**
		 * A fixed 13x13 size. getMaximumSize returns the same object, so layouts cannot stretch
		 * the swatch.
		 */
		private final Dimension size = new Dimension(13, 13);
		
		@Override
		public Dimension getPreferredSize()
		{
			return size;
		}

		@Override
		public Dimension getMaximumSize()
		{
			return getPreferredSize();
		}

		public Dimension getSwatchSize()
		{
			return getPreferredSize();
		}

		@Override
		public void paint(Graphics g)
		{
			// Fills with the current field colour, then outlines it. drawRect with width-1 and
			// height-1 covers pixels 0 to width-1, so the border stays inside the bounds.
			g.setColor(((Color) ColorEditor.this.getValue()));
			g.fillRect(0,0, getWidth(), getHeight());
			g.setColor(UIManager.getColor("Table.darkShadow"));
			g.drawRect(0,0, getWidth()-1, getHeight()-1);
		}
	}

	@Override
	public String getJavaInitializationString() 
	{
		// For example, fields 255, 128 and 0 give "new java.awt.Color(255,128,0)".
		Color color = (Color) getValue();
		return "new java.awt.Color(" +
			Integer.toString(color.getRed()) + "," +
			Integer.toString(color.getGreen()) + "," +
			Integer.toString(color.getBlue()) + ")";
	}

	@Override
	public boolean isPaintable() 
	{
		return true;
	}

	@Override
	public void paintValue(Graphics gfx, Rectangle box) 
	{
		Color original = gfx.getColor();
		gfx.setColor(Color.black);
		
		// The square is sized from the box height. With box.x = 0 and a height of 20, the outline
		// spans pixels 2 to 18, and the fill spans pixels 3 to 16 with a width of 14, one pixel
		// inside the outline.
		gfx.drawRect(box.x + 2, box.y + 2, box.height - 4, box.height - 4);
		
		Color color = (Color) getValue();
		gfx.setColor(color);
		gfx.fillRect(
			box.x + 3, 
			box.y + 3, 
			box.height - 6, 
			box.height - 6);
		
		// Restores the caller's colour so the text is drawn in it and not in the edited colour.
		gfx.setColor(original);
		// The text starts 2 pixels to the right of the square and runs to the box's right edge.
		Painter.drawString(gfx, new Rectangle(
										box.x + box.height + 2,
										box.y,
										box.width - (box.height + 2),
										box.height),
										"[" + color.getRed() + 
												   "," + 
												   color.getGreen() + 
												   "," +
												   color.getBlue() + "]");
	}

	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// Commands other than the three field commands are ignored.
		if ( command.equals(RED_TEXT_COMMAND) ||
		     command.equals(GREEN_TEXT_COMMAND) ||
		     command.equals(BLUE_TEXT_COMMAND)) {
			firePropertyChange();
		}
	}

}
