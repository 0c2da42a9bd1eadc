/*
 * Swallows every touch on the view it is attached to, so touches on the cover image in
 * RootActivity never reach the views beneath it.
 */
package com.veltadex.pregnant.views.activitys;

import android.view.MotionEvent;
import android.view.View;

/** @explain 消耗掉触摸事件 */
final class ConsumeTouchListener implements View.OnTouchListener {
   final RootActivity activity;

   ConsumeTouchListener(final RootActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(final View v, final MotionEvent event) {
      return true;
   }

}
