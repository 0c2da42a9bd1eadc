/*
 * Makes the two natural-abortion buttons act as a single yes-or-no style choice, storing the
 * tapped one in the fragment's naturalAbortion as "0" or "1".
 */
package com.veltadex.pregnant.views.fragments.person;

import android.view.View;

import com.veltadex.pregnant.R;

final class NaturalAbortionListener implements android.view.View.OnClickListener {
    final PregnancyPrepareFragment fragment;

    NaturalAbortionListener(PregnancyPrepareFragment fragment) {
        this.fragment = fragment;
    }

	@Override
    public final void onClick(View v) {
		fragment.rootView.findViewById(R.id.naturalAbortion0).setBackgroundResource(
				2130837691);
		fragment.rootView.findViewById(R.id.naturalAbortion1).setBackgroundResource(
				2130837691);
		// Both are reset first, so the mark moves rather than adding up when the other button is
		// tapped.
		v.setBackgroundResource(2130837692);

		switch (v.getId()) {
		case R.id.naturalAbortion0:
            fragment.naturalAbortion = "0";
			break;
		case R.id.naturalAbortion1:
            fragment.naturalAbortion = "1";
			break;
		}
	}
}
