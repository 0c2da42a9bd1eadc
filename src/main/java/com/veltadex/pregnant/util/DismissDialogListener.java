/*
 * Click handler that simply dismisses the dialog given at construction.
 */
package com.veltadex.pregnant.util;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final RecordDialogs owner;
	final Dialog dialog;

	DismissDialogListener(RecordDialogs owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
