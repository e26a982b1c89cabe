/*
 * Draws a round-cornered frame holding either a full oval or a chord-closed arc, plus crosshairs
 * through the center, and passes pointer moves, drags and releases to subclass hooks. setBounds
 * recomputes the center and the outline bounds through setType on every resize, and paintDial
 * reads them. Until one of those has run, bounds is null and the oval case cannot be drawn.
 */
package com.belnevo.beans.internal;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Arc2D;

import javax.swing.JPanel;
import javax.swing.event.MouseInputAdapter;

abstract public class DialGauge extends JPanel {
	public final static int TYPE_OVAL = 0;
	public final static int TYPE_UPPER_ARC = 1;
	public final static int TYPE_LOWER_ARC = 2;
	
	/**
	 * Fraction of the half-height by which setType moves the center down for the upper arc;
	 * LOWER_SCALE does the same for the lower arc.
	 */
	protected static final float UPPER_SCALE = 0.300f;
	protected static final float LOWER_SCALE = 0.125f;
	/**
	 * Arc2D angles are in degrees counterclockwise from three o'clock. The upper arc runs from 10
	 * to 170 degrees, and the lower from 330 around through the top to 210.
	 */
	protected static final float UPPER_START_ANGLE = 10.0f;
	protected static final float LOWER_START_ANGLE = 330.0f;
	protected static final float UPPER_EXTENT = 160.0f;
	protected static final float LOWER_EXTENT = 240.0f;
	protected Object superObject;

	
	abstract protected void trackPointer(int x, int y);
	abstract protected void onPointerReleased();	
	/**
	 * Moves and drags both report the pointer position, so a subclass can track it with or without
	 * a pressed button.
	 */
	class DialMouseHandler extends MouseInputAdapter {
		private void handlePointer(MouseEvent e) {
			trackPointer(e.getX(), e.getY());
		}
	    public void mouseMoved(MouseEvent e) {
	        super.mouseMoved(e);
			handlePointer(e);
	    }
	    public void mouseDragged(MouseEvent e) {
	        super.mouseDragged(e);
			handlePointer(e);
	    }
	    public void mouseReleased(MouseEvent e) {
	        super.mouseReleased(e);
			onPointerReleased();
	    }

	}

    
	protected int type = TYPE_OVAL;
	protected float centerX, centerY;
	protected Rectangle bounds;
	protected static final int MARGIN = 10;
	public DialGauge() {
		// One handler serves both registrations, since MouseInputAdapter implements both listener
		// interfaces.
		DialMouseHandler mouseHandler = new DialMouseHandler();
		addMouseListener(mouseHandler);
		addMouseMotionListener(mouseHandler);
	}
	
	public void setSuperObject(Object so) {
		superObject = so;
	}
	
	/**
	 * Draws the frame, the dial outline for the given type and crosshair lines through the center;
	 * bounds and center are set by setBounds or setType.
	 */
	public void paintDial(Graphics2D g, int type) {
		Rectangle clientRect = new Rectangle(0, 0, getWidth(), getHeight());
		
		g.setColor(Color.white);
		// The frame starts one pixel outside MARGIN and is two pixels larger, so it encloses the
		// outline drawn within the margin.
		g.fillRoundRect(MARGIN - 1, MARGIN - 1, (clientRect.width - MARGIN * 2) + 2, (clientRect.height - MARGIN * 2) + 2, 5, 5);
		g.setColor(Color.darkGray);
		g.drawRoundRect(MARGIN - 1, MARGIN - 1, (clientRect.width - MARGIN * 2) + 2, (clientRect.height - MARGIN * 2) + 2, 5, 5);

		g.setStroke(new BasicStroke(2));		
		// The outline follows the type argument while center and bounds follow the type field, so
		// the two should match.
		switch (type) {
		case TYPE_OVAL:
			g.drawOval(bounds.x, bounds.y, bounds.width, bounds.height);
			break;
		case TYPE_UPPER_ARC: {
			Arc2D.Float arc = new Arc2D.Float();
			// The radius comes from the horizontal center alone, so the arc fills the width inside
			// the margins.
			arc.setArcByCenter(centerX, centerY, centerX - MARGIN, UPPER_START_ANGLE, UPPER_EXTENT, Arc2D.CHORD);
			g.draw(arc);
			break;
		}
		case TYPE_LOWER_ARC: {
			Arc2D.Float arc = new Arc2D.Float();
			arc.setArcByCenter(centerX, centerY, centerX - MARGIN, LOWER_START_ANGLE, LOWER_EXTENT, Arc2D.CHORD);
			g.draw(arc);
			break;
		}
		}
		g.setStroke(new BasicStroke(1));
		g.drawLine(MARGIN, (int)centerY, clientRect.width - MARGIN, (int)centerY);
		g.drawLine((int)centerX, MARGIN, (int)centerX, clientRect.height - MARGIN);
	}

	/**
	 * Layouts and setSize both end here, so the center and bounds follow every change of size.
	 */
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		setType(type);
	}

	public int getType() {
		return type;
	}
	/**
	 * Resets the center from the size before the arc cases shift centerY down.
	 */
	public void setType(int value) {
		type = value;
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;
		// The radius spans the width inside the margins, and integer division drops odd pixels:
		// width 201 gives centerX 100 and radius 90.
		int radius = (getWidth() - MARGIN * 2) / 2;
		switch (type) {
		case TYPE_OVAL:
			bounds = new Rectangle(MARGIN, MARGIN, getWidth() - MARGIN * 2, getHeight() - MARGIN * 2);
			break;
		case TYPE_UPPER_ARC:
			// For a 200 by 200 panel, centerY 100 becomes 130 and the radius is 90. So the bounds
			// top is 40 and the height is 90 minus 90 times sin 10 degrees, about 74, reaching
			// down to the chord.
			centerY += centerY * UPPER_SCALE;
			bounds = new Rectangle(MARGIN, (int)(centerY - radius),
							radius * 2, (int)(radius - radius * Math.sin(Math.toRadians(UPPER_START_ANGLE))));
			break;
		case TYPE_LOWER_ARC:
			// For a 200 by 200 panel the center drops to 112.5. Since sin 330 degrees is -0.5, the
			// height is 90 plus 45, giving 135.
			centerY += centerY * LOWER_SCALE;
			bounds = new Rectangle(MARGIN, (int)(centerY - radius),
							radius * 2, (int)(radius - radius * Math.sin(Math.toRadians(LOWER_START_ANGLE))));
			break;
		}
	}

}
