/*
 * A plain bean for the bean-info tests. It has a title, a count starting at 3, and an items array
 * exposed both as a whole and by index, plus reset, which zeroes count.
 */
package com.belnevo.beans.beaninfo;

public class Gadget {
	private String title = "dial";
	private int count = 3;
	private String[] items = { "first", "second" };
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public int getCount() {
		return count;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public String[] getItems() {
		return items;
	}
	
	public void setItems(String[] items) {
		this.items = items;
	}
	
	public String getItems(int index) {
		return items[index];
	}
	
	public void setItems(int index, String item) {
		items[index] = item;
	}
	
	public void reset() {
		count = 0;
	}
}
