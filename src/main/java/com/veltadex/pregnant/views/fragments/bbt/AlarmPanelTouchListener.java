package com.veltadex.pregnant.views.fragments.bbt;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch so it never reaches views under the alarm panel.
 */
final class AlarmPanelTouchListener implements View.OnTouchListener {
	
	final AlarmFragment host;
	AlarmPanelTouchListener(AlarmFragment host){ this.host = host; }
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
