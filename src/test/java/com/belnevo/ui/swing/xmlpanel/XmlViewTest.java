/*
 * Checks that XmlView colors the parts of an XML text and numbers its lines in a row header,
 * running on the event thread through the rule. Helpers read the foreground of the character at a
 * string's first occurrence, lay out the view before measuring a line, and paint the row header
 * into an image to look for non-background pixels in a band. Setting shorter and then longer
 * content checks that the ruler follows the line count.
 */
package com.belnevo.ui.swing.xmlpanel;

import static com.belnevo.beans.SheetTesting.ON_EVENT_THREAD;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.HashSet;

import javax.swing.text.StyleConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class XmlViewTest {

	@Rule
	public final TestRule onEventThread = ON_EVENT_THREAD;

	/**
	 * Six lines, with a '>' inside a comment and inside an attribute value and both quote styles,
	 * so coloring must not treat those characters as tag ends.
	 */
	private static final String XML = "<?xml version=\"1.0\"?>\n<!-- a <note> -->\n<list rule=\"a>b\" size='2'>\n"
		+ "\t<item>one</item>\n\t<item/>\n</list>";
	
	/**
	 * Only the first occurrence counts, so each part passed is chosen to appear first where its
	 * color is meant.
	 */
	private static Color colorAt(XmlView view, String part) throws Exception {
		int offset = view.model.getText(0, view.model.getLength()).indexOf(part);
		return StyleConstants.getForeground(view.model.getCharacterElement(offset).getAttributes());
	}
	
	/**
	 * All three are laid out so that modelToView2D and the ruler's size reflect the current text.
	 */
	private static void layout(XmlView view) {
		view.doLayout();
		view.getViewport().doLayout();
		view.getRowHeader().doLayout();
	}
	
	private static Rectangle2D lineBounds(XmlView view, int line) throws Exception {
		layout(view);
		return view.textArea.modelToView2D(view.model.getDefaultRootElement().getElement(line).getStartOffset());
	}
	
	// Whether the ruler, laid out and painted, puts any number in the given band.
	private static boolean numbered(XmlView view, Rectangle2D band) {
		layout(view);
		// As tall as the view set in the test, so bands of visible lines fall inside the image.
		BufferedImage image = new BufferedImage(view.rowHeader.getWidth(), 400, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setClip(0, 0, image.getWidth(), image.getHeight());
		view.rowHeader.paint(g);
		// Any pixel that differs from the ruler background counts as a painted number.
		int background = view.rowHeader.getBackground().getRGB();
		for(int y = (int)band.getY(); y < band.getMaxY(); y++)
			for(int x = 0; x < image.getWidth(); x++)
				if(image.getRGB(x, y) != background)
					return true;
		return false;
	}
	
	@Test
	public void setXmlContentStylesAndNumbersLines() throws Exception {
		XmlView view = new XmlView();
		view.setSize(300, 400);
		view.setXmlContent(XML);
		assertEquals(XML, view.model.getText(0, view.model.getLength()));
		
		Color tag = colorAt(view, "<list");
		HashSet<Color> colors = new HashSet<Color>();
		colors.add(tag);
		colors.add(colorAt(view, "rule"));
		colors.add(colorAt(view, "\"a>b\""));
		colors.add(colorAt(view, "a <note>"));
		colors.add(colorAt(view, "one"));
		// Tag, attribute name, attribute value, comment and element text must each get a color of
		// their own.
		assertEquals(5, colors.size());
		assertEquals(tag, colorAt(view, "<?xml"));
		assertEquals(tag, colorAt(view, "</item>"));
		assertEquals(tag, colorAt(view, "/>"));
		assertEquals(colorAt(view, "rule"), colorAt(view, "size"));
		assertEquals(colorAt(view, "\"a>b\""), colorAt(view, "'2'"));
		
		// Six lines need one digit; the twelve lines set below need two, so the ruler must widen.
		int sixLinesWidth = view.rowHeader.getPreferredSize().width;
		Rectangle2D sixth = lineBounds(view, 5);
		assertTrue(numbered(view, sixth));
		
		view.setXmlContent("<a>\n</a>");
		Rectangle2D first = lineBounds(view, 0);
		assertTrue(numbered(view, first));
		// The two-line text has no sixth line, so the band where line six stood must now be blank.
		assertFalse(numbered(view, sixth));
		
		view.setXmlContent(XML + "\n" + XML);
		assertTrue(view.rowHeader.getPreferredSize().width > sixLinesWidth);
	}
}
