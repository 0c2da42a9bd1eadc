/*
 * Pops the top back stack entry when the baby plan page's close image is tapped, returning to the
 * previous page.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.view.View;

final class BabyPlanCloseListener implements View.OnClickListener {
    final BabyPlanFragment owner;

    BabyPlanCloseListener(BabyPlanFragment f) {
        owner = f;
    }

    @Override
    public final void onClick(View v) {
        owner.getActivity().getSupportFragmentManager().popBackStack();
    }
}
