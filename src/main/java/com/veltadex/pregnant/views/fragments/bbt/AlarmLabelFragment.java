/*
 * Lets the user edit an alarm's text label. onCreateView loads the alarm's message into an edit
 * box with the cursor at its end, and LabelLengthWatcher updates a remaining-character counter as
 * the text changes. The save button writes the text back to the alarm, hands the alarm to
 * AlarmScheduler and pops the page off the back stack. The close button only pops the page. The
 * alarm comes from the one-argument constructor or, after the no-argument one, from the target
 * AlarmEditFragment.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.alarm.Alarm;
import com.veltadex.pregnant.alarm.AlarmScheduler;
import com.veltadex.pregnant.util.Logger;

/**
 *
 * 标签页面
 *
 */
@SuppressLint("NewApi")
public class AlarmLabelFragment extends Fragment implements
        View.OnClickListener {
    private static final String TAG = AlarmLabelFragment.class.getSimpleName();

    private View rootView;
    /**
     * Set by the one-argument constructor; stays null after the no-argument one until onCreateView
     * fills it from the target fragment.
     */
    private Alarm alarm;

    /**
     * Read by LabelLengthWatcher, which writes maxLength minus the current text length here.
     */
    TextView counterText; // 显示剩余字数
    /**
     * Drives only the counter and the toast in LabelLengthWatcher; this class sets no input filter
     * on the edit box.
     */
    int maxLength = 24; // 总字数
    private EditText labelEdit;

    public AlarmLabelFragment() {
    }

    public AlarmLabelFragment(Alarm alarm) {
        this.alarm = alarm;
    }

    /**
     * Pops the top back stack entry to return to the page that opened this one; getActivity() is
     * used, so the fragment must still be attached.
     */
    private void closePage() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // No break: after saving and updating the scheduler, control falls into the close case, so
        // the page closes too.
        case R.id.label_save:
            alarm.setMessage(labelEdit.getText().toString());
            AlarmScheduler.getInstance().updateAlarm(alarm);
        case R.id.close:
            closePage();
            break;

        default:
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        if (alarm == null) {
            // Re-created by the system: the alarm is the one the edit page (the target) holds.
            alarm = ((AlarmEditFragment) getTargetFragment()).alarm;
        }

        rootView = inflater.inflate(R.layout.page_alarm_label, null);
        labelEdit = (EditText) rootView.findViewById(R.id.label_edit);
        labelEdit.setText(alarm.getMessage());
        // Puts the cursor after the last character, e.g. a 5-character label gives selection 5.
        labelEdit.setSelection(labelEdit.getText().toString().length());

        rootView.findViewById(R.id.close).setOnClickListener(this);
        rootView.findViewById(R.id.label_save).setOnClickListener(this);

        counterText = (TextView) rootView.findViewById(R.id.counter_text);
        labelEdit
                .addTextChangedListener(new LabelLengthWatcher(this));
        // Root touches are swallowed by AlarmLabelTouchListener.
        rootView.setOnTouchListener(new AlarmLabelTouchListener(this));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logInfo(TAG, "  ***onDestory*** ");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
