package com.veltadex.pregnant.views.fragments.personal;

/**
 * 同步成功后在后台执行, 完成后通知登录页.
 * 
 * @file LoadRunnable.java
 *
 */
final class LoadRunnable implements Runnable {
  
  /**
   * 拉取登录结果的回调类.
   */
  private final LoadCallback parent;
  
  LoadRunnable(final LoadCallback aOwner) {
    super();
    this.parent = aOwner;
  }//LoadRunnable()

  @Override
  public final void run() {
    
    // This runs off the UI thread, so the UI is not touched here. Message 1 is posted to the login
    // page's handler instead.
    LoginFragment.updateMenses();
    
    this.parent.owner.owner.handler.sendEmptyMessage(1);
  }

}//end of class LoadRunnable
