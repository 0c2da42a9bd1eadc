/*
 * Makes the three living-arrangement buttons a single-choice group: the tapped one is highlighted
 * and its code is saved to the owner's livingCondition for SaveClickListener to send.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.View;

import com.veltadex.pregnant.R;

final class LivingClickListener implements View.OnClickListener {
    final PregnancyPrepFragment owner;

    LivingClickListener(PregnancyPrepFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        // Resetting all three before highlighting ensures only the tapped button stays marked as
        // chosen.
        owner.rootView.findViewById(R.id.btn_living_alone_or_others).
                setBackgroundResource(R.drawable.btn_option_normal_selector);
        owner.rootView.findViewById(R.id.btn_living_1child_or_others).
                setBackgroundResource(R.drawable.btn_option_normal_selector);
        owner.rootView.findViewById(R.id.btn_living_elderly_or_nanny).
                setBackgroundResource(R.drawable.btn_option_normal_selector);

        v.setBackgroundResource(R.drawable.btn_option_long_selected_bg);

        // Codes follow the buttons: alone_or_others 0, 1child_or_others 1, elderly_or_nanny 2; an
        // unlisted id would be highlighted yet leave the field unchanged.
        switch (v.getId()) {
            case R.id.btn_living_alone_or_others:
                owner.livingCondition = "0";
                break;
            case R.id.btn_living_1child_or_others:
                owner.livingCondition = "1";
                break;
            case R.id.btn_living_elderly_or_nanny:
                owner.livingCondition = "2";
                break;
        }
    }
}
