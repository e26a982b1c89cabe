package com.belnevo.beans.internal;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

/**
 * Row header that paints the number of each line of a text pane beside it. It listens to the
 * document and the pane's size, so new text renumbers it.
 */
public class LineNumberRuler extends JComponent implements DocumentListener {
	
	private static final int MARGIN = 5;
	private static final Color BACKGROUND_COLOR = new Color(235, 235, 235);
	
	private XmlStyledDocument document;
	private TabbedTextPane textPane;
	
	public LineNumberRuler(XmlStyledDocument insDocument, TabbedTextPane insTextPane) {
		document = insDocument;
		textPane = insTextPane;
		// Using the pane's font keeps each number the same height as its line.
		setFont(textPane.getFont());
		setForeground(Color.gray);
		setBackground(BACKGROUND_COLOR);
		setOpaque(true);
		document.addDocumentListener(this);
		// The pane lays out new text after the document has changed, so its size is followed too.
		textPane.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				documentChanged();
			}
		});
	}
	
	/**
	 * Wide enough for the highest number, as tall as the text pane.
	 */
	public Dimension getPreferredSize() {
		// Each line is one root element, so this count is the highest number; for 120 lines the
		// width is that of "120" plus 10 pixels of margin.
		int lines = document.getDefaultRootElement().getElementCount();
		FontMetrics fm = getFontMetrics(getFont());
		int width = fm.stringWidth(Integer.toString(lines)) + MARGIN * 2;
		// Matching the pane's height lets the ruler scroll along with it.
		return new Dimension(width, textPane.getPreferredSize().height);
	}
	
	protected void paintComponent(Graphics g) {
		Rectangle clip = g.getClipBounds();
		g.setColor(getBackground());
		// Only the clipped area is repainted, and an opaque component must paint every pixel
		// there.
		g.fillRect(clip.x, clip.y, clip.width, clip.height);
		
		g.setColor(getForeground());
		g.setFont(getFont());
		FontMetrics fm = g.getFontMetrics();
		Element root = document.getDefaultRootElement();
		for(int i = 0; i < root.getElementCount(); i++) {
			Rectangle2D r;
			try {
				r = textPane.modelToView2D(root.getElement(i).getStartOffset());
			} catch(BadLocationException e) {
				break;
			}
			// The pane has no layout yet.
			if(r == null)
				break;
			// Lines run top to bottom, so the first one starting below the clip ends the loop.
			if(r.getY() > clip.y + clip.height)
				break;
			// Lines above the clip are skipped, but the loop goes on.
			if(r.getMaxY() < clip.y)
				continue;
			
			String number = Integer.toString(i + 1);
			// Numbers are right-aligned, MARGIN pixels in from the right edge.
			int x = getWidth() - MARGIN - fm.stringWidth(number);
			// The baseline sits one descent above the line's bottom, so descenders stay inside the
			// line.
			int y = (int)r.getMaxY() - fm.getDescent();
			g.drawString(number, x, y);
		}
	}
	
	private void documentChanged() {
		// revalidate picks up a new width when the line count gains a digit; repaint redraws the
		// numbers.
		revalidate();
		repaint();
	}
	
	public void insertUpdate(DocumentEvent e) {
		documentChanged();
	}
	
	public void removeUpdate(DocumentEvent e) {
		documentChanged();
	}
	
	/**
	 * Attribute changes move no lines, so there is nothing to renumber.
	 */
	public void changedUpdate(DocumentEvent e) {
	}
	
}
