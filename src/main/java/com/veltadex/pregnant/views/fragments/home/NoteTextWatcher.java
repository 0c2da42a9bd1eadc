/*
 * Keeps the note editor's counter at 120 minus the text length after every change; for example,
 * typing an 11th character turns 110 into 109.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.text.Editable;
import android.text.TextWatcher;

final class NoteTextWatcher implements TextWatcher {
    final NoteFragment fragment;

    NoteTextWatcher(NoteFragment noteFragment) {
        this.fragment = noteFragment;
    }

    @Override
	public final void afterTextChanged(Editable s) {
	}

    @Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
        this.fragment.counterText.setText((120 - this.fragment.noteEditText.getText().toString().length()) + "");
    }
}
