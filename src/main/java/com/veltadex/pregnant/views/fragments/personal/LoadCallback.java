/*
 * Handles the result of pulling data from the server. Success starts a new thread running
 * LoadRunnable. Failure and error both dismiss the loading popup, which is reached through the
 * owner of the owning handler, and error also shows a network error dialog.
 */
package com.veltadex.pregnant.views.fragments.personal;

import com.veltadex.pregnant.stats.SyncListener;
import com.veltadex.pregnant.util.RecordDialogs;

/**
 * 从服务端拉取最新数据的回调.
 * 
 * @file LoadCallback.java
 *
 */
final class LoadCallback implements SyncListener {
  /**
   * 登录结果处理类的引用.
   */
  final LoginResultHandler owner;
  
  LoadCallback(final LoginResultHandler aOwner) {
    super();
    
    this.owner = aOwner;
  }//LoadCallback()

  @Override
  public final void onSuccess() {
    new Thread(new LoadRunnable(this)).start();
  }

  @Override
  public final void onFailure() {
    this.owner.owner.loadingPopup.dismiss();
  }

  @Override
  public final void onError() {
    
    this.owner.owner.loadingPopup.dismiss();
    new RecordDialogs().showMessageDialog(this.owner.owner.getActivity(),
        "网络不给力哦～", "错误提示");
  }

}//end of class LoadCallback
