/*
 * Created by Home's constructor and held in its touchListener field; onTouch returns true for
 * every event, marking each touch as consumed.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class HomeTouchListener implements OnTouchListener {

    final Home home;

    HomeTouchListener(final Home fragmentHome) {
        super();
        home = fragmentHome;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }

}
