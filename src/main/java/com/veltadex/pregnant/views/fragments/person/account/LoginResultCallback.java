/*
 * Handles login outcomes for LoginFragment. onUpdate maps the first row's error_code to a toast.
 * onSuccess branches on backToStack. onFailure shows a network error dialog. Every method first
 * resets submitting to 0 so the user can submit again.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import android.widget.Toast;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.account.LoginCallback;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.util.HandlerRegistry;
import com.veltadex.pregnant.util.PreferenceStore;
import com.veltadex.pregnant.util.RecordDialogs;

final class LoginResultCallback implements LoginCallback {
	final LoginFragment fragment;
	
	
	LoginResultCallback(LoginFragment fr) {
		this.fragment = fr;
	}
	
	@Override
	public final void onUpdate(TableRow[] data) {
	    // The reset comes first so that a later submit is accepted whatever the outcome.
	    fragment.submitting = 0;
		fragment.errorCode = data[0].getValue("error_code");
		// Only the codes "288001", "288009" and "288002" produce a toast. Any other code is stored
		// in errorCode without a message.
		if ("288001".equals(fragment.errorCode)) {
			Toast badAccount = Toast.makeText(fragment.getActivity(), "账号错误", Toast.LENGTH_SHORT);
			badAccount.show();
		} else if ("288009".equals(fragment.errorCode)) {
			Toast badPassword = Toast.makeText(fragment.getActivity(), "密码错误", Toast.LENGTH_SHORT);
			badPassword.show();
		} else if ("288002".equals(fragment.errorCode)) {
			Toast frozenAccount = Toast.makeText(fragment.getActivity(), "账号被冻结", Toast.LENGTH_SHORT);
			frozenAccount.show();
		}
	}

	@Override
	public final void onSuccess(TableRow[] rows) {
		fragment.submitting = 0;
		// backToStack 0 blanks "perword", notifies the root_activity and fragment_personal
		// handlers, then pops back. Otherwise the popup shows, local records are cleared and
		// uploadRecords starts from an empty store.
		if (fragment.backToStack == 0) {
			PreferenceStore.getInstance().putString("perword", "");
			HandlerRegistry.getInstance().sendMessage("root_activity", 900);
			HandlerRegistry.getInstance().sendMessage("fragment_personal", 6000);
			// The "fragment_password" handler also receives 6002 before the pop.
			HandlerRegistry.getInstance().sendMessage("fragment_password", 6002);
			fragment.getActivity().getSupportFragmentManager().popBackStack();
		} else {
			fragment.showProgress();
			CycleRecordStore.getInstance().clearAll();
			// LoginSyncCallback receives the upload result and continues the chain through
			// LoginSyncRunnable and LoginHandler.
			CycleRecordStore.getInstance().uploadRecords(new LoginSyncCallback(this));
			
		}

	}

	@Override
	public final void onFailure() {
	    fragment.submitting = 0;
		RecordDialogs dialog = new RecordDialogs();
		dialog.showMessageDialog(fragment.getActivity(), "网络不给力哦～", "错误提示");
	}

}
