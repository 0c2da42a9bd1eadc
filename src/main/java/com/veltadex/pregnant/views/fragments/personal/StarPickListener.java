/*
 * Opens the constellation dialog from RecordDialogs for the star row, passing the label this
 * listener was built with and the fragment's tipText.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.View;
import android.widget.TextView;

import com.veltadex.pregnant.util.RecordDialogs;

final class StarPickListener implements View.OnClickListener {
    final PregnancyPrepFragment owner;
    final TextView label;

    StarPickListener(PregnancyPrepFragment owner, TextView label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onClick(final View v) {
        new RecordDialogs().showStarDialog(owner.getActivity(), label, owner.tipText);
    }
}
