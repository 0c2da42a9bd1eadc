/*
 * Lets the user pick one of three ring types for an alarm. onCreateView titles the page by alarm
 * id, wires each row to AlarmOptionClickListener and shows the check icon for the current ring
 * type. The listener changes the alarm's ring type directly, and the save button passes the alarm
 * to AlarmScheduler before the page is popped. The close button pops the page without calling the
 * scheduler, though row taps have already changed the alarm object.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.alarm.Alarm;
import com.veltadex.pregnant.alarm.AlarmScheduler;
import com.veltadex.pregnant.util.Logger;

/**
 *
 * 提示选项设置页面
 *
 */
@SuppressLint("NewApi")
public class AlarmOptionFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = AlarmOptionFragment.class.getSimpleName();
    private View rootView;
    private TextView titleView;
    /**
     * Read by AlarmOptionClickListener; a row's position in this array is the ring type it sets.
     */
    int[] optionIds = {R.id.option1, R.id.option2, R.id.option3}; // 每一行的id
    private int[] optionViewIds = {R.id.rogo1,
                                  R.id.rogo2, R.id.rogo3}; // ImageView的id
    /**
     * Indexed by alarm id minus one, so ids 1 to 3 select these titles in order.
     */
    private int[] titleStrings = {R.string.alarm_base_notice,
                                  R.string.alarm_yesuan_notice,
                                  R.string.alarm_ovulation_notice}; // 标题列表
    private Resources resources;
    /**
     * Filled in onCreateView and shared with AlarmOptionClickListener; at most one icon is shown
     * at a time.
     */
    ImageView[] optionViews; // 显示Icon
    /**
     * Package-visible so AlarmOptionClickListener can set its ring type.
     */
    Alarm alarm;

    public AlarmOptionFragment() {
    }

    public AlarmOptionFragment(Alarm alarm) {
        this.alarm = alarm;
    }

    private void closePage() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // No break: after the update, the close case runs, so the page closes.
        case R.id.option_save:
            AlarmScheduler.getInstance().updateAlarm(alarm);

        case R.id.close:
            closePage();
            break;

        default:
            break;
        }
    }

    /**
     * Created with the fragment; this one instance is shared by all three rows.
     */
    View.OnClickListener optionClickListener = new AlarmOptionClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        if (alarm == null) {
            // Re-created by the system: the alarm is the one the edit page (the target) holds.
            alarm = ((AlarmEditFragment) getTargetFragment()).alarm;
        }

        rootView = inflater.inflate(R.layout.page_alarm_option, null);
        rootView.setOnTouchListener(new AlarmOptionTouchListener(this));
        rootView.findViewById(R.id.close).setOnClickListener(this);
        rootView.findViewById(R.id.option_save).setOnClickListener(this);

        // Each icon is hidden in the loop, then only the current ring type's icon is shown below.
        optionViews = new ImageView[3];

        // 初始化视图
        for (int i = 0; i < 3; i++) {
            optionViews[i] = (ImageView) rootView
                    .findViewById(optionViewIds[i]);
            optionViews[i].setVisibility(View.INVISIBLE);
            rootView.findViewById(optionIds[i]).setOnClickListener(
                    optionClickListener);
        }
        titleView = (TextView) rootView.findViewById(R.id.title);
        resources = getActivity().getResources();
        // Expects an alarm id from 1 to 3, e.g. id 2 picks titleStrings[1].
        titleView.setText(resources.getString(titleStrings[alarm.getId() - 1]));
        // Ring type must be 0, 1 or 2 to index the three icons.
        optionViews[alarm.getRingtype()].setVisibility(View.VISIBLE);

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
