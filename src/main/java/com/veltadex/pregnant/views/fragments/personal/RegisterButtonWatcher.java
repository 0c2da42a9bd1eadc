/*
 * Enables the registration submit button only while email, username and password all have text and
 * the agreement is checked; otherwise it greys the button out and makes it unclickable. One
 * instance is attached to each of the three fields. The check reads the fragment's fields rather
 * than the changed text, so a change in any field re-evaluates all four conditions.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import com.veltadex.pregnant.R;

/**
 * 注册页面提交按钮的输入联动.
 * 
 * @file RegisterButtonWatcher.java
 *
 */
final class RegisterButtonWatcher implements TextWatcher {
  
  /**
   * 提交按钮.
   */
  private final RelativeLayout button;

  /**
   * 监听页面.
   */
  private final RegisterFragment fragment;
  
  RegisterButtonWatcher(final RegisterFragment aFragment,
      final RelativeLayout aButton) {
    super();
    
    this.fragment = aFragment;
    this.button = aButton;
  }//RegisterButtonWatcher()

  @Override
  public final void afterTextChanged(final Editable s) {

  }

  @Override
  public final void beforeTextChanged(final CharSequence s, final int start,
      final int count, final int after) {

  }

  @Override
  public final void onTextChanged(final CharSequence s, final int start,
      final int before, final int count) {
    
    // Example: the password is cleared while email, username and agreement are all set, so the
    // button turns grey and unclickable.
    if (this.fragment.emailInput.getText().toString().length() != 0
        && this.fragment.usernameInput.getText().toString().length() != 0
        && this.fragment.passwordInput.getText().toString().length() != 0
        && this.fragment.agreementChecked) {
      this.button.setBackgroundResource(R.drawable.btn_common);
      this.button.setClickable(true);
    } else {
      this.button.setBackgroundResource(R.drawable.btn_common_without_bg);
      this.button.setClickable(false);
    }
  }//onTextChanged

}//end of class RegisterButtonWatcher
