/*
 * Turns the three attitude buttons on the preparation form into a single-choice group and writes
 * the pick into the owner's pregnantAttitude, which stays "-1" until a button is tapped.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.View;

import com.veltadex.pregnant.R;

final class AttitudeClickListener implements View.OnClickListener {
    final PregnancyPrepFragment owner;

    AttitudeClickListener(PregnancyPrepFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        // All three are reset first; otherwise a previous pick would stay highlighted next to the
        // new one.
        owner.rootView.findViewById(R.id.btn_attitude_wanted).
                setBackgroundResource(R.drawable.btn_option_normal_selector);
        owner.rootView.findViewById(R.id.btn_attitude_if).
                setBackgroundResource(R.drawable.btn_option_normal_selector);
        owner.rootView.findViewById(R.id.btn_attitude_unwanted).
                setBackgroundResource(R.drawable.btn_option_normal_selector);

        v.setBackgroundResource(R.drawable.btn_option_long_selected_bg);

        // Codes follow the buttons: wanted 0, if 1, unwanted 2.
        switch (v.getId()) {
            case R.id.btn_attitude_wanted:
                owner.pregnantAttitude = "0";
                break;
            case R.id.btn_attitude_if:
                owner.pregnantAttitude = "1";
                break;
            case R.id.btn_attitude_unwanted:
                owner.pregnantAttitude = "2";
                break;
        }
    }
}
