/*
 * Scroll pane showing XML text from a styled document, with a line-number ruler as its row header;
 * setXmlContent loads new text into the document that both views share.
 */
package com.belnevo.ui.swing.xmlpanel;

import com.belnevo.beans.internal.LineNumberRuler;
import com.belnevo.beans.internal.TabbedTextPane;
import com.belnevo.beans.internal.XmlStyledDocument;

import javax.swing.JScrollPane;

public class XmlView extends JScrollPane
{
	XmlStyledDocument model = new XmlStyledDocument();
	TabbedTextPane textArea = new TabbedTextPane(model);
	LineNumberRuler rowHeader;

	public XmlView()
	{
		super();
		// The viewport takes the text pane's background, so any area below short content matches
		// the text.
		getViewport().setBackground(textArea.getBackground());
		rowHeader = new LineNumberRuler(model, textArea);
		setViewportView(textArea);
		setRowHeaderView(rowHeader);

		
	}
	public void setXmlContent(String text)
	{
		model.loadXml(text);
	}
}
