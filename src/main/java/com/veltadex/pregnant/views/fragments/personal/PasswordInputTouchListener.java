/*
 * Attached to the password screen's root view by PasswordInputFragment. It keeps a reference to
 * that fragment, but onTouch does not use it.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.MotionEvent;
import android.view.View;

final class PasswordInputTouchListener implements View.OnTouchListener {
    PasswordInputTouchListener(PasswordInputFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Consumes every touch so nothing beneath the password screen receives it.
     */
    public final boolean onTouch(View v, MotionEvent event) {
	return true;
    }
    
    final PasswordInputFragment fragment;
}
