/*
 * Handler created by RootActivity and registered as "root_activity". It acts on two message codes:
 * 900 hides the lock layer, and 6001 hides the cover image, recycles its "mark" bitmap and drops
 * the activity's reference to it. Any other code is ignored.
 */
package com.veltadex.pregnant.views.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.veltadex.pregnant.data.image.ImageViewRecycler;

/** @explain RootActivity的事件接收 */

final class RootHandler extends Handler {
   final RootActivity activity;

   RootHandler(final RootActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void handleMessage(final Message msg) {
      switch (msg.what) {
         // 隐藏数字锁界面
         case 900:
            activity.lockLayer.setVisibility(View.GONE);
            break;
         // 移除覆盖图片
         case 6001:

            activity.adImage.setVisibility(View.GONE);
            ImageViewRecycler.recycle("mark");
            activity.adImage = null;
            break;
         default:
            break;
      }
   }
}
