/*
 * Groups the three physical-condition buttons as one single choice: the tapped button is
 * highlighted and its code goes into the owner's physicalCondition for SaveClickListener.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.View;

import com.veltadex.pregnant.R;

final class PhysicalConditionListener implements View.OnClickListener {
    final PregnancyPrepFragment owner;

    PhysicalConditionListener(PregnancyPrepFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        // All three get the normal background first, so the old pick loses its highlight.
        owner.rootView.findViewById(R.id.btn_physical_healthy).
                setBackgroundResource(R.drawable.btn_option_normal_selector);
        owner.rootView.findViewById(R.id.btn_physical_sick).
                setBackgroundResource(R.drawable.btn_option_normal_selector);
        owner.rootView.findViewById(R.id.btn_physical_pregnant).
                setBackgroundResource(R.drawable.btn_option_normal_selector);

        v.setBackgroundResource(R.drawable.btn_option_long_selected_bg);

        // Codes by button: healthy 0, sick 1, pregnant 2; an id not listed would still be
        // highlighted but leave the field as it was.
        switch (v.getId()) {
            case R.id.btn_physical_healthy:
                owner.physicalCondition = "0";
                break;
            case R.id.btn_physical_sick:
                owner.physicalCondition = "1";
                break;
            case R.id.btn_physical_pregnant:
                owner.physicalCondition = "2";
                break;
        }
    }
}
