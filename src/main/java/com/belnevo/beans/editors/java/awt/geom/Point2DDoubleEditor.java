/*
 * Edits a Point2D.Double as two double text fields, one per coordinate, which PointEditorBase gets
 * through the create hooks. updateFields copies an incoming point's x and y into the fields.
 * getValue builds a new point from whatever the fields hold, and getJavaInitializationString turns
 * that point into a constructor expression.
 */
package com.belnevo.beans.editors.java.awt.geom;

import com.belnevo.beans.internal.PointEditorBase;
import com.belnevo.ui.swing.components.textinput.DoubleTextField;
import com.belnevo.ui.swing.components.textinput.InputTextField;

import java.awt.geom.Point2D;

public class Point2DDoubleEditor extends PointEditorBase
{
    @Override
    protected InputTextField createXTextField()
    {
        DoubleTextField res = new DoubleTextField(this);
        // The range is opened to both infinities, so no finite coordinate falls outside it.
        res.setRangeLow(Double.NEGATIVE_INFINITY);
        res.setRangeHigh(Double.POSITIVE_INFINITY);
        res.sizeToFit();
        
        return res;
    }

    @Override
    protected InputTextField createYTextField()
    {
        DoubleTextField res = new DoubleTextField(this);
        res.setRangeLow(Double.NEGATIVE_INFINITY);
        res.setRangeHigh(Double.POSITIVE_INFINITY);
        res.sizeToFit();
        
        return res;
    }

    @Override
    protected void updateFields(Object value)
    {
        // A value of another type throws ClassCastException here, and null throws
        // NullPointerException on the next line.
        Point2D.Double point = (Point2D.Double)value;
        ((DoubleTextField)getXTextField()).setValue(point.x);
        ((DoubleTextField)getYTextField()).setValue(point.y);
    }

    public Object getValue()
    {
        // Builds a fresh point on each call from the fields' current contents, not from the last
        // value passed in.
        return new Point2D.Double(
            ((DoubleTextField)getXTextField()).getDoubleValue(),
            ((DoubleTextField)getYTextField()).getDoubleValue());
    }

    public String getJavaInitializationString()
    {
        // Double.toString gives plain literals, so for example x=1.5, y=-2.0 yields "new
        // java.awt.geom.Point2D.Double(1.5,-2.0)".
        Point2D.Double point = (Point2D.Double)getValue();
        return "new java.awt.geom.Point2D.Double(" +
            Double.toString(point.x) + "," +
            Double.toString(point.y) + ")";
    }
}
