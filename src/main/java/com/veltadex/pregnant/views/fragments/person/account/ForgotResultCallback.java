/*
 * Receives the outcome of the reset request started by ForgotPasswordFragment. onResult toasts the
 * "error" value of the first returned row. onSuccess makes the fragment's progress layout visible
 * and then pops back.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import android.view.View;
import android.widget.Toast;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.account.PasswordCallback;

final class ForgotResultCallback implements PasswordCallback {
	final ForgotPasswordFragment fragment;
	
	ForgotResultCallback(ForgotPasswordFragment fr) {
		this.fragment = fr;
	}
	
	@Override
	public final void onResult(TableRow[] rows) {
		// This line needs rows to hold at least one element, since it reads rows[0] directly.
		String error = rows[0].getValue("error");
		Toast.makeText(fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess() {
		fragment.progressLayout.setVisibility(View.VISIBLE);
		fragment.goBack();
	}

}
