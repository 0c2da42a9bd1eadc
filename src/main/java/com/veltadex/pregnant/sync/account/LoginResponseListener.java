/*
 * Delivers login and registration replies to the account's current loginCallback. Before that, it
 * copies each column of each returned row into PreferenceStore under its column name.
 */
package com.veltadex.pregnant.sync.account;

import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.util.PreferenceStore;

final class LoginResponseListener implements ItemCallback {
	final UserAccount manager;

	LoginResponseListener(UserAccount account) {
		manager = account;
	}

	@Override
	public final void onEvent(String tag) {
		if (manager.loginCallback != null) {
			manager.loginCallback.onFailure();
		}
	}

	@Override
	public final void onUpdate(String tag, TableRow[] dataBack) {
		Logger.logInfo(UserAccount.TAG, " dataBack :" + dataBack);
		// A null dataBack throws in this loop before any callback runs.
		for (TableRow org : dataBack) {
			for (String key : org.columns) {
				Logger.logInfo(UserAccount.TAG, "field = " + key);
				PreferenceStore.getInstance().putString(key, org.getValue(key));
			}
		}
		// The callback is read from UserAccount at reply time, so a newer login or register call
		// takes over this result.
		if (manager.loginCallback != null) {
			manager.loginCallback.onSuccess(dataBack);
		}
	}

	@Override
	public final void onRefresh(String tag, TableRow[] thinChange) {
		if (manager.loginCallback != null) {
			manager.loginCallback.onUpdate(thinChange);
		}
	}

}
