/*
 * Failure and error leave no trace: no retry, log or message follows them. The outer fragment
 * reference is never read.
 */
package com.veltadex.pregnant.views.fragments.person;

import com.veltadex.pregnant.stats.SyncListener;
import com.veltadex.pregnant.util.HandlerRegistry;

/**
 * Result of the record sync started after the period profile is created. It arrives after the
 * onboarding screens have closed, so it touches no view: success only asks Home to reload.
 */
final class SyncCallback implements SyncListener {
	final PeriodInfoFragment outer;

	SyncCallback(PeriodInfoFragment outer) {
		this.outer = outer;
	}

	@Override
	public final void onSuccess() {
		// 5003 is the same code TodayRecordHandler sends to fragment_home after a save.
		HandlerRegistry.getInstance().sendMessage("fragment_home", 5003);
	}

	@Override
	public final void onFailure() {
	}

	@Override
	public final void onError() {
	}
}
