/*
 * Switches RegisterFragment's password field between visible and masked text and swaps the eye
 * icon to match. passwordHidden records the state the next click flips.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.text.InputType;
import android.view.View;

import com.veltadex.pregnant.R;

/**
 * 密码显示和隐藏的监听.
 * 
 * @file PasswordToggleListener.java
 *
 */
final class PasswordToggleListener implements View.OnClickListener {
  
  /**
   * 注册类.
   */
  private final RegisterFragment fragment;
  
  PasswordToggleListener(final RegisterFragment aFragment) {
    super();
    
    this.fragment = aFragment;
  }//PasswordToggleListener()

  @Override
  public final void onClick(final View view) {

    if (this.fragment.passwordHidden) {
      this.fragment.passwordToggle.setBackgroundResource(R.drawable.pwdeyehidden);
      this.fragment.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
      // Changing the input type can move the cursor, so the selection is set to the text length.
      // Example: with 8 characters typed, the cursor goes to position 8.
      this.fragment.passwordInput.setSelection(this.fragment.passwordInput.length());
      this.fragment.passwordHidden = false;
    } else {
      this.fragment.passwordToggle.setBackgroundResource(R.drawable.pwdeyeopen);
      this.fragment.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      this.fragment.passwordInput.setSelection(this.fragment.passwordInput.length());
      this.fragment.passwordHidden = true;
    }

  }

}//end of class PasswordToggleListener
