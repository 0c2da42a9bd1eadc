/*
 * Consumes every touch on the login page's root view by returning true, so the event is handled
 * there and goes no further.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.MotionEvent;
import android.view.View;

final class LoginTouchBlocker implements View.OnTouchListener {
    final LoginFragment owner;

    LoginTouchBlocker(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return true;
    }
}
