/*
 * Makes the three pregnant-attitude buttons act as one single choice and stores the tapped one in
 * the fragment's pregnantAttitude as "0", "1" or "2".
 */
package com.veltadex.pregnant.views.fragments.person;

import android.view.View;

import com.veltadex.pregnant.R;

final class PregnantAttitudeListener implements android.view.View.OnClickListener {
    final PregnancyPrepareFragment fragment;

    PregnantAttitudeListener(PregnancyPrepareFragment fragment) {
        this.fragment = fragment;
    }

	@Override
    public final void onClick(View v) {
		fragment.rootView.findViewById(R.id.pregnantAttitude0).setBackgroundResource(
                2130837691);
		fragment.rootView.findViewById(R.id.pregnantAttitude1).setBackgroundResource(
                2130837691);
		fragment.rootView.findViewById(R.id.pregnantAttitude2).setBackgroundResource(
                2130837691);
		// All three are reset before the tapped view gets the other background, so tapping
		// pregnantAttitude1 after pregnantAttitude2 clears 2 and marks 1.
		v.setBackgroundResource(2130837692);

		switch (v.getId()) {
		case R.id.pregnantAttitude0:
            fragment.pregnantAttitude = "0";
			break;
		case R.id.pregnantAttitude1:
            fragment.pregnantAttitude = "1";
			break;
		case R.id.pregnantAttitude2:
            fragment.pregnantAttitude = "2";
			break;
		}
	}
}
