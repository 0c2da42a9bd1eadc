/*
 * Callback for calendar loads; the list it gets is null when no days are stored at all.
 */
package com.veltadex.pregnant.stats;

import com.veltadex.pregnant.views.view.calendar.CalendarItem;

import java.util.ArrayList;

public interface CalendarLoadListener {

	void onLoaded(ArrayList<CalendarItem> datas);
	
}
