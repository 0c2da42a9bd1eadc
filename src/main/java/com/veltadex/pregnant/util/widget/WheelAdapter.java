/*
 * Wraps a label array; a null array counts as zero items.
 */
package com.veltadex.pregnant.util.widget;

/**
 * The rows of a WheelView: a fixed array of labels.
 */
public class WheelAdapter {

	private final String[] items;

	public WheelAdapter(String[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	public String getItem(int index) {
		// There is no range check, so an index outside the array throws.
		return items[index];
	}
}
