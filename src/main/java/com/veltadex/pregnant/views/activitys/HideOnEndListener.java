/*
 * Animation listener that hides the splash image when its fade-out ends. It uses GONE so the view
 * also stops taking layout space; repeat and start events are ignored.
 */
package com.veltadex.pregnant.views.activitys;

import android.view.View;
import android.view.animation.Animation;

/** @explain 动画结束监听 */
final class HideOnEndListener implements Animation.AnimationListener {
   final WelcomeActivity activity;

   HideOnEndListener(final WelcomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAnimationEnd(final Animation animation) {
      activity.splashImage.setVisibility(View.GONE);
   }

   @Override
   public final void onAnimationRepeat(final Animation animation) {
   }

   @Override
   public final void onAnimationStart(final Animation animation) {
   }
}
