/*
 * PeriodInfoFragment installs this on its root view in onCreateView; onTouch answers true for
 * every event, whatever the view or action.
 */
package com.veltadex.pregnant.views.fragments.person;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

// 实现了OnTouchListener  接口，触控时间不再往其它层的控件传递...

final class TouchConsumeListener implements OnTouchListener {
	
	final PeriodInfoFragment outer;
	
	TouchConsumeListener(PeriodInfoFragment outer) {
		this.outer = outer;
	}

	public final boolean onTouch(View v, MotionEvent ev) {
		return true;
	}
}
