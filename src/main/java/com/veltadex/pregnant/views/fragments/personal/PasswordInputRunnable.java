/*
 * Runs after an entry in PasswordInputFragment and acts only when length is 4, driving a two-step
 * enter-and-confirm exchange through the fragment's shared fields entryCount, enteredPasswords,
 * hintView, messageView and passwordInput. A matching pair is saved as an MD5 digest, and then the
 * page closes.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.veltadex.pregnant.util.HandlerRegistry;
import com.veltadex.pregnant.util.Md5Util;
import com.veltadex.pregnant.util.PreferenceStore;

final class PasswordInputRunnable implements Runnable {
    PasswordInputRunnable(PasswordInputFragment fragment, int length) {
        this.fragment = fragment;
        this.length = length;
    }
    
    public final void run() {
	// First entry: the text goes into slot 0, entryCount becomes 1, and the field and message are
	// cleared so the user can type it again.
	if (fragment.entryCount <= 0 && length == 4) {
	    final String firstEntry = fragment.passwordInput.getText().toString();
	    fragment.enteredPasswords[fragment.entryCount] = firstEntry;
	    fragment.entryCount += 1;

	    fragment.hintView.setText("请再输入一遍");
	    fragment.passwordInput.setText("");
	    fragment.messageView.setText("");;
	} else if (fragment.entryCount > 0 && length == 4) {
	    final String secondEntry = fragment.passwordInput.getText().toString();
	    fragment.enteredPasswords[fragment.entryCount] = secondEntry;
	    // With one prior entry, slots 0 and 1 hold the two attempts. On mismatch both slots are
	    // blanked and entryCount returns to 0, so the next four characters count as a first entry
	    // again.
	    if (!fragment.enteredPasswords[0].equals(fragment.enteredPasswords[1])) {
		fragment.messageView.setText("两次输入不一致，请重新输入");
		fragment.hintView.setText("请输入新密码");
		fragment.passwordInput.setText("");
		fragment.enteredPasswords[0] = "";
		fragment.enteredPasswords[1] = "";
		fragment.entryCount = 0;
	    } else {
		PreferenceStore.getInstance().putString("perword", Md5Util.md5(fragment.passwordInput.getText().toString()));
		HandlerRegistry.getInstance().sendMessage("fragment_password", 6002);
		fragment.getActivity().getSupportFragmentManager().popBackStack();
		// popBackStack is queued rather than run at once, so getActivity() is still available here
		// to hide the keyboard.
		final InputMethodManager imm =  (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(fragment.rootView.getWindowToken(), 0);
	    }
	}
    }
    
    final PasswordInputFragment fragment;
    final int length;
}
