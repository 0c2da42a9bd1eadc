package com.veltadex.pregnant.views.view.schedule;

/**
 * Told when ScheduleListView comes to rest aligned on an item.
 */
public interface OnPageSelectedListener {

	/**
	 * @param position first visible adapter position
	 * @param isToday  whether that is the start position, i.e. today is centred
	 */
	void onPageSelected(int position, boolean isToday);
}
