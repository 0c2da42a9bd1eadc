/*
 * Watches the lock-screen password field of the root activity. On each text change it redraws the
 * four indicator dots to match the typed length. At four characters it compares the MD5 of the
 * input with the stored "perword" hash. A match hides the lock layer and the soft keyboard. A
 * mismatch shows an error dialog and clears the field.
 */
package com.veltadex.pregnant.views.activitys;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.Md5Util;
import com.veltadex.pregnant.util.PreferenceStore;
import com.veltadex.pregnant.util.RecordDialogs;

/** @explain RootActivity 数字密码变化监听 */
final class PasswordWatcher implements TextWatcher {
   final RootActivity activity;

   PasswordWatcher(final RootActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void afterTextChanged(final Editable s) {

   }

   @Override
   public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
   }

   @Override
   public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
      final int length = activity.passwordInput.getText().toString().length();

      // Every dot is turned off first, then the first length dots are turned on; e.g. after typing
      // 3 digits, dots 1 to 3 show and dot 4 stays off.
      for (int i = 0; i < RootActivity.passwordDotIds.length; i++) {
         activity.findViewById(RootActivity.passwordDotIds[i]).findViewById(R.id.dot_on).setVisibility(View.GONE);
      }

      for (int i = 0; i < length; i++) {
         activity.findViewById(RootActivity.passwordDotIds[i]).findViewById(R.id.dot_on).setVisibility(View.VISIBLE);
      }

      if (length == 4) {

         // "perword" holds the hash, not the digits, so the typed text is hashed with Md5Util
         // before the string comparison.
         final String perword = PreferenceStore.getInstance().getStringWithDefault("perword", "");

         if (perword.equals(Md5Util.md5(activity.passwordInput.getText().toString()))) {
            activity.lockLayer.setVisibility(View.GONE);

            final InputMethodManager mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden through the lock layer's window token, which belongs to the
            // same window as the password field.
            mInputMethodManager.hideSoftInputFromWindow(activity.lockLayer.getWindowToken(), 0);

         } else {
            new RecordDialogs().showMessageDialog(activity, "隐私密码错误", "密码错误");
            // Clearing the text runs onTextChanged again with length 0, which turns every dot off
            // for the next attempt.
            activity.passwordInput.setText("");
         }
      }
   }
}
