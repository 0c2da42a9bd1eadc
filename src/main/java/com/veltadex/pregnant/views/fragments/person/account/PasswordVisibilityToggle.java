/*
 * Switches the registration password between visible and masked each time the visibility icon is
 * clicked. It changes the icon, passwordInput's input type and RegisterFragment.passwordMasked
 * together so the three stay consistent.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;

import com.veltadex.pregnant.R;

final class PasswordVisibilityToggle implements OnClickListener {
    final RegisterFragment fragment;

    PasswordVisibilityToggle(RegisterFragment fr) {
        this.fragment = fr;

    }

    @Override
    public final void onClick(View v) {
        // passwordMasked holds the state from before this click, so the true branch reveals the
        // password.
        if (fragment.passwordMasked) {
            fragment.visibilityIcon
                    .setBackgroundResource(R.drawable.fragment_account_password_visibility);
            fragment.passwordInput
                    .setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // The cursor is moved back to the end of the text after the input type change, so
            // typing continues after the last character.
            fragment.passwordInput
                    .setSelection(fragment.passwordInput.length());
            fragment.passwordMasked = false;
            
        } else {
            fragment.visibilityIcon
                    .setBackgroundResource(R.drawable.fragment_account_password_visibility_off);
            fragment.passwordInput
                    .setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            fragment.passwordInput
                    .setSelection(fragment.passwordInput.length());
            fragment.passwordMasked = true;
        }

    }

}
