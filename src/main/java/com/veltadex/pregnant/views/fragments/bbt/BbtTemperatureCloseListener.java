/*
 * Pops the top back stack entry when the temperature page's close button is tapped, returning to
 * the previous page.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.view.View;

final class BbtTemperatureCloseListener implements View.OnClickListener {
    final BbtTemperatureFragment owner;

    BbtTemperatureCloseListener(BbtTemperatureFragment f) {
        owner = f;
    }

    @Override
    public final void onClick(View v) {
        owner.getActivity().getSupportFragmentManager().popBackStack();
    }

}
