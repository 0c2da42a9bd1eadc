/*
 * Opens a new constellation dialog on each tap, passing the activity, the constellation label and
 * the fragment's tip text view, both looked up in onCreateView.
 */
package com.veltadex.pregnant.views.fragments.person;

import android.view.View;
import android.widget.TextView;

import com.veltadex.pregnant.util.RecordDialogs;

final class StarClickListener implements android.view.View.OnClickListener {
    final PregnancyPrepareFragment fragment;
    final TextView starView;

    StarClickListener(PregnancyPrepareFragment fragment, TextView starView) {
        this.fragment = fragment;
        this.starView = starView;
    }

	@Override
    public final void onClick(View v) {
		new RecordDialogs().showStarDialog(fragment.getActivity(), starView, fragment.tipText);
    }
}
