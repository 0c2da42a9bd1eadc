/*
 * Makes the three living-condition buttons act as one single choice and stores the tapped one in
 * the fragment's livingCondition as "0", "1" or "2".
 */
package com.veltadex.pregnant.views.fragments.person;

import android.view.View;

import com.veltadex.pregnant.R;

final class LivingConditionListener implements android.view.View.OnClickListener {
    final PregnancyPrepareFragment fragment;

    LivingConditionListener(PregnancyPrepareFragment fragment) {
        this.fragment = fragment;
    }

	@Override
    public final void onClick(View v) {
		fragment.rootView.findViewById(R.id.livingCondition0).setBackgroundResource(
				2130837691);
		fragment.rootView.findViewById(R.id.livingCondition1).setBackgroundResource(
				2130837691);
		fragment.rootView.findViewById(R.id.livingCondition2).setBackgroundResource(
				2130837691);
		// All three are reset before the tapped one gets the other background, so tapping
		// livingCondition2 after livingCondition0 clears 0 and marks 2.
		v.setBackgroundResource(2130837692);

		switch (v.getId()) {
		case R.id.livingCondition0:
            fragment.livingCondition = "0";
			break;
		case R.id.livingCondition1:
            fragment.livingCondition = "1";
			break;
		case R.id.livingCondition2:
            fragment.livingCondition = "2";
			break;
		}
	}
}
