/*
 * Home sets this on its root view; returning true for every event keeps touches that no child
 * handles from reaching views behind the fragment.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class HomeRootTouchListener implements OnTouchListener {

    final Home home;

    HomeRootTouchListener(final Home fragmentHome) {
        super();
        home = fragmentHome;
    }

    // Consumes every touch on the root view.
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }

}
