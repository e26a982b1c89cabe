/*
 * Tests how DialGauge derives its centre and drawing bounds from its size and type, what it
 * paints, and how it routes mouse input. The Dial subclass records the arguments of the
 * pointer-tracking hook and whether the release hook ran, so the test can check that dispatched
 * drag and release events reach them.
 */
package com.belnevo.beans.internal;

import static com.belnevo.beans.SheetTesting.ON_EVENT_THREAD;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class DialGaugeTest {

	@Rule
	public final TestRule onEventThread = ON_EVENT_THREAD;

	
	/**
	 * Records the hook calls instead of acting on them, starting from -1 and false so that a
	 * missed call shows up.
	 */
	static class Dial extends DialGauge {
		int pointerX = -1, pointerY = -1;
		boolean released;
		
		protected void trackPointer(int x, int y) {
			pointerX = x;
			pointerY = y;
		}
		
		protected void onPointerReleased() {
			released = true;
		}
	}
	
	@Test
	public void dialGeometryAndPointer() {
		Dial dial = new Dial();
		// A layout sizes the dial through setBounds.
		JPanel panel = new JPanel(null);
		panel.add(dial);
		dial.setBounds(0, 0, 200, 200);
		// For 200x200 the centre is 100, and the bounds leave a 10-pixel margin on each side,
		// giving 180x180.
		assertEquals(100f, dial.centerX, 0f);
		assertEquals(new Rectangle(10, 10, 180, 180), dial.bounds);
		
		dial.setType(DialGauge.TYPE_UPPER_ARC);
		// The type is set twice to show that repeating the same type leaves the geometry
		// unchanged.
		dial.setType(DialGauge.TYPE_UPPER_ARC);
		assertEquals(130f, dial.centerY, 0f);
		assertEquals(new Rectangle(10, 40, 180, 74), dial.bounds);
		dial.setSize(200, 100);
		// Halving the height halves centerY here, from 130 to 65.
		assertEquals(65f, dial.centerY, 0f);
		
		BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		dial.paintDial((Graphics2D)image.getGraphics(), dial.getType());
		// The painted dial is expected to be dark gray at the centre row and white 5 pixels above
		// it at x = 150.
		assertEquals(Color.darkGray.getRGB(), image.getRGB(150, 65));
		assertEquals(Color.white.getRGB(), image.getRGB(150, 60));
		
		dial.dispatchEvent(new MouseEvent(dial, MouseEvent.MOUSE_DRAGGED, 0, 0, 40, 50, 0, false));
		assertEquals(40, dial.pointerX);
		assertEquals(50, dial.pointerY);
		// The release event carries a click count of 1 at the same point where the drag ended.
		dial.dispatchEvent(new MouseEvent(dial, MouseEvent.MOUSE_RELEASED, 0, 0, 40, 50, 1, false));
		assertTrue(dial.released);
	}
}
