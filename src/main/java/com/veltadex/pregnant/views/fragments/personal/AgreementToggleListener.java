/*
 * Flips the registration agreement checkbox held by RegisterFragment and keeps the submit button's
 * background and clickability in step with it. Unchecking always disables the button. Checking
 * enables it only when the email, username and password fields all have text.
 * RegisterButtonWatcher applies the same rule on each text change, so the two must be changed
 * together.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.View;

import com.veltadex.pregnant.R;

/**
 * 同意协议按钮监听.
 * 
 * @file AgreementToggleListener.java
 *
 */
final class AgreementToggleListener implements View.OnClickListener {
  
  /**
   * 注册fragment.
   */
  private final RegisterFragment fragment;
  
  /**
   * 根视图.
   */
  final View rootView;
  
  /**
   * aView is the inflated registration page root, which is searched for the submit button on every
   * click.
   */
  AgreementToggleListener(final RegisterFragment aFragment, final View aView) {
    super();
    
    this.fragment = aFragment;
    this.rootView = aView;
    
  }//AgreementToggleListener()

  @Override
  public final void onClick(final View view) {

    // agreementChecked is both read and written here, and RegisterButtonWatcher also reads it when
    // any field changes.
    if (this.fragment.agreementChecked) {
      this.fragment.agreementToggle.setBackgroundResource(R.drawable.record_translucer_icon);
      this.fragment.agreementChecked = false;
      this.rootView.findViewById(R.id.register_button_layout).setBackgroundResource(R.drawable.btn_common_without_bg);
      this.rootView.findViewById(R.id.register_button_layout).setClickable(false);
    } else {
      this.fragment.agreementToggle.setBackgroundResource(R.drawable.record_translucer_share);
      this.fragment.agreementChecked = true;
      // Example: the agreement was just checked and email and password are filled, but username is
      // empty. This test fails, so the button stays grey and unclickable.
      if (this.fragment.emailInput.getText().toString().length() != 0
              && this.fragment.usernameInput.getText().toString().length() != 0
            && this.fragment.passwordInput.getText().toString().length() != 0) {
        this.rootView.findViewById(R.id.register_button_layout).setBackgroundResource(R.drawable.btn_common);
        this.rootView.findViewById(R.id.register_button_layout).setClickable(true);
      } else {
        this.rootView.findViewById(R.id.register_button_layout).setBackgroundResource(R.drawable.btn_common_without_bg);
        this.rootView.findViewById(R.id.register_button_layout).setClickable(false);
      }
    }

  }

}//end of class AgreementToggleListener
