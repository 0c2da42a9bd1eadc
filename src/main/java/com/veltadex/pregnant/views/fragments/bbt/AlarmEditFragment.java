/*
 * Edits one stored alarm through a shared screen. onCreate loads the Alarm for the subclass's id,
 * onCreateView binds the picker, the switch and the rows to it, and onResume redraws the summary
 * texts from it. Time and switch changes touch only the in-memory Alarm until save hands it to
 * AlarmScheduler.updateAlarm and leaves; close leaves without that call. The sub-pages receive
 * this same Alarm object, which is why their edits appear here on return.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.alarm.Alarm;
import com.veltadex.pregnant.alarm.AlarmScheduler;

/**
 * 提醒编辑页面: the time, the on/off switch and the rows that open the repeat, label and ring-type
 * pages of one alarm. MorningAlarmFragment, EveningAlarmFragment and OvulationAlarmFragment are this
 * screen for alarm ids 1, 2 and 3. The sub-pages hold the same Alarm and save it themselves; save
 * here stores the time and switch too.
 */
abstract class AlarmEditFragment extends Fragment implements View.OnClickListener,
        TimePicker.OnTimeChangedListener {
    /** Titles by alarm id minus 1, as on the ring-type page. */
    private static final int[] TITLES = {R.string.alarm_base_notice,
            R.string.alarm_yesuan_notice, R.string.alarm_ovulation_notice};
    /** Ring types 0 to 2, as AlarmOptionFragment sets them. */
    private static final String[] RING_NAMES = {"系统铃声", "内置铃声", "静音"};

    /**
     * Must be 1, 2 or 3. It indexes TITLES at alarmId - 1, and the value 3 hides the repeat row.
     */
    private final int alarmId;
    /**
     * Package-visible and passed to each sub-page opened from this screen.
     */
    Alarm alarm;
    private View rootView;
    private ImageView enableView;
    private TextView repeatText;
    private TextView labelText;
    private TextView ringText;

    AlarmEditFragment(int alarmId) {
        this.alarmId = alarmId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded in onCreate, so it already exists when onCreateView reads the hour and minutes.
        alarm = AlarmScheduler.loadAlarm(alarmId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        rootView = inflater.inflate(R.layout.page_alarm_edit, null);
        ((TextView) rootView.findViewById(R.id.alarm_edit_title)).setText(TITLES[alarmId - 1]);
        TimePicker timePicker = (TimePicker) rootView.findViewById(R.id.alarm_time_picker);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(alarm.getHour());
        timePicker.setCurrentMinute(alarm.getMinutes());
        // The listener is set after the stored time is applied, so applying that time does not
        // count as an edit.
        timePicker.setOnTimeChangedListener(this);
        enableView = (ImageView) rootView.findViewById(R.id.alarm_enable);
        enableView.setOnClickListener(this);
        repeatText = (TextView) rootView.findViewById(R.id.alarm_repeat_text);
        labelText = (TextView) rootView.findViewById(R.id.alarm_label_text);
        ringText = (TextView) rootView.findViewById(R.id.alarm_ring_text);
        // The ovulation reminder follows the cycle, so it has no weekdays.
        rootView.findViewById(R.id.alarm_repeat_row).setVisibility(alarmId == 3 ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.alarm_repeat_row).setOnClickListener(this);
        rootView.findViewById(R.id.alarm_label_row).setOnClickListener(this);
        rootView.findViewById(R.id.alarm_ring_row).setOnClickListener(this);
        rootView.findViewById(R.id.close).setOnClickListener(this);
        rootView.findViewById(R.id.alarm_save).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on every return from a sub-page.
        showSummary();
    }

    private void showSummary() {
        enableView.setImageResource(alarm.getEnable() == 1 ? R.drawable.alarm_toggle_on
                : R.drawable.alarm_toggle_off);
        repeatText.setText(alarm.getWeek().toString());
        labelText.setText(alarm.getMessage());
        // The ring type must be 0, 1 or 2, because it indexes RING_NAMES directly.
        ringText.setText(RING_NAMES[alarm.getRingtype()]);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Only the in-memory alarm changes here; nothing is stored until save.
        alarm.setHour(hourOfDay);
        alarm.setMinutes(minute);
    }

    private void openPage(Fragment page) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fly_out_left, R.anim.fly_in_right,
                        R.anim.fly_out_right, R.anim.fly_in_left);
        // The page finds this screen, and its alarm, again when the system re-creates it.
        page.setTargetFragment(this, 0);
        // The sub-page replaces the host container's content and goes on the back stack. Back
        // therefore returns here, and onResume redraws the summary.
        ft.replace(R.id.main_fragment_container_host, page);
        ft.addToBackStack(null).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.alarm_enable:
            // Flips 0 to 1 and 1 to 0, and the toggle image is redrawn at once.
            alarm.setEnable((alarm.getEnable() + 1) % 2);
            showSummary();
            break;
        case R.id.alarm_repeat_row:
            openPage(new AlarmRepeatFragment(alarm));
            break;
        case R.id.alarm_label_row:
            openPage(new AlarmLabelFragment(alarm));
            break;
        case R.id.alarm_ring_row:
            openPage(new AlarmOptionFragment(alarm));
            break;
        case R.id.alarm_save:
            // Stores the time, the switch and the sub-page edits together, then returns to the
            // screen below.
            AlarmScheduler.getInstance().updateAlarm(alarm);
            getActivity().getSupportFragmentManager().popBackStack();
            break;
        case R.id.close:
            // Leaves without calling updateAlarm, so changes made on this screen stay only in the
            // Alarm object.
            getActivity().getSupportFragmentManager().popBackStack();
            break;
        default:
            break;
        }
    }
}
