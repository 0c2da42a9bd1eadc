/*
 * Opens the RecordDialogs star sign picker and passes it the star row's text view and the
 * fragment's tipText.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.view.View;
import android.widget.TextView;

import com.veltadex.pregnant.util.RecordDialogs;

final class StarPickClickListener implements View.OnClickListener {
    final BabyPlanFragment fragment;
    final TextView textView;

    StarPickClickListener(BabyPlanFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        // tipText is read at click time, so onCreateView must already have set it.
        new RecordDialogs().showStarDialog(fragment.getActivity(), textView,
                fragment.tipText);
    }
}
