/*
 * Makes the btn_abortion_none and btn_abortion_some buttons act as a single-choice group: a tap
 * highlights that button and stores "0" or "1" in the owner's naturalAbortion, which
 * SaveClickListener later sends.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.View;

import com.veltadex.pregnant.R;

final class AbortionListener implements View.OnClickListener {
    final PregnancyPrepFragment owner;

    AbortionListener(PregnancyPrepFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        // Both buttons get the normal background before the tapped one is highlighted, so only one
        // ever shows as chosen.
        owner.rootView.findViewById(R.id.btn_abortion_none).
                setBackgroundResource(R.drawable.btn_option_normal_selector);
        owner.rootView.findViewById(R.id.btn_abortion_some).
                setBackgroundResource(R.drawable.btn_option_normal_selector);

        v.setBackgroundResource(R.drawable.btn_option_long_selected_bg);

        switch (v.getId()) {
            case R.id.btn_abortion_none:
                owner.naturalAbortion = "0";
                break;
            case R.id.btn_abortion_some:
                owner.naturalAbortion = "1";
                break;
        }
    }
}
