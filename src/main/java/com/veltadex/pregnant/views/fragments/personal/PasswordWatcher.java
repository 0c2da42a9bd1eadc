/*
 * Shows password_delete_button only while the password field contains text.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.veltadex.pregnant.R;

final class PasswordWatcher implements TextWatcher {
    final LoginFragment owner;

    PasswordWatcher(LoginFragment owner) {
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
        // Uses the whole text length rather than the edit counts, so clearing through
        // setText(null) in LoginFragment also reaches the empty case; GONE removes the button from
        // layout.
        if (s.length() != 0) {
            owner.rootView.findViewById(R.id.password_delete_button).setVisibility(View.VISIBLE);
        } else {
            owner.rootView.findViewById(R.id.password_delete_button).setVisibility(View.GONE);
        }
    }
}
