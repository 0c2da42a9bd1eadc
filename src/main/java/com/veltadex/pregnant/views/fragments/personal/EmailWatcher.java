/*
 * Keeps email_delete_button visible only while the email field has text.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.veltadex.pregnant.R;

final class EmailWatcher implements TextWatcher {
    final LoginFragment owner;

    EmailWatcher(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        ;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start,
                                  final int count, final int after) {
        ;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start,
                              final int before, final int count) {
        // Checking the whole text rather than the change counts means clearing through
        // LoginFragment's setText(null) also lands here with length 0 and hides the button; GONE
        // also frees its layout space.
        if (s.length() != 0) {
            owner.rootView.findViewById(R.id.email_delete_button).setVisibility(View.VISIBLE);
        } else {
            owner.rootView.findViewById(R.id.email_delete_button).setVisibility(View.GONE);
        }
    }
}
