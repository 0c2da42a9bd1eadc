/*
 * Handles taps on the three ring-type rows of AlarmOptionFragment. It hides all three check icons,
 * then stores the tapped row's index as the alarm's ring type and shows that row's icon.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.view.View;

final class AlarmOptionClickListener implements View.OnClickListener {

    final AlarmOptionFragment owner;

    AlarmOptionClickListener(AlarmOptionFragment f) {
        owner = f;
    }

    @Override
    public final void onClick(View v) {
        for (int j = 0; j < 3; j++) {
            owner.optionViews[j].setVisibility(View.INVISIBLE);
        }
        // Rows map to ring types by position, e.g. the second id in optionIds sets ring type 1;
        // every icon was just hidden, so the check below always finds INVISIBLE and shows it.
        for (int i = 0; i < 3; i++) {
            if (v.getId() == owner.optionIds[i]) {
                owner.alarm.setRingtype(i);
                if (owner.optionViews[i].getVisibility() == View.INVISIBLE) {
                    owner.optionViews[i].setVisibility(View.VISIBLE);
                } else {
                    owner.optionViews[i].setVisibility(View.INVISIBLE);
                }
            }
        }

    }
}
