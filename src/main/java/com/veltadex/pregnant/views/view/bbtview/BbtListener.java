/*
 * Callback through which BbtManager announces each cycle it has loaded.
 */
package com.veltadex.pregnant.views.view.bbtview;

import com.veltadex.pregnant.views.cycle.CycleItem;

public interface BbtListener {
	public abstract void onCycleChanged(CycleItem newCycle);
	
}
