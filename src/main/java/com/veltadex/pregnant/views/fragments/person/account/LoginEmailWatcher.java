/*
 * Shows the login email clear button while the email field has text and hides it when the field is
 * empty. The button is looked up through LoginFragment.rootView, so the watcher can only run after
 * onCreateView has set that field.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.veltadex.pregnant.R;

//for email 输入框， 监听其中内容， 一旦有变就更新delete键及他的显示
final class LoginEmailWatcher implements TextWatcher {
   final LoginFragment fragment;
   
   LoginEmailWatcher(LoginFragment fr) {
	   this.fragment = fr;
   }
	
	@Override
	public final void afterTextChanged(Editable s) {}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		if (s.length() != 0) {
			fragment.rootView.findViewById(R.id.accounts_login_email_clear).setVisibility(View.VISIBLE);
		} else {
			// GONE, rather than INVISIBLE, removes the button from layout so it takes no space.
			fragment.rootView.findViewById(R.id.accounts_login_email_clear).setVisibility(View.GONE);
		}
	}

}
