/*
 * Handles taps on the BBT tabs by building one transaction with slide animations and swapping in
 * the screen for the tapped tab. The change is pushed on the back stack so Back returns here.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.veltadex.pregnant.R;

final class TabSwitchListener implements View.OnClickListener {
    final BBT fragment;

    TabSwitchListener(BBT bbt) {
        this.fragment = bbt;
    }

    @Override
    public final void onClick(View view) {
        // The four animations are enter and exit for this change, then enter and exit for when
        // Back pops it.
        FragmentTransaction fragmentTransaction = fragment.getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left,
                        R.anim.slide_in_from_left,
                        R.anim.slide_out_to_right);

        // Three tabs replace R.id.container. The notice tab replaces
        // R.id.main_fragment_container_host instead. An id matching no case replaces nothing, yet
        // the empty transaction is still added to the back stack and committed.
        switch (view.getId()) {
            case R.id.tab_line:
                fragmentTransaction.replace(R.id.container, new BBTLinesFragment());
                break;

            case R.id.tab_notice:
                fragmentTransaction.replace(R.id.main_fragment_container_host, new AlarmFragment());
                break;

            case R.id.tab_measure:
                fragmentTransaction.replace(R.id.container, new BbtMeasureFragment());
                break;

            case R.id.tab_today:
                fragmentTransaction.replace(R.id.container, new BbtTemperatureFragment());
                break;
        }
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
