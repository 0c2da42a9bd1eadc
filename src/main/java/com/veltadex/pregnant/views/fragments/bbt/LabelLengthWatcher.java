/*
 * Watches the label edit box of AlarmLabelFragment. On every text change it updates the owner's
 * remaining-character counter and shows a toast once the length reaches maxLength.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class LabelLengthWatcher implements TextWatcher {
    final AlarmLabelFragment owner;

    LabelLengthWatcher(AlarmLabelFragment f) {
        owner = f;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = s.length();

        // Remaining characters from maxLength (24), e.g. 10 typed shows 14.
        owner.counterText.setText("" + (owner.maxLength - length));

        // Fires on each change at or above the limit, e.g. at 24 and again at 25; past 24 the
        // counter shows a negative number.
        if (length >= owner.maxLength) {
            Toast.makeText(owner.getActivity(), "字数已经达到上限", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
