/*
 * Launch screen that shows a splash image. On the first onStart it posts two delayed tasks on its
 * handler: a fade of the splash after 500 ms, and after 1000 ms GuideOrRootTask, which either
 * opens RootActivity through goToRoot or shows the guide fragment. The started flag stops a
 * restart from posting them again, and onDestroy removes any tasks still pending. finish is
 * overridden so every exit, including goToRoot, plays the same zoom and fade transition.
 */
package com.veltadex.pregnant.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.env.AppEnvironment;
import com.veltadex.pregnant.util.Logger;
import com.umeng.analytics.MobclickAgent;

/** @explain 欢迎Activity */
public class WelcomeActivity extends FragmentActivity {
   /** handler */
   private Handler handler;
   /** 是否已安排启动任务 */
   private boolean started;

   /** 起始图片 */
   ImageView splashImage;

   /*
    * (非 Javadoc) 方法名：goToRoot
    * @说明: 跳转到RootActivity
    */
   final void goToRoot() {
      // The root activity is started before this one finishes, so pressing back on the root screen
      // does not return to the splash.
      final Intent intent = new Intent(this, RootActivity.class);
      startActivity(intent);
      finish();
   }

   @Override
   public void finish() {
      super.finish();
      // overridePendingTransition has to be called right after finish for the custom animations to
      // apply to this exit.
      overridePendingTransition(R.anim.zoom_add_fade, R.anim.fadeout);
   }

   @Override
   protected void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_welcome);

      splashImage = (ImageView) findViewById(R.id.start_image);
      started = false;
      handler = new WelcomeHandler(this);

      // Device info is gathered here, before it is logged below; RootActivity gathers it too when
      // it is opened without this screen.
      AppEnvironment.getInstance().initDeviceInfo(this);

      // 获取友盟在线参数
      MobclickAgent.updateOnlineConfig(this);

      Logger.logInfo("WelcomeActivity", AppEnvironment.getInstance().getDeviceInfo().toString());
   }

   @Override
   protected void onDestroy() {
      Logger.logInfo("WelcomeActivity", " **welcome destory** ");
      // The start tasks not run yet must not open the next screen for a finished instance.
      handler.removeCallbacksAndMessages(null);
      super.onDestroy();
   }

   @Override
   protected void onPause() {
      super.onPause();
      MobclickAgent.onPause(this);
   }

   @Override
   protected void onResume() {
      super.onResume();
      MobclickAgent.onResume(this);
   }

   @Override
   protected void onStart() {

      // onStart runs again after each stop, e.g. when the user leaves and returns during the
      // splash; the flag keeps the two tasks to one posting per instance.
      if (!started) {
         // 图片停顿500毫秒
         handler.postDelayed(new StartAnimationTask(this), 500);

         // 1000毫秒后检查引导状态
         handler.postDelayed(new GuideOrRootTask(this), 1000);
         started = true;
      }

      super.onStart();
   }
}
