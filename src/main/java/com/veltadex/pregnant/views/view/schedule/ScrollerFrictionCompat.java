/*
 * Kept in a class of its own, so the API 11 method is resolved only when this is called, which
 * happens on devices that have it.
 */
package com.veltadex.pregnant.views.view.schedule;

import android.widget.Scroller;

/**
 * Scroller.setFriction (API 11), called only on API 11 and later.
 */
final class ScrollerFrictionCompat {

	static void setFriction(Scroller scroller, float friction) {
		scroller.setFriction(friction);
	}
}
