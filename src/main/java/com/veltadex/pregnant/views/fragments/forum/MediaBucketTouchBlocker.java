/*
 * Consumes every touch on the bucket screen's root view by returning true, so none goes further.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.MotionEvent;
import android.view.View;

final class MediaBucketTouchBlocker implements View.OnTouchListener {
	final MediaBucketFragment owner;

	MediaBucketTouchBlocker (MediaBucketFragment owner) {
		this.owner = owner;
	}

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
