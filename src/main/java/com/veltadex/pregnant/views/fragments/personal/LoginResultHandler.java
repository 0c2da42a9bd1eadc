/*
 * Receives the outcome of UserAccount.login for a LoginFragment and resets its requesting flag in
 * each callback so another sign-in can start. Success either pops straight back to the previous
 * page or, when fromHome is non-zero, shows the sync popup, clears CycleRecordStore and starts
 * uploadRecords with a LoadCallback. Failure shows an error dialog, and onUpdate reports server
 * error codes as toasts.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.widget.Toast;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.account.LoginCallback;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.util.HandlerRegistry;
import com.veltadex.pregnant.util.PreferenceStore;
import com.veltadex.pregnant.util.RecordDialogs;

final class LoginResultHandler implements LoginCallback {
    final LoginFragment owner;

    LoginResultHandler(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final TableRow[] result) {
        owner.requesting = 0;

        if (owner.fromHome == 0) {
            PreferenceStore.getInstance().putString("perword", "");
            HandlerRegistry.getInstance().sendMessage("root_activity", 900);
            HandlerRegistry.getInstance().sendMessage("fragment_personal", 6000);
            owner.getActivity().getSupportFragmentManager().popBackStack();
        } else {
            // The popup is shown before the store is cleared and the upload starts, and stays up
            // until LoginHandler receives message 1.
            owner.showSyncPopup();

            CycleRecordStore.getInstance().clearAll();
            CycleRecordStore.getInstance().uploadRecords(new LoadCallback(this));
        }
    }

    @Override
    public void onFailure() {
        owner.requesting = 0;
        new RecordDialogs().showMessageDialog(owner.getActivity(), "网络不给力哦～", "错误提示");
    }

    @Override
    public void onUpdate(final TableRow[] row) {
        owner.requesting = 0;

        // Only row[0] is read, so an empty array throws ArrayIndexOutOfBoundsException; a code
        // other than the three checked below shows no message.
        owner.errorCode = row[0].getValue("error_code");
        if ("288001".equals(owner.errorCode)) {
            Toast.makeText(owner.getActivity(), "账号错误", Toast.LENGTH_SHORT).show();
        } else if ("288009".equals(owner.errorCode)) {
            Toast.makeText(owner.getActivity(), "密码错误", Toast.LENGTH_SHORT).show();
        } else if ("288002".equals(owner.errorCode)) {
            Toast.makeText(owner.getActivity(), "账号被冻结", Toast.LENGTH_SHORT).show();
        }
    }
}
