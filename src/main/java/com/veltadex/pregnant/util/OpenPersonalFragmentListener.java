/*
 * Click handler that replaces the personal container's content with a login fragment using slide
 * animations. It adds that change to the back stack and then closes the dialog.
 */
package com.veltadex.pregnant.util;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.views.fragments.personal.LoginFragment;

class OpenPersonalFragmentListener implements View.OnClickListener {
	final RecordDialogs owner;
	final FragmentActivity activity;
	final Dialog dialog;

	OpenPersonalFragmentListener(RecordDialogs owner,
			FragmentActivity activity, Dialog dialog) {
		this.owner = owner;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction transaction = activity
				.getSupportFragmentManager().beginTransaction();
		// The four animations cover enter and exit for the forward change and for popping it back
		// off the stack.
		transaction.setCustomAnimations(R.anim.in_left_to_right,
				R.anim.out_right_to_left, R.anim.in_right_to_left,
				R.anim.out_left_to_right);
		transaction.replace(R.id.fragment_personal, new LoginFragment(1,
				1));
		transaction.addToBackStack(null).commit();
		// Commit only schedules the transaction, so the dialog closes while the fragment change is
		// still pending.
		dialog.dismiss();
	}
}
