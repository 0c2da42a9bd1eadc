/*
 * Posted by WelcomeActivity 500 ms after its first start, this task loads the fadeout animation
 * and keeps its final state. It starts the animation on the splash image, and HideOnEndListener
 * removes the image once the animation ends.
 */
package com.veltadex.pregnant.views.activitys;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.veltadex.pregnant.R;

/** @explain 开始动画 */
final class StartAnimationTask implements Runnable {
   final WelcomeActivity activity;

   StartAnimationTask(final WelcomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      // 延迟启动动画
      final Animation fadeAnim = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
      // 保持形变
      fadeAnim.setFillAfter(true);
      // 设置渐变动画监听
      fadeAnim.setAnimationListener(new HideOnEndListener(activity));
      // 执行动画
      activity.splashImage.startAnimation(fadeAnim);
   }
}
