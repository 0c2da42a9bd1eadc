/*
 * Touch listener for the lock layer: any touch calls the root activity's showKeyboard and returns
 * true, so the touch goes no further.
 */
package com.veltadex.pregnant.views.activitys;

import android.view.MotionEvent;
import android.view.View;

/** @explain 让输入框获取焦点的监听 */
final class FocusTouchListener implements View.OnTouchListener {
   final RootActivity activity;

   FocusTouchListener(final RootActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(final View v, final MotionEvent event) {
      activity.showKeyboard();
      return true;
   }
}
