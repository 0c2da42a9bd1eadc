/*
 * Receives the outcome of a registration request started by RegisterFragment. Every callback first
 * resets the fragment's submitting flag to 0 so a later tap can submit again. Failure shows a
 * network error dialog. Success shows a confirmation dialog and opens the next step. onUpdate maps
 * the server's error_code to a message.
 */
package com.veltadex.pregnant.views.fragments.personal;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.account.LoginCallback;
import com.veltadex.pregnant.util.RecordDialogs;

/**
 * 注册回调.
 * 
 * @file RegisterCallback.java
 *
 */
final class RegisterCallback implements LoginCallback {

  /** 注册页面. */
  private final RegisterFragment fragment;
  
  /**
   * 对话框.
   */
  private final RecordDialogs dialog;

  RegisterCallback(final RegisterFragment aFragment,
      final RecordDialogs aDialog) {
    super();
    
    this.fragment = aFragment;
    this.dialog = aDialog;
  }//RegisterCallback()

  @Override
  public final void onFailure() {
    
    this.fragment.submitting = 0;
    this.dialog.showMessageDialog(this.fragment.getActivity(), 
        this.fragment.getActivity().getString(R.string.network_errorinfo), 
        this.fragment.getActivity().getString(R.string.dialog_title));
  }

  @Override
  public final void onSuccess(final TableRow[] aArray) {

    this.fragment.submitting = 0;

    new StringBuilder().append(aArray[0].toJson()).append(" ||| ")
        .append(aArray[1].toJson());
    this.dialog.showMessageDialog(this.fragment.getActivity(), 
        "注册成功", 
        "注册成功");

    // openNextStep replaces the page with PregnancyPrepFragment after the success dialog has been
    // shown.
    this.fragment.openNextStep();
  }

  @Override
  public final void onUpdate(final TableRow[] aArray) {
    
    this.fragment.submitting = 0;

    // Only the first row's error_code is read. Codes other than the three compared below show no
    // dialog, though submitting has already been reset. Example: "288042" shows the message that
    // the email address is already in use.
    final String errorCode = aArray[0]
        .getValue("error_code");

    if ("288008".equals(errorCode)) {
      this.dialog.showMessageDialog(this.fragment.getActivity(), 
      "用户名已经存在", 
      this.fragment.getActivity().getString(R.string.dialog_title));

    } else if ("288042".equals(errorCode)) {
      this.dialog.showMessageDialog(this.fragment.getActivity(), 
      "邮箱地址已经使用", 
      this.fragment.getActivity().getString(R.string.dialog_title));

    } else if ("288007".equals(errorCode)) {
      this.dialog.showMessageDialog(this.fragment.getActivity(), 
      "账号被冻结", 
      this.fragment.getActivity().getString(R.string.dialog_title));

    }

  }//onUpdate

}//end of class RegisterCallback
