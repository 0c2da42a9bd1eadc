/*
 * Consumes every touch on the user detail root view, because onTouch always returns true.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
	final UserDetailFragment host;
	ConsumeTouchListener(UserDetailFragment host){
		this.host = host;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
