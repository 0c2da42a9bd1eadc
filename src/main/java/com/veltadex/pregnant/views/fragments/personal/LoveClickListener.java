/*
 * Turns the three love-relationship buttons into a single-choice group: each tap highlights only
 * that button and records its code in the owner's loveRelationship, which is "-1" until then.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.View;

import com.veltadex.pregnant.R;

final class LoveClickListener implements View.OnClickListener {
    final PregnancyPrepFragment owner;

    LoveClickListener(PregnancyPrepFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        // Resetting every button first clears the highlight left from the previous choice.
        owner.rootView.findViewById(R.id.btn_love_usual).
                setBackgroundResource(R.drawable.btn_option_normal_selector);
        owner.rootView.findViewById(R.id.btn_love_weird).
                setBackgroundResource(R.drawable.btn_option_normal_selector);
        owner.rootView.findViewById(R.id.btn_love_unhappy).
                setBackgroundResource(R.drawable.btn_option_normal_selector);

        v.setBackgroundResource(R.drawable.btn_option_long_selected_bg);

        // Codes by button: usual 0, weird 1, unhappy 2.
        switch (v.getId()) {
            case R.id.btn_love_usual:
                owner.loveRelationship = "0";
                break;
            case R.id.btn_love_weird:
                owner.loveRelationship = "1";
                break;
            case R.id.btn_love_unhappy:
                owner.loveRelationship = "2";
                break;
        }
    }
}
