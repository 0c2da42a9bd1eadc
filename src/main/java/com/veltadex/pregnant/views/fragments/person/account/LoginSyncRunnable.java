/*
 * On a worker thread, recalculates cycle data from the "menses_default_days" preference and the
 * store's average cycle. It then posts message 1 to LoginFragment.handler so the UI work happens
 * on the UI thread.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.util.PreferenceStore;

final class LoginSyncRunnable implements Runnable {
   final LoginSyncCallback owner;
   
   LoginSyncRunnable(LoginSyncCallback owner) {
	   this.owner = owner;
   }
	
	@Override
	public final void run() {
		String menDefaultday = PreferenceStore.getInstance().getStringWithDefault("menses_default_days", "8");
		// The default is "8" when the preference is unset. A stored value that is not a decimal
		// integer makes parseInt throw, and then message 1 is never sent.
		int everyMenstruationDefaultDays = Integer.parseInt(menDefaultday);
		
		CycleRecordStore.getInstance().updateCycleFromMenses(everyMenstruationDefaultDays, CycleRecordStore.getInstance().calculateAverageCycle());
		// The value 1 must match the case handled in LoginHandler.handleMessage.
		this.owner.parent.fragment.handler.sendEmptyMessage(1);
	}

}
