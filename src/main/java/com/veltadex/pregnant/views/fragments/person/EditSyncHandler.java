/*
 * UI-thread end of the edit screen's save: only message code 1, posted by EditSyncRunnable, does
 * anything here.
 */
package com.veltadex.pregnant.views.fragments.person;

import android.os.Handler;
import android.os.Message;

import com.veltadex.pregnant.util.HandlerRegistry;

final class EditSyncHandler extends Handler {
	
	final PeriodInfoEditFragment outer;
	
	EditSyncHandler(PeriodInfoEditFragment outer) {
		this.outer = outer;
	}
	public final void handleMessage(Message msg) {
		
		if(1 == msg.what) {
			outer.syncing = false;
			
			// Posts code 5003 to the handler registered under "fragment_home" before the popup
			// closes.
			HandlerRegistry.getInstance().sendMessage("fragment_home", 5003);
			
			outer.progressPopup.dismiss();
		}
	}
}
