/*
 * Lets the user choose which weekdays an alarm repeats on. A WeekRepeat built from the alarm's
 * week mask holds the choices while the page is open. AlarmRepeatDayClickListener toggles days in
 * it and flips the icons. Only the save button sets it on the alarm, updates AlarmScheduler and
 * closes the page; close pops the page without touching the alarm. onResume and onPause mark page
 * start and end for MobclickAgent analytics.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.alarm.Alarm;
import com.veltadex.pregnant.alarm.AlarmScheduler;
import com.veltadex.pregnant.alarm.WeekRepeat;
import com.veltadex.pregnant.util.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * 周重复 Repeat - select days of the week
 */
@SuppressLint("NewApi")
public class AlarmRepeatFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = AlarmRepeatFragment.class.getSimpleName();
    private View rootView;
    /**
     * Filled by the one-argument constructor or, after the no-argument one, from the target
     * fragment in onCreateView.
     */
    private Alarm alarm;

    /**
     * Working set of days; the constructor and the null-alarm branch of onCreateView both create
     * it before onCreateView's final loop reads it.
     */
    WeekRepeat repeatSet; // selected days
    /**
     * Position i here is day i + 1 in repeatSet.
     */
    int[] dayViewIds = {R.id.day1,
                        R.id.day2,
                        R.id.day3,
                        R.id.day4,
                        R.id.day5,
                        R.id.day6,
                        R.id.day7}; // 每一行的id

    /**
     * Same order as dayViewIds, so a row and its icon share an index.
     */
    private int[] dayCheckIds = {R.id.day1_switch,
                                  R.id.day2_switch,
                                  R.id.day3_switch,
                                  R.id.day4_switch,
                                  R.id.day5_switch,
                                  R.id.day6_switch,
                                  R.id.day7_switch,}; // ImageView的id
    ImageView[] dayViews; // 显示Icon

    public AlarmRepeatFragment() {
    }

    public AlarmRepeatFragment(Alarm alarm) {
        this.alarm = alarm;
        repeatSet = new WeekRepeat(this.alarm.getWeek().getMask());
    }

    private void closePage() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onClick(View v) {
        // Weekday row taps go to dayClickListener, not here, so only close and save are checked.
        int viewId = v.getId();
        if (R.id.close == viewId) {
            closePage();
        } else if (R.id.repeat_save == viewId) {
            // Gives the alarm the working WeekRepeat object itself, so the scheduler sees the
            // toggled days.
            alarm.setWeek(repeatSet);
            AlarmScheduler.getInstance().updateAlarm(alarm);
            closePage();
        }
    }

    /**
     * Created with the fragment; this one instance is shared by all seven rows.
     */
    View.OnClickListener dayClickListener = new AlarmRepeatDayClickListener(
            this);

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        if (alarm == null) {
            // Re-created by the system: the alarm is the one the edit page (the target) holds.
            alarm = ((AlarmEditFragment) getTargetFragment()).alarm;
            repeatSet = new WeekRepeat(alarm.getWeek().getMask());
        }

        rootView = inflater.inflate(R.layout.page_alarm_repeat, null);
        rootView.setOnTouchListener(new AlarmRepeatTouchListener(this));

        // 保存退出按钮响应
        rootView.findViewById(R.id.close).setOnClickListener(this);
        rootView.findViewById(R.id.repeat_save).setOnClickListener(this);

        rootView.setOnTouchListener(new AlarmRepeatTouchListener(this));
        // Icons start hidden, then the loop below shows those for enabled days.
        dayViews = new ImageView[dayViewIds.length];
        // 周几选择视图
        for (int i = 0; i < dayViewIds.length; i++) {
            rootView.findViewById(dayViewIds[i]).setOnClickListener(
                    dayClickListener);
            dayViews[i] = (ImageView) rootView.findViewById(dayCheckIds[i]);
            dayViews[i].setVisibility(View.INVISIBLE);
        }

        // Days run 1 to 7 and icons 0 to 6, e.g. day 3 enabled shows dayViews[2].
        for (int i = 1; i < 8; i++)
            if (repeatSet.isDayEnabled(i)) {
                dayViews[i - 1].setVisibility(View.VISIBLE);
            } else {
                dayViews[i - 1].setVisibility(View.INVISIBLE);
            }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics time covers only the span while the
        // page is resumed.
        MobclickAgent.onPageStart("alarmsettingrepeat"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("alarmsettingrepeat");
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
