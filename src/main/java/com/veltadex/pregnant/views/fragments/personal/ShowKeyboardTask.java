/*
 * Timer task that asks the input method to show the soft keyboard for PasswordInputFragment's
 * passwordInput. It then cancels the fragment's timer, so no further tasks run on it.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {
    ShowKeyboardTask(PasswordInputFragment fragment) {
        this.fragment = fragment;
    }
    
    public final void run() {
	InputMethodManager imm = (InputMethodManager) fragment.passwordInput. getContext().  getSystemService(Context.INPUT_METHOD_SERVICE);
	imm.showSoftInput(fragment.passwordInput, 0);
	fragment.timer.cancel();
    }
    
    final PasswordInputFragment fragment;
}
