/*
 * Opens the zodiac-year dialog from RecordDialogs for the year row, handing it the label given at
 * construction and the fragment's tipText.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.View;
import android.widget.TextView;

import com.veltadex.pregnant.util.RecordDialogs;

final class YearPickListener implements View.OnClickListener {
    final PregnancyPrepFragment owner;
    final TextView label;

    YearPickListener(PregnancyPrepFragment owner, TextView label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onClick(final View v) {
        new RecordDialogs().showZodiacDialog(owner.getActivity(), label, owner.tipText);
    }
}
