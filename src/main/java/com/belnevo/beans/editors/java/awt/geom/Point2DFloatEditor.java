/*
 * Edits a Point2D.Float as two float text fields, which PointEditorBase gets through the create
 * hooks, and paints the current point as text. updateFields writes an incoming point's coordinates
 * into the fields. getValue, the initialization string and paintValue all read back through
 * getValue, so they show what has been typed rather than the last value set.
 */
package com.belnevo.beans.editors.java.awt.geom;

import com.belnevo.beans.internal.PointEditorBase;
import com.belnevo.ui.swing.components.textinput.FloatTextField;
import com.belnevo.ui.swing.components.textinput.InputTextField;
import com.belnevo.utils.Painter;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

public class Point2DFloatEditor extends PointEditorBase
{
    @Override
    protected InputTextField createXTextField()
    {
        FloatTextField res = new FloatTextField(this);
        // Float infinities as bounds leave every finite float inside the field's range.
        res.setRangeLow(Float.NEGATIVE_INFINITY);
        res.setRangeHigh(Float.POSITIVE_INFINITY);
        res.sizeToFit();
        
        return res;
    }

    @Override
    protected InputTextField createYTextField()
    {
        FloatTextField res = new FloatTextField(this);
        res.setRangeLow(Float.NEGATIVE_INFINITY);
        res.setRangeHigh(Float.POSITIVE_INFINITY);
        res.sizeToFit();
        
        return res;
    }

    @Override
    protected void updateFields(Object value)
    {
        // The cast rejects any value that is not a Point2D.Float, including a Point2D.Double.
        Point2D.Float point = (Point2D.Float)value;
        ((FloatTextField)getXTextField()).setValue(point.x);
        ((FloatTextField)getYTextField()).setValue(point.y);
    }

    public Object getValue()
    {
        return new Point2D.Float(
            ((FloatTextField)getXTextField()).getFloatValue(),
            ((FloatTextField)getYTextField()).getFloatValue());
    }

    public String getJavaInitializationString()
    {
        // Each literal gets an "f" suffix for the float constructor, so x=1.5, y=2.0 gives "new
        // java.awt.geom.Point2D.Float(1.5f,2.0f)".
        Point2D.Float point = (Point2D.Float)getValue();
        return "new java.awt.geom.Point2D.Float(" +
            Float.toString(point.x) + "f," +
            Float.toString(point.y) + "f)";
    }
    
    /**
     * Draws the point into the cell box as text, so x=1.5, y=2.0 draws "[x: 1.5 ,y: 2.0 ]".
     */
    public void paintValue(Graphics gfx, Rectangle box)
    {
        Point2D.Float point = (Point2D.Float)getValue();
        Painter.drawString(
            gfx, 
            box, 
            "[x: " + point.x + " ,y: " + point.y + " ]");
    }
}
