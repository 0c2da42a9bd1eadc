/*
 * Isolates the API 14 call in its own class, so it is resolved only where it is actually called.
 */
package com.veltadex.pregnant.views.view.schedule;

import android.widget.Scroller;

/**
 * Scroller.getCurrVelocity (API 14), called only on API 14 and later.
 */
final class ScrollerVelocityCompat {

	static float getCurrVelocity(Scroller scroller) {
		return scroller.getCurrVelocity();
	}
}
