/*
 * Shows three alarm rows (morning, evening, ovulation), each with an icon, a title, a 12-hour time
 * and an on/off toggle, plus a close button that pops the back stack. onCreateView binds each
 * row's views by index from parallel id arrays and attaches the shared navigation and toggle
 * listeners. onStart then calls refreshAlarms, which reloads every alarm from AlarmScheduler into
 * the alarms field and redraws all rows. AlarmToggleClickListener flips one alarm in that field,
 * saves it and calls refreshAlarms again, while AlarmNavigationClickListener opens a row's detail
 * fragment. Page analytics start in onResume and end in onPause.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.alarm.Alarm;
import com.veltadex.pregnant.alarm.AlarmScheduler;
import com.veltadex.pregnant.util.Logger;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("ValidFragment")
public class AlarmFragment extends Fragment implements View.OnClickListener {
	
	/**
	 * Package-visible so AlarmAnimationListener logs under the same tag.
	 */
	static final String TAG = AlarmFragment.class.getSimpleName();
	
	/**
	 * Every per-row array here is indexed 0 for morning, 1 for evening and 2 for ovulation, and
	 * index i also selects alarms[i]. All these arrays must keep the same length and order.
	 */
	private static final int[] rowButtonIds = new int[] {
		R.id.kidnom_view_alarm_row_morning_button,
		R.id.kidnom_view_alarm_row_evening_button,
		R.id.kidnom_view_alarm_row_ovulate_button
	};
	private static final int[] rowTitleIds = new int[] {
		R.id.kidnom_view_alarm_row_morning_title,
		R.id.kidnom_view_alarm_row_evening_title,
		R.id.kidnom_view_alarm_row_ovulate_title
	};
	private static final int[] rowTimeIds = new int[] {
		R.id.kidnom_view_alarm_row_morning_time,
		R.id.kidnom_view_alarm_row_evening_time,
		R.id.kidnom_view_alarm_row_ovulate_time
	};
	private static final int[] rowIconIds = new int[] {
		R.id.kidnom_view_alarm_row_morning_icon,
		R.id.kidnom_view_alarm_row_evening_icon,
		R.id.kidnom_view_alarm_row_ovulate_icon
	};
	private static final int[] rowToggleIds = new int[] {
		R.id.kidnom_view_alarm_row_morning_toggle,
		R.id.kidnom_view_alarm_row_evening_toggle,
		R.id.kidnom_view_alarm_row_ovulate_toggle
	};
	/**
	 * Row icons drawn when the row's alarm is enabled, picked by row index. offIconIds holds the
	 * matching disabled icons.
	 */
	private static final int[] onIconIds = new int[] {
		R.drawable.alarm_morning_on,
		R.drawable.alarm_temperature_on,
		R.drawable.alarm_ovulate_on
	};			
	private static final int[] offIconIds = new int[] {
		R.drawable.alarm_morning_off,
		R.drawable.alarm_temperature_off,
		R.drawable.alarm_ovulate_off
	};
	/**
	 * Toggle images indexed by the enable flag: 0 for off, 1 for on.
	 */
	private static final int[] stateIconIds = new int[] {
		R.drawable.alarm_toggle_off,
		R.drawable.alarm_toggle_on
	};
	private View rootView;
	private TextView[] titleViews;
	private TextView[] timeViews;
	private ImageView[] iconViews;
	private ImageView[] toggleViews;
	
	/**
	 * One instance of each listener serves all three rows, and each listener tells the rows apart
	 * by the clicked view's id.
	 */
	View.OnClickListener toggleListener = new AlarmToggleClickListener(this);
	View.OnClickListener navigationListener = new AlarmNavigationClickListener(this);
	
	/**
	 * Reloads all alarms, replacing the array that AlarmToggleClickListener edits, then redraws
	 * each row. Row i is drawn from alarms[i], so the loaded array must list the alarms in row
	 * order and hold no more entries than there are rows.
	 */
	void refreshAlarms() {
		alarms = AlarmScheduler.getInstance().loadAllAlarms();
		for(int i = 0 ; i < alarms.length ; i ++){
			final Alarm alarm = alarms[i];
			// Only an enable value of exactly 1 counts as on. Any other value draws the off icon
			// and the off toggle.
			if(alarm.getEnable() == 1){
				iconViews[i].setImageResource(onIconIds[i]);
				toggleViews[i].setImageResource(stateIconIds[1]);
			}
			else{
				iconViews[i].setImageResource(offIconIds[i]);
				toggleViews[i].setImageResource(stateIconIds[0]);
			}
			titleViews[i].setText(alarm.getWeek().toString());
			// The ovulation row replaces the week text with a fixed label meaning the day before
			// ovulation day.
			if(i == 2){
				titleViews[2].setText("排卵日前一天");
			}
			StringBuilder sb = new StringBuilder();
			int hour = alarm.getHour();
			int minute = alarm.getMinutes();
			
			// Uses a 12-hour clock with a prefix: 13:05 gives "下午01:05", 0:30 gives "上午00:30", and
			// 12:00 gives "下午12:00".
			if(hour >= 12){
				if(hour > 12)
					hour -= 12;
				String hs = hour + "";
				if(hour < 10)
					hs = "0" + hour;
				sb.append("下午" + hs).append(":");
			}
			else{
				String hs = hour + "";
				if(hour < 10)
					hs = "0" + hour;
				sb.append("上午" + hs).append(":");
			}
			
			// Pads minutes to two digits, so 5 becomes "05" and 45 stays "45".
			String ms = minute + "";
			if(minute < 10)
				ms = "0" + minute;
			sb.append(ms + "");
			
			timeViews[i].setText(sb.toString());
		}
	}
	
	@Override
	public void onClick(View v) {
		// Used only by the close button, whose click listener is set at the end of onCreateView.
		getActivity().getSupportFragmentManager().popBackStack();
	}
	
	/**
	 * Alarms from the last refreshAlarms call. It stays null until the first onStart.
	 */
	Alarm[] alarms;
	  
	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		// Only the fly_out_left transition gets a listener. Returning null for any other
		// transition leaves the fragment manager to load nextAnim itself.
		if(R.anim.fly_out_left == nextAnim){
			final Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
			anim.setAnimationListener(new AlarmAnimationListener(this));
			return anim;
		}
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated with no parent, so layout params on its root element are not
		// applied against the container.
		rootView = inflater.inflate(R.layout.main_view_alarm, null);
		
		rootView.setOnTouchListener(new AlarmListTouchListener(this));
		titleViews = new TextView[rowTitleIds.length];
		timeViews = new TextView[rowTimeIds.length];
		iconViews = new ImageView[rowIconIds.length];
		toggleViews = new ImageView[rowToggleIds.length];
		// Binds row i's button, title, time, icon and toggle, using the same index in every id
		// array.
		for(int i = 0 ; i < rowButtonIds.length ; i ++){
			rootView.findViewById(rowButtonIds[i]).setOnClickListener(navigationListener);
			titleViews[i] = (TextView)rootView.findViewById(rowTitleIds[i]);
			timeViews[i] = (TextView)rootView.findViewById(rowTimeIds[i]);
			iconViews[i] = (ImageView)rootView.findViewById(rowIconIds[i]);
			toggleViews[i] = (ImageView)rootView.findViewById(rowToggleIds[i]);
			toggleViews[i].setOnClickListener(toggleListener);
		}
		// A view holds a single touch listener, so this replaces AlarmListTouchListener. Both
		// consume all touches.
		rootView.setOnTouchListener(new AlarmContentTouchListener(this));
		rootView.findViewById(R.id.kidnom_view_alarm_close).setOnClickListener(this);
		return rootView;
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logInfo(TAG, "  ***onDestory*** ");
    }

    @Override
	public void onHiddenChanged(boolean hidden) {
		Logger.logInfo(TAG, "  hiddenhiddenhidden >>>  " + hidden);
		super.onHiddenChanged(hidden);
	}
	
    @Override
    public void onPause() {
        super.onPause();
        // Ends the "alarm" page started in onResume, so each visible period is tracked as one page
        // view.
        MobclickAgent.onPageEnd("alarm");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("alarm");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so each time the fragment becomes visible, including after a
        // back-stack return, the rows show the scheduler's stored state.
        refreshAlarms();
	}

    @Override
    public void onStop() {
        super.onStop();
    }
    
}
