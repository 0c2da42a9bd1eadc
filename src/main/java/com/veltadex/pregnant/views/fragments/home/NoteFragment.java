/*
 * Edits the free-text note for one day. onCreateView looks up that day's record in
 * CycleRecordStore by the day number in the arguments, puts its "note" value in the EditText and
 * shows how many of 120 characters remain. The fields are package-visible so the helper listeners
 * can reach them: NoteTextWatcher updates the counter, NoteSaveClickListener writes the text back,
 * and NoteBackClickListener leaves without writing. On destroy it posts message 6003 to the
 * "note_refresh" handler.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.util.HandlerRegistry;
import com.veltadex.pregnant.views.view.calendar.CalendarItem;
import com.umeng.analytics.MobclickAgent;

public final class NoteFragment extends Fragment {
    TableRow noteStore;
    View rootView;
    private ImageView backButton;
    private RelativeLayout saveButton;
    TextView counterText;
    EditText noteEditText;

    public NoteFragment() {
    }

    /**
     * The day goes in the arguments, so the editor can be made again after a turn or a restart.
     */
    public NoteFragment(CalendarItem item) {
        Bundle args = new Bundle();
        args.putLong("days", item.getDays());
        setArguments(args);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.noteStore = CycleRecordStore.getInstance().getRecordByDate(
                getArguments().getLong("days") + "");
        this.rootView = View.inflate(getActivity(), R.layout.fragment_note, null);
        this.rootView.setOnTouchListener(new NoteTouchListener(this));
        this.backButton = (ImageView) this.rootView.findViewById(R.id.btnBack);
        this.saveButton = (RelativeLayout) this.rootView.findViewById(R.id.button_save);
        this.counterText = (TextView) this.rootView.findViewById(R.id.text_counter);
        this.noteEditText = (EditText) this.rootView.findViewById(R.id.et_note);
        this.noteEditText.setText(this.noteStore.getValue("note"));
        // The counter is 120 minus the current length, so a 35-character note shows 85.
        this.counterText.setText((120 - this.noteEditText.getText().toString().length()) + "");
        this.backButton.setOnClickListener(new NoteBackClickListener(this));
        this.saveButton.setOnClickListener(new NoteSaveClickListener(this));
        this.noteEditText.addTextChangedListener(new NoteTextWatcher(this));
        return this.rootView;
    }

    public final void onDestroy() {
        // This is posted on every destroy, whether or not the note was saved.
        HandlerRegistry.sendMessage("note_refresh", 6003);
        super.onDestroy();
    }

    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("note");
    }

    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("note");
    }

    public final void onStart() {
        super.onStart();
    }

    public final void onStop() {
        super.onStop();
    }
}
