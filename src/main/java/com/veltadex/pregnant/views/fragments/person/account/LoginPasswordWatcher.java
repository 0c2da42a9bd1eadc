/*
 * Shows the login password clear button while the password field has text and hides it when the
 * field is empty. The button is looked up through LoginFragment.rootView, which onCreateView must
 * already have set.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.veltadex.pregnant.R;

//for password 输入框， 监听其中内容， 一旦有变就更新delete键及他的显示
final class LoginPasswordWatcher implements TextWatcher {
   final LoginFragment fragment;
   
   LoginPasswordWatcher(LoginFragment fr) {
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
			fragment.rootView.findViewById(R.id.accounts_login_password_clear).setVisibility(View.VISIBLE);
		} else {
			// GONE removes the button from layout instead of leaving an empty gap.
			fragment.rootView.findViewById(R.id.accounts_login_password_clear).setVisibility(View.GONE);
		}
		
	}

}
