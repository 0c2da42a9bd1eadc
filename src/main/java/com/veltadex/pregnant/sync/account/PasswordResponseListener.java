/*
 * Handles a password reset reply for UserAccount: it stores the returned session_id and then
 * notifies the account's current passwordCallback. Refresh rows go to onResult.
 */
package com.veltadex.pregnant.sync.account;

import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.util.PreferenceStore;

final class PasswordResponseListener implements ItemCallback {
	final UserAccount manager;

	PasswordResponseListener(UserAccount account) {
		manager = account;
	}

	@Override
	public final void onEvent(String tag) {
		// A request error reaches no callback.
	}

	@Override
	public final void onUpdate(String tag, TableRow[] dataBack) {
		Logger.logInfo(UserAccount.TAG, "res : " + dataBack.length);
		// The first row must exist. Its session_id is saved unless it equals the literal 未知, and a
		// null value is passed on as well.
		if (!"未知".equals(dataBack[0].getValue("session_id"))) {
			PreferenceStore.getInstance().putString("session_id",
					dataBack[0].getValue("session_id"));
		}
		if (manager.passwordCallback != null) {
			manager.passwordCallback.onSuccess();
		}
	}

	@Override
	public final void onRefresh(String tag, TableRow[] thinChange) {
		if (manager.passwordCallback != null) {
			manager.passwordCallback.onResult(thinChange);
		}
	}

}
