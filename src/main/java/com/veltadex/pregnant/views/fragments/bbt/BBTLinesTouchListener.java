/*
 * Consumes every touch on the BBT lines page root, because onTouch always returns true.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.view.MotionEvent;
import android.view.View;

final class BBTLinesTouchListener implements View.OnTouchListener {

	final BBTLinesFragment host;
	BBTLinesTouchListener(BBTLinesFragment host){ this.host = host; }
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
