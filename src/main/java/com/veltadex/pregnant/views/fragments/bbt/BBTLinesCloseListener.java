/*
 * Click listener tied to one BBTLinesFragment. Each click pops the top back-stack entry of that
 * fragment's activity.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.view.View;

/**
 * Close button handler; popping the back stack returns to the page below.
 */
final class BBTLinesCloseListener implements View.OnClickListener {
    final BBTLinesFragment owner;

     BBTLinesCloseListener(BBTLinesFragment f) {
        owner = f;
    }

    @Override
    public final void onClick(View v) {
        owner.getActivity().getSupportFragmentManager().popBackStack();
    }

}
