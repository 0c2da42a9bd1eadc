/*
 * Handles the note editor's back button: it pops the back stack without writing the text to the
 * record, then hides the soft keyboard using the editor root view's window token.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

final class NoteBackClickListener implements OnClickListener {
    final NoteFragment fragment;

    NoteBackClickListener(NoteFragment noteFragment) {
        this.fragment = noteFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.getActivity().getSupportFragmentManager().popBackStack();
        ((InputMethodManager) this.fragment.getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                this.fragment.rootView.getWindowToken(), 0);
    }
}
