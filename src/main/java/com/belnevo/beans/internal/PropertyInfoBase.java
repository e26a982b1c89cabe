package com.belnevo.beans.internal;

import java.beans.FeatureDescriptor;
import java.util.ResourceBundle;

/**
 * What the table rows of a BeanInfo share: the feature name, the bundle keys of its display text
 * and the expert and hidden flags.
 */
public class PropertyInfoBase {
	protected String name;
	protected String displayName;
	protected String shortDescription;
	protected boolean expert;
	protected boolean hidden;
	
	public PropertyInfoBase(String name, String displayName, String shortDescription, boolean expert, boolean hidden) {
		this.name = name;
		this.displayName = displayName;
		this.shortDescription = shortDescription;
		this.expert = expert;
		this.hidden = hidden;
	}
	
	/**
	 * displayName and shortDescription are bundle keys. Without a bundle the descriptor keeps its
	 * introspected text.
	 */
	protected void applyAttributes(ResourceBundle resources, FeatureDescriptor fd) {
		if(resources != null) {
			if(displayName != null)
				fd.setDisplayName(resources.getString(displayName));
			if(shortDescription != null)
				fd.setShortDescription(resources.getString(shortDescription));
		}
		
		// The flags are applied with or without a bundle and override what introspection found.
		fd.setExpert(expert);
		fd.setHidden(hidden);
	}
	
}
