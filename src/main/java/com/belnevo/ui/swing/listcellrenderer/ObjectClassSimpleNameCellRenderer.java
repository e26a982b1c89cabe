/*
 * Labels each non-null list entry as its index in brackets followed by the simple class name from
 * Misc; null gives empty text.
 */
package com.belnevo.ui.swing.listcellrenderer;

import com.belnevo.beans.internal.BaseCellRenderer;
import com.belnevo.utils.Misc;

public class ObjectClassSimpleNameCellRenderer extends BaseCellRenderer
{
	@Override
	protected String getDisplayText(Object value, int index)
	{
		if(value == null)
		{
			return "";
		}
		return "[" + Integer.toString(index) + "] " + Misc.getSimpleClassName(value.getClass());
	}
}
