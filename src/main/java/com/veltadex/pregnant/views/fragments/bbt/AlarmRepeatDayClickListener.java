/*
 * Handles taps on the seven weekday rows of AlarmRepeatFragment. It finds the tapped row's
 * position, toggles that day in the fragment's WeekRepeat and flips the matching check icon
 * between shown and hidden.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.view.View;

final class AlarmRepeatDayClickListener implements View.OnClickListener {

    final AlarmRepeatFragment owner;

    AlarmRepeatDayClickListener(AlarmRepeatFragment f) {
        owner = f;
    }

    @Override
    public final void onClick(View v) {
        for (int i = 0; i < owner.dayViewIds.length; i++) {
            if (v.getId() == owner.dayViewIds[i]) {
                // Days are 1-based, e.g. the first row (index 0) toggles day 1.
                owner.repeatSet.toggleDay(i + 1);
                if (owner.dayViews[i].getVisibility() == View.INVISIBLE) {
                    owner.dayViews[i].setVisibility(View.VISIBLE);
                } else {
                    owner.dayViews[i].setVisibility(View.INVISIBLE);
                }
            }
        }

    }
}
