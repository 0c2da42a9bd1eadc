/*
 * Handles the questionnaire's back button by popping the top entry of the activity's fragment back
 * stack; with an empty stack the pop does nothing.
 */
package com.veltadex.pregnant.views.fragments.person;

import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener {
    final PregnancyPrepareFragment fragment;

    BackClickListener(PregnancyPrepareFragment fragment) {
        this.fragment = fragment;
    }

	@Override
    public final void onClick(View v) {
		fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
}
