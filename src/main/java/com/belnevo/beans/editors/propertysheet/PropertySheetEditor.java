/*
 * A ControlPropertyEditor that declares itself paintable. It draws its value in the cell as the
 * text Painter.toStringNice produces, and editing goes through the inherited nested property
 * sheet.
 */
package com.belnevo.beans.editors.propertysheet;

import com.belnevo.beans.internal.ControlPropertyEditor;
import com.belnevo.utils.Painter;

import java.awt.Graphics;
import java.awt.Rectangle;

public class PropertySheetEditor extends ControlPropertyEditor
{
    public boolean isPaintable() 
    {
        return true;
    }

    public void paintValue(Graphics gfx, Rectangle box)
    {
        Painter.drawString(gfx, box, Painter.toStringNice(getValue()));
    }
}
