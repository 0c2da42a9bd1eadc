/*
 * Opens the login screen from RootActivity. Each click commits a fresh LoginFragment transaction,
 * adding another back-stack entry, and then dismisses the soft keyboard.
 */
package com.veltadex.pregnant.views.activitys;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.views.fragments.person.account.LoginFragment;

/** @explain 打开登录界面 */
final class OpenLoginListener implements View.OnClickListener {
   final RootActivity activity;

   OpenLoginListener(final RootActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(final View v) {
      // Forgot-password opens LoginFragment in the main container with custom enter, exit and pop
      // animations. addToBackStack lets Back return to the lock screen.
      final FragmentManager fm = activity.getSupportFragmentManager();
      final FragmentTransaction ft = fm.beginTransaction().setCustomAnimations(R.anim.slide_fragment_in_95px, R.anim.slide_fragment_out_434px,
               R.anim.slide_fragment_pop_in, R.anim.slide_fragment_pop_out);
      // replace removes the fragment now in the container, so the new LoginFragment is the only
      // one there until Back pops it.
      ft.replace(R.id.container_activity_main, new LoginFragment(0, 0));
      ft.addToBackStack(null).commit();

      // The keyboard is hidden right after commit, which only schedules the transaction, so it
      // goes away as the new screen starts animating.
      final InputMethodManager mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      // The keyboard raised for the lock is hidden through the lock layer's window token.
      mInputMethodManager.hideSoftInputFromWindow(activity.lockLayer.getWindowToken(), 0);

   }
}
