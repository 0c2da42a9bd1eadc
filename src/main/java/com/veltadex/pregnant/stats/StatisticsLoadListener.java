/*
 * Callback for the cycle list; StatisticsLoadTask passes an empty list, not null, when no cycles
 * are found.
 */
package com.veltadex.pregnant.stats;

import java.util.ArrayList;

public interface StatisticsLoadListener {

	void onLoaded(ArrayList<StatisticsItem> datas);
	
}
