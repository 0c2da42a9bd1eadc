/*
 * Opens a new zodiac-year dialog on each tap, passing the activity, the year label and the
 * fragment's tip text view, both looked up in the fragment's onCreateView.
 */
package com.veltadex.pregnant.views.fragments.person;

import android.view.View;
import android.widget.TextView;

import com.veltadex.pregnant.util.RecordDialogs;

final class BirthYearClickListener implements android.view.View.OnClickListener {
    final PregnancyPrepareFragment fragment;
    final TextView yearView;

    BirthYearClickListener(PregnancyPrepareFragment fragment, TextView yearView) {
        this.fragment = fragment;
        this.yearView = yearView;
    }

	@Override
    public final void onClick(View v) {
		new RecordDialogs().showZodiacDialog(fragment.getActivity(), yearView, fragment.tipText);
    }
}
