/*
 * Receives the outcome of a record sync. Only success has an effect: it sends message 5003 to the
 * handler registered as fragment_home. Failure and error are ignored, and the stored fragment is
 * never read here.
 */
package com.veltadex.pregnant.views.fragments.personal;

import com.veltadex.pregnant.stats.SyncListener;
import com.veltadex.pregnant.util.HandlerRegistry;

/**
 * Result of the record sync started after the period profile is saved. The form has already been
 * popped by then, so no view is touched: success only asks Home to reload.
 */
final class PeriodSyncCallback implements SyncListener {
	final MenstrualInfoFragment fragment;

	PeriodSyncCallback(MenstrualInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess() {
		HandlerRegistry.getInstance().sendMessage("fragment_home", 5003);
	}

	@Override
	public final void onFailure() {
	}

	@Override
	public final void onError() {
	}
}
