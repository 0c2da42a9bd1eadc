package com.veltadex.pregnant.views.fragments.person;

import android.view.View;

/**
 * Opens the guide without submitting answers.
 */
final class GuideClickListener implements android.view.View.OnClickListener {
    final PregnancyPrepareFragment fragment;

    GuideClickListener(PregnancyPrepareFragment fragment) {
        this.fragment = fragment;
    }

	@Override
    public final void onClick(View v) {
		fragment.showGuide();
	}
}
