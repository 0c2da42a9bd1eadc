/*
 * Returns true for every touch that reaches the edit screen's root view, so those touches stop
 * there and are not passed further.
 */
package com.veltadex.pregnant.views.fragments.person;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class EditTouchConsumeListener implements OnTouchListener {
	
	final PeriodInfoEditFragment outer;
	
	EditTouchConsumeListener(PeriodInfoEditFragment outer) {
		this.outer = outer;
	}

	public final boolean onTouch(View v, MotionEvent ev) {
		return true;
	}
}
