/*
 * Makes the three physical-condition buttons act as one single choice and stores the tapped one in
 * the fragment's physicalCondition as "0", "1" or "2".
 */
package com.veltadex.pregnant.views.fragments.person;

import android.view.View;

import com.veltadex.pregnant.R;

final class PhysicalConditionListener implements android.view.View.OnClickListener {
    final PregnancyPrepareFragment fragment;

    PhysicalConditionListener(PregnancyPrepareFragment fragment) {
        this.fragment = fragment;
    }

	@Override
    public final void onClick(View v) {
		fragment.rootView.findViewById(R.id.physicalCondition0).setBackgroundResource(
				2130837691);
		fragment.rootView.findViewById(R.id.physicalCondition1).setBackgroundResource(
				2130837691);
		fragment.rootView.findViewById(R.id.physicalCondition2).setBackgroundResource(
				2130837691);
		// Resetting all three before marking the tapped view keeps just one marked, e.g. tapping
		// physicalCondition0 after physicalCondition2 clears 2 and marks 0.
		v.setBackgroundResource(2130837692);

		switch (v.getId()) {
		case R.id.physicalCondition0:
            fragment.physicalCondition = "0";
			break;
		case R.id.physicalCondition1:
            fragment.physicalCondition = "1";
			break;
		case R.id.physicalCondition2:
            fragment.physicalCondition = "2";
			break;
		}
	}
}
