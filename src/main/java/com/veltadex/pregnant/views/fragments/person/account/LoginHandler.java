/*
 * Finishes login after the record sync. When LoginSyncRunnable sends message 1, it dismisses the
 * progress popup, starts RootActivity with the back_in/back_out transition and finishes the
 * current activity. Messages with any other what value are ignored.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import android.content.Intent;
import android.os.Handler;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.views.activitys.RootActivity;

final class LoginHandler extends Handler {
   final LoginFragment fragment;
   
   LoginHandler(LoginFragment fr) {
	   this.fragment = fr;
   }
	
	@Override
	public final void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 1: {
			// progressPopup was created by showProgress before the sync started, so it is non-null
			// by the time this message arrives.
			fragment.progressPopup.dismiss();
			Intent toMainIntent = new Intent(fragment.getActivity(), RootActivity.class);
			fragment.startActivity(toMainIntent);
			fragment.getActivity().overridePendingTransition(R.anim.back_in, R.anim.back_out);
			fragment.getActivity().finish();
			break;
		}
		}
	}
}
