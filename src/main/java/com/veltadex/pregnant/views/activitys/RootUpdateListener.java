/*
 * Receives the result of the Umeng update check started in RootActivity.onCreate. For status 0 it
 * shows Umeng's update dialog with the returned info, using the context saved by the activity;
 * every other status is ignored.
 */
package com.veltadex.pregnant.views.activitys;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/** @explain Root的更新监听，用于获取新版本信息 */
final class RootUpdateListener implements UmengUpdateListener {
   final RootActivity activity;

   RootUpdateListener(final RootActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onUpdateReturned(final int updateStatus, final UpdateResponse updateInfo) {
      switch (updateStatus) {
         // 有更新
         case 0:
            UmengUpdateAgent.showUpdateDialog(activity.context, updateInfo);
            break;
         default:
            break;
      }
   }
}
