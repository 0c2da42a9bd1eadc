/*
 * Bound to the looper of the thread that creates it, which is the main thread in
 * MenstrualInfoFragment.onCreateView. It reacts only to message 1 from SaveRunnable. It clears
 * submitting, dismisses the progress popup, sends 6000 to the handler registered as
 * fragment_personal, and pops four back stack entries to leave the flow.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.os.Handler;
import android.os.Message;

import com.veltadex.pregnant.util.HandlerRegistry;

/**
 *  数据同步结果的处理类.
 *
 * @file SyncResultHandler.java
 *
 */
final class SyncResultHandler extends Handler {
  
  /**
   * 月经信息页.
   */
  private final MenstrualInfoFragment fragment;
  
  SyncResultHandler(final MenstrualInfoFragment aFragment) {
    super();

    this.fragment = aFragment;
  }//SyncResultHandler()

  public final void handleMessage(final Message msg) {

    if (1 == msg.what) {
      this.fragment.submitting = false;
      this.fragment.progressPopup.dismiss();

      // 向个人页发送消息.
      HandlerRegistry.getInstance().sendMessage(
          "fragment_personal", 6000);
      // popBackStack is queued rather than immediate, so the four calls run in order and remove up
      // to four of the most recent entries.
      this.fragment.getActivity().getSupportFragmentManager().popBackStack();
      this.fragment.getActivity().getSupportFragmentManager().popBackStack();
      this.fragment.getActivity().getSupportFragmentManager().popBackStack();
      this.fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
  }//handleMessage
}//end of class SyncResultHandler
