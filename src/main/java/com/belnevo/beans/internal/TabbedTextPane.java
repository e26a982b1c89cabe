/*
 * Shows an XmlStyledDocument read-only on a white, borderless pane. Tab stops are placed four 'w'
 * widths apart, measured once at construction from the font in use then.
 */
package com.belnevo.beans.internal;

import com.belnevo.utils.Misc;

import java.awt.Color;
import java.awt.FontMetrics;

import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.TabSet;
import javax.swing.text.TabStop;

public class TabbedTextPane extends JTextPane {

	private static final int TAB_STOP_COUNT = 20;
	private static final int DEFAULT_TAB_SIZE = 4;
	private static final Color BACKGROUND_COLOR = Color.WHITE;
	
	public TabbedTextPane(XmlStyledDocument insDocument) {
		super(insDocument);
		setBorder(Misc.EMPTY_BORDER);
		setBackground(BACKGROUND_COLOR);
		setEditable(false);
		initTabs();
	}

	@Override
	public boolean getScrollableTracksViewportWidth() {
		// Returning false stops the text from being wrapped to the viewport width, so long lines
		// extend sideways inside a scroll pane.
		return false;
	}
	
	// Width of the given number of 'w' characters in the current font.
	private int measureTabWidth(int insTabSize) {
		FontMetrics fm = getFontMetrics(getFont());
		int w = fm.charWidth('w');
		return insTabSize * w;
	}
	
	private void initTabs() {
		setTabSize(DEFAULT_TAB_SIZE);
	}

	private void setTabSize(int insSize) {

		int tabWidth = measureTabWidth(insSize);
		
		TabStop[] tabs = new TabStop[TAB_STOP_COUNT];
		for (int i = 0; i < tabs.length; i++) {
			int tab = i + 1;
			// Stops fall at multiples of the tab width: if 'w' is 7 pixels wide, the width is 28
			// and the 20 stops run 28, 56, up to 560.
			tabs[i] = new TabStop(tab * tabWidth);
		}

		TabSet tabSet = new TabSet(tabs);
		SimpleAttributeSet attributes = new SimpleAttributeSet();
		StyleConstants.setTabSet(attributes, tabSet);
		int length = getDocument().getLength();
		
		StyledDocument sDoc = getStyledDocument();
		// Covers only the text present now, and merges with existing paragraph attributes because
		// replace is false.
		sDoc.setParagraphAttributes(0, length, attributes, false);
	}
	
}
