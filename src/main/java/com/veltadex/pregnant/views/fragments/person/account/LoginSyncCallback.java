/*
 * Receives the record upload result for a login. Success starts LoginSyncRunnable on a new thread.
 * Failure dismisses the progress popup, and error also shows a network dialog. The fragment is
 * reached through parent.fragment.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import com.veltadex.pregnant.stats.SyncListener;
import com.veltadex.pregnant.util.RecordDialogs;

final class LoginSyncCallback implements SyncListener {
  final LoginResultCallback parent;
	
	LoginSyncCallback(LoginResultCallback callback) {
		this.parent = callback;
	}
	
	@Override
	public final void onSuccess() {
		
		// The cycle recalculation runs off the calling thread and reports back through
		// fragment.handler.
		new Thread(new LoginSyncRunnable(this)).start();

	}

	@Override
	public final void onFailure() {
		this.parent.fragment.progressPopup.dismiss();
	}

	@Override
	public final void onError() {
		this.parent.fragment.progressPopup.dismiss();
		RecordDialogs dialog = new RecordDialogs();
		dialog.showMessageDialog(this.parent.fragment.getActivity(), "网络不给力哦～", "错误提示");
	}
}
