package com.belnevo.beans.internal;

import com.belnevo.utils.Painter;

/**
 * Renders values as text using Painter.toStringNice; null is
 * rendered as an empty string.
 */
public class NiceTextRenderer extends BaseCellRenderer {
	
	@Override
	protected String getDisplayText(Object inValue, int inIndex) {
		// The null check is needed because Painter.toStringNice is never given a null here.
		if (inValue == null) {
			return "";
		}
		return Painter.toStringNice(inValue);
	}

}
