/*
 * Presents a list of objects through ObjectListModel without adding behavior.
 */
package com.belnevo.beans.internal;

import java.util.List;

public class ListDataAdapter extends ObjectListModel
{
	public ListDataAdapter(List<Object> list)
	{
		super(list);
	}
}
