/*
 * Runs on the thread whose looper it was created on and finishes a successful sync: message 1
 * closes the popup, sends codes 5003 and 6000 to the handlers registered as fragment_home and
 * fragment_personal, and pops the login page.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.os.Handler;
import android.os.Message;

import com.veltadex.pregnant.util.HandlerRegistry;

final class LoginHandler extends Handler {
    final LoginFragment owner;

    LoginHandler(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                // Assumes showSyncPopup has already set loadingPopup; other message codes are
                // ignored.
                owner.loadingPopup.dismiss();
                HandlerRegistry.getInstance().sendMessage("fragment_home", 5003);
                HandlerRegistry.getInstance().sendMessage("fragment_personal", 6000);
                owner.getActivity().getSupportFragmentManager().popBackStack();
                break;
            default:
                break;
        }
    }
}
