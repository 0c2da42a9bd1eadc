package com.veltadex.pregnant.views.fragments.personal;

import android.view.View;

/**
 * Back button: pops the most recent back stack entry of the host activity.
 */
final class BackClickListener2 implements View.OnClickListener {
    final PregnancyPrepFragment owner;

    BackClickListener2(PregnancyPrepFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.getActivity().getSupportFragmentManager().popBackStack();
    }
}
