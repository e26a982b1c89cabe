/*
 * Opens a window holding a property sheet for a small bean: main builds the pane, gives it a fresh
 * Lamp and shows it in a frame. The field values below are what the sheet shows when it opens.
 */
import com.belnevo.beans.property.PropertiesPane;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Shows a property sheet on a small bean.
 */
public class PropertySheetExample
{
	public static class Lamp
	{
		private String name = "Desk lamp";
		private int watts = 40;
		private boolean on = true;
		private Color color = Color.ORANGE;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getWatts() { return watts; }
		public void setWatts(int watts) { this.watts = watts; }
		/**
		 * isOn paired with setOn gives a boolean property named on, by JavaBeans naming.
		 */
		public boolean isOn() { return on; }
		public void setOn(boolean on) { this.on = on; }
		public Color getColor() { return color; }
		public void setColor(Color color) { this.color = color; }
	}

	public static void main(String[] args)
	{
		// The pane and frame are built and shown on the event dispatch thread, as Swing requires.
		SwingUtilities.invokeLater(() -> {
			PropertiesPane pane = new PropertiesPane();
			pane.setBean(new Lamp());
			JFrame frame = new JFrame("Property sheet");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.getContentPane().add(pane);
			frame.setSize(400, 300);
			frame.setVisible(true);
		});
	}
}
