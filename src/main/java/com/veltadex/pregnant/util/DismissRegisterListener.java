/*
 * Click handler that dismisses the dialog it holds when its view is clicked, regardless of which
 * view that is.
 */
package com.veltadex.pregnant.util;

import android.app.Dialog;
import android.view.View;

class DismissRegisterListener implements View.OnClickListener {
	final RecordDialogs owner;
	final String message;
	final Dialog dialog;

	DismissRegisterListener(RecordDialogs owner, String message,
			Dialog dialog) {
		this.owner = owner;
		this.message = message;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
