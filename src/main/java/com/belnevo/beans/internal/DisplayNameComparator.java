/*
 * Orders PropertyRecord objects by their descriptors' display names using String.compareTo, which
 * is case-sensitive; any other argument type fails the cast.
 */
package com.belnevo.beans.internal;

import java.beans.PropertyDescriptor;
import java.util.Comparator;

public class DisplayNameComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		PropertyRecord rec1 = (PropertyRecord)o1;
		PropertyRecord rec2 = (PropertyRecord)o2;
		
		PropertyDescriptor desc1 = rec1.getDescriptor();
		PropertyDescriptor desc2 = rec2.getDescriptor();
		String name1 = desc1.getDisplayName();
		String name2 = desc2.getDisplayName();
		return name1.compareTo(name2);
	}

}
