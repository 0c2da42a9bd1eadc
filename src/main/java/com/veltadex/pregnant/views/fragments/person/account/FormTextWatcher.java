/*
 * Enables the registration submit area only while the email, name and password inputs are all
 * non-empty and host.agreed is true. Otherwise it shows the disabled background and turns clicks
 * off.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import com.veltadex.pregnant.R;

final class FormTextWatcher implements TextWatcher {

	final RegisterFragment host;
	final RelativeLayout submitLayout;
	FormTextWatcher(RegisterFragment host, RelativeLayout submitLayout) {
		this.host = host;
		this.submitLayout = submitLayout;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Rechecks all three inputs on every text change, whichever field changed. The agreed flag
		// is read only at that moment.
		if(host.emailInput.getText().toString().length() != 0 
				&& host.nameInput.getText().toString().length() != 0 
				&& host.passwordInput.getText().toString().length() != 0
				&& host.agreed
				){
			submitLayout.setBackgroundResource(R.drawable.color_button_selector);
			submitLayout.setClickable(true);
		}
		else{
			submitLayout.setBackgroundResource(R.drawable.color_button_disabled);
			submitLayout.setClickable(false);
		}
	}

}
