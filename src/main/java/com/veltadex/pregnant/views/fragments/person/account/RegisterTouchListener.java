/*
 * Swallows every touch on the register root by returning true, so touches never pass through to
 * the views beneath it.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

// 禁止穿透等touch事件
final class RegisterTouchListener implements OnTouchListener {
    final RegisterFragment fragment;

    RegisterTouchListener(RegisterFragment fr) {
        this.fragment = fr;

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
