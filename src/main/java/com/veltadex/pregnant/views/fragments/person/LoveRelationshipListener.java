/*
 * Makes the three love-relationship buttons act as one single choice and stores the tapped one in
 * the fragment's loveRelationship as "0", "1" or "2".
 */
package com.veltadex.pregnant.views.fragments.person;

import android.view.View;

import com.veltadex.pregnant.R;

final class LoveRelationshipListener implements android.view.View.OnClickListener {
    final PregnancyPrepareFragment fragment;

    LoveRelationshipListener(PregnancyPrepareFragment fragment) {
        this.fragment = fragment;
    }

	@Override
    public final void onClick(View v) {
		fragment.rootView.findViewById(R.id.loveRelationship0).setBackgroundResource(
				2130837691);
		fragment.rootView.findViewById(R.id.loveRelationship1).setBackgroundResource(
				2130837691);
		fragment.rootView.findViewById(R.id.loveRelationship2).setBackgroundResource(
				2130837691);
		// Resetting all three first means only the tapped button keeps the other background, e.g.
		// tapping loveRelationship1 after loveRelationship0 moves the mark to 1.
		v.setBackgroundResource(2130837692);

		switch (v.getId()) {
		case R.id.loveRelationship0:
            fragment.loveRelationship = "0";
			break;
		case R.id.loveRelationship1:
            fragment.loveRelationship = "1";
			break;
		case R.id.loveRelationship2:
            fragment.loveRelationship = "2";
			break;
		}
	}
}
