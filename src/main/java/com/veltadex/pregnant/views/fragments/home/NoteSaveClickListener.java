/*
 * Saves the note editor's text. It stores the EditText content under the "note" key of the day's
 * record, passes that record to CycleRecordStore.saveRecord with false as the second argument,
 * hides the soft keyboard and then pops the back stack.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import com.veltadex.pregnant.stats.CycleRecordStore;

final class NoteSaveClickListener implements OnClickListener {
    final NoteFragment fragment;

    NoteSaveClickListener(NoteFragment noteFragment) {
        this.fragment = noteFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.noteStore.setValue("note",
                this.fragment.noteEditText.getText().toString());
        CycleRecordStore.getInstance().saveRecord(this.fragment.noteStore, false);
        ((InputMethodManager) this.fragment.getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                this.fragment.rootView.getWindowToken(), 0);
        this.fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
