/*
 * Handler for WelcomeActivity that ignores every message; the activity uses it only to post
 * delayed runnables and to cancel them in onDestroy.
 */
package com.veltadex.pregnant.views.activitys;

import android.os.Handler;
import android.os.Message;

/** @explain welcome事件处理类 */
final class WelcomeHandler extends Handler {
   final WelcomeActivity activity;

   WelcomeHandler(final WelcomeActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void handleMessage(final Message msg) {
   }
}
