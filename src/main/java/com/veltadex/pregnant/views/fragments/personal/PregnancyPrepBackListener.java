/*
 * Closes the preparation screen by popping the host activity's back stack. It reaches the activity
 * through the fragment it holds, so it must fire only while that fragment is attached.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.View;

/**
 * Back button: pops the most recent back stack entry of the host activity.
 */
final class PregnancyPrepBackListener implements View.OnClickListener {
    final PregnancyPrepFragment owner;

    PregnancyPrepBackListener(PregnancyPrepFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.getActivity().getSupportFragmentManager().popBackStack();
    }
}
