/*
 * Keeps the forgot-password clear button and submit view under root in step with the email field.
 * When the field has text, the clear button shows and submit is enabled. When it is empty, the
 * clear button is hidden and submit is disabled.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.veltadex.pregnant.R;

final class ForgotInputWatcher implements TextWatcher {
   final ForgotPasswordFragment fragment;
   final View root;
   
   ForgotInputWatcher(ForgotPasswordFragment fr, View root) {
	   this.fragment = fr;
	   this.root = root;
   }

	@Override
	public final void afterTextChanged(Editable s) {}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Only emptiness is tested here. The address format is checked later, in
		// ForgotPasswordFragment.onClick.
		if (s.length() != 0) {
			root.findViewById(R.id.forgot_email_clear).setVisibility(View.VISIBLE);
			root.findViewById(R.id.forgot_email_submit).setBackgroundResource(R.drawable.submit_press);
			root.findViewById(R.id.forgot_email_submit).setClickable(true);
		} else {
			root.findViewById(R.id.forgot_email_clear).setVisibility(View.GONE);
			root.findViewById(R.id.forgot_email_submit).setBackgroundResource(R.drawable.submit_normal);
			root.findViewById(R.id.forgot_email_submit).setClickable(false);
		}
	}
}
