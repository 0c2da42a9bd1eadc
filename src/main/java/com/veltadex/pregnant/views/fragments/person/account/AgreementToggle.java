/*
 * Flips the registration agreement checkbox on each click of its icon. The new state is stored in
 * RegisterFragment.agreed and the icon drawable is swapped to match. The submit view found under
 * root is enabled only when agreement is on and the email, name and password fields are all
 * non-empty. Otherwise it gets the normal background and is made unclickable.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import android.view.View;
import android.view.View.OnClickListener;

import com.veltadex.pregnant.R;

final class AgreementToggle implements OnClickListener {
	final RegisterFragment fragment;
	final View root;
	
	
	AgreementToggle(RegisterFragment fr, View root) {
		this.fragment = fr;
		this.root = root;
	}
	
	@Override
	public final void onClick(View v) {
		// agreed holds the state from before this click, so the true branch turns agreement off.
		if (fragment.agreed) {
			// not agreed
			fragment.agreeIcon.setBackgroundResource(R.drawable.fragment_account_disagree);
			fragment.agreed = false;
			root.findViewById(R.id.accounts_register_submit).setBackgroundResource(R.drawable.submit_normal);
			root.findViewById(R.id.accounts_register_submit).setClickable(false);
		} else {
			fragment.agreeIcon.setBackgroundResource(R.drawable.fragment_account_agree);
			fragment.agreed = true;
			// Ticking the box checks all three fields again. An empty field therefore keeps submit
			// disabled even after agreement is turned on.
			if (fragment.emailInput.getText().toString().length() != 0 && 
					fragment.nameInput.getText().toString().length() != 0 && fragment.passwordInput.getText().toString().length() != 0) {
				root.findViewById(R.id.accounts_register_submit).setBackgroundResource(R.drawable.submit_press);
				root.findViewById(R.id.accounts_register_submit).setClickable(true);
			} else {
				root.findViewById(R.id.accounts_register_submit).setBackgroundResource(R.drawable.submit_normal);
				root.findViewById(R.id.accounts_register_submit).setClickable(false);
			}
		}
		
	}

}
