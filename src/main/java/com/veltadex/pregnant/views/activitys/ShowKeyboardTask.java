/*
 * TimerTask that RootActivity.onResume schedules 500 ms after the password field requests focus.
 * It asks InputMethodManager to show the soft keyboard for that field, and it runs on the Timer's
 * own thread.
 */
package com.veltadex.pregnant.views.activitys;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/** @explain 显示键盘 */
final class ShowKeyboardTask extends TimerTask {
   final RootActivity activity;

   ShowKeyboardTask(final RootActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void run() {
      final InputMethodManager mInputMethodManager = (InputMethodManager) activity.passwordInput.getContext().getSystemService(
               Context.INPUT_METHOD_SERVICE);
      mInputMethodManager.showSoftInput(activity.passwordInput, 0);
   }
}
