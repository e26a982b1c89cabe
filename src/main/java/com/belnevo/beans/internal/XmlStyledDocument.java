package com.belnevo.beans.internal;

import java.awt.Color;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Document that holds XML text and colours its parts: tags, attribute names, attribute values,
 * comments and the text between tags.
 */
public class XmlStyledDocument extends DefaultStyledDocument {
	
	private static final String COMMENT_START = "<!--";
	private static final String COMMENT_END = "-->";
	
	private final SimpleAttributeSet textStyle = createStyle(Color.black, false, false);
	private final SimpleAttributeSet tagStyle = createStyle(new Color(0, 0, 128), true, false);
	private final SimpleAttributeSet attributeNameStyle = createStyle(new Color(128, 0, 128), false, false);
	private final SimpleAttributeSet attributeValueStyle = createStyle(new Color(0, 0, 255), false, false);
	private final SimpleAttributeSet commentStyle = createStyle(new Color(0, 128, 0), false, true);
	
	private static SimpleAttributeSet createStyle(Color color, boolean bold, boolean italic) {
		SimpleAttributeSet style = new SimpleAttributeSet();
		StyleConstants.setForeground(style, color);
		StyleConstants.setBold(style, bold);
		StyleConstants.setItalic(style, italic);
		return style;
	}
	
	/**
	 * Replaces the whole text with the given XML and styles it.
	 */
	public void loadXml(String xml) {
		try {
			remove(0, getLength());
			// All text starts in textStyle; the passes below overwrite only the marked-up parts.
			insertString(0, xml, textStyle);
		} catch(BadLocationException e) {
			e.printStackTrace();
			return;
		}
		
		// Offsets in xml equal document offsets, because the document now holds exactly this
		// string.
		int length = xml.length();
		int i = xml.indexOf('<');
		while(i >= 0) {
			if(xml.startsWith(COMMENT_START, i)) {
				int end = xml.indexOf(COMMENT_END, i + COMMENT_START.length());
				// An unclosed comment runs to the end of the text; otherwise end falls just past
				// "-->". For "<!--a-->" at 0, "-->" is found at 5 and end is 8.
				end = (end < 0) ? length : end + COMMENT_END.length();
				// With replace set to true, textStyle is dropped here, so colour and italics come
				// only from the new set.
				setCharacterAttributes(i, end - i, commentStyle, true);
				i = end;
			} else {
				i = styleTag(xml, i);
			}
			// Text between tags keeps textStyle; the search resumes just after the tag or comment
			// that was styled.
			i = xml.indexOf('<', i);
		}
	}
	
	// Styles the tag that starts at start and returns the index just past it. A '>' inside a
	// quoted value does not end the tag.
	private int styleTag(String xml, int start) {
		int length = xml.length();
		int i = start + 1;
		// The mark of an end tag, a declaration or a processing instruction belongs to the name.
		if(i < length && "/!?".indexOf(xml.charAt(i)) >= 0)
			i++;
		while(i < length && !isDelimiter(xml.charAt(i)))
			i++;
		setCharacterAttributes(start, i - start, tagStyle, true);
		
		while(i < length) {
			char c = xml.charAt(i);
			if(c == '>') {
				setCharacterAttributes(i, 1, tagStyle, true);
				return i + 1;
			} else if(c == '"' || c == '\'') {
				int end = xml.indexOf(c, i + 1);
				// An unclosed quote colours everything up to the end as a value, and the method
				// then returns length.
				end = (end < 0) ? length : end + 1;
				setCharacterAttributes(i, end - i, attributeValueStyle, true);
				i = end;
			} else if(c == '/' || c == '?') {
				// The slash of "/>" and the question mark of "?>" take the tag colour.
				setCharacterAttributes(i, 1, tagStyle, true);
				i++;
			} else if(Character.isWhitespace(c) || c == '=') {
				// Whitespace and '=' keep textStyle.
				i++;
			} else {
				int nameStart = i;
				// A name stops at '=', so in a="1" only a takes the name colour.
				while(i < length && !isDelimiter(xml.charAt(i)) && xml.charAt(i) != '=')
					i++;
				setCharacterAttributes(nameStart, i - nameStart, attributeNameStyle, true);
			}
		}
		// A tag with no closing '>' runs to the end of the text.
		return length;
	}
	
	private static boolean isDelimiter(char c) {
		return Character.isWhitespace(c) || c == '>' || c == '/' || c == '?';
	}
	
}
