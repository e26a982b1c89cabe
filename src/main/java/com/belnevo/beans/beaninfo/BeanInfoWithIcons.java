/*
 * Adds icons to the table-driven BeanInfo. Images are either passed in or loaded by name through
 * SimpleBeanInfo.loadImage, and getIcon maps a BeanInfo icon kind to an array slot.
 */
package com.belnevo.beans.beaninfo;

import java.awt.Image;

public abstract class BeanInfoWithIcons extends BeanInfoNoIcons {
	private Image[] icons;
	private String[] iconNames;
	
	public BeanInfoWithIcons(BeanInfoData data, String[] iconNameArray) {
		this(data, iconNameArray, null);
	}
	
	public BeanInfoWithIcons(BeanInfoData data, String[] iconNameArray, Image[] images) {
		super(data);
		iconNames = iconNameArray;
		if(images != null)
			icons = images;
		else {
			loadIcons();
		}
	}
	

	private void loadIcons() {
		icons = new Image[iconNames.length];
		
		for(int i = 0; i < icons.length; i++) {
			icons[i] = loadImage(iconNames[i]);
		}
	}
	
	public Image getIcon(int parm) {		
		if(icons == null && iconNames != null)
			loadIcons();
	
		// Icon kinds start at 1 (ICON_COLOR_16x16), so kind 1 reads slot 0 and kind 4
		// (ICON_MONO_32x32) reads slot 3. A kind past the end of the array gives null.
		parm--;
		if(parm < icons.length)			
			return icons[parm];
		else 
			return null;
	}   
	

   
}
