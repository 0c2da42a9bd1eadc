/*
 * UI-thread reply to SyncRunnable: code 1 clears syncing, closes the popup, starts RootActivity
 * with a slide transition and finishes the current activity.
 */
package com.veltadex.pregnant.views.fragments.person;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.views.activitys.RootActivity;

final class SyncHandler extends Handler {
	
	final PeriodInfoFragment outer;
	
	SyncHandler(PeriodInfoFragment outer) {
		this.outer = outer;
	}
	public final void handleMessage(Message msg) {
		
		if(1 == msg.what) {
			outer.syncing = false;
			
			outer.progressPopup.dismiss();
			outer.startActivity(new Intent(outer.getActivity(), RootActivity.class));
			// Applied right after startActivity so the transition belongs to that launch.
			outer.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			
			outer.getActivity().finish();
		}
	}
}
