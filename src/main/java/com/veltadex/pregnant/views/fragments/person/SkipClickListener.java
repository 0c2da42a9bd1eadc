/*
 * Click handler on the pregnancy preparation page that calls the fragment's showPeriodInfo,
 * whichever view was clicked.
 */
package com.veltadex.pregnant.views.fragments.person;

import android.view.View;

/**
 * Skips the questionnaire: opens the period profile without submitting answers.
 */
final class SkipClickListener implements android.view.View.OnClickListener {
    final PregnancyPrepareFragment fragment;

    SkipClickListener(PregnancyPrepareFragment fragment) {
        this.fragment = fragment;
    }

	@Override
    public final void onClick(View v) {
		fragment.showPeriodInfo();
	}
}
