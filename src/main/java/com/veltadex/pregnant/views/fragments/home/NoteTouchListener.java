/*
 * NoteFragment installs this listener on its root view in onCreateView; onTouch ignores both the
 * view and the event and answers true.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * 消费笔记页面的触摸事件，不传给下层视图
 */
final class NoteTouchListener implements OnTouchListener {
    final NoteFragment fragment;

    NoteTouchListener(NoteFragment noteFragment) {
        this.fragment = noteFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
