/*
 * Flips the enabled state of the alarm behind the tapped toggle, saves it through AlarmScheduler
 * and redraws the list. It edits AlarmFragment's alarms array in place, using row indexes 0 to 2.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.view.View;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.alarm.AlarmScheduler;

final class AlarmToggleClickListener implements View.OnClickListener {
	
	final AlarmFragment host;
	AlarmToggleClickListener(AlarmFragment host){
		this.host = host;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.kidnom_view_alarm_row_morning_toggle:
			// Adding 1 and taking the result modulo 2 turns 1 into 0 and 0 into 1. The change is
			// saved before refreshAlarms reloads the alarms, so the redrawn row shows the stored
			// value.
			host.alarms[0].setEnable((host.alarms[0].getEnable() + 1) % 2);
			AlarmScheduler.getInstance().updateAlarm(host.alarms[0]);
			host.refreshAlarms();
			break;
		case R.id.kidnom_view_alarm_row_evening_toggle:
			host.alarms[1].setEnable((host.alarms[1].getEnable() + 1) % 2);
			AlarmScheduler.getInstance().updateAlarm(host.alarms[1]);
			host.refreshAlarms();
			break;
		case R.id.kidnom_view_alarm_row_ovulate_toggle:
			host.alarms[2].setEnable((host.alarms[2].getEnable() + 1) % 2);
			AlarmScheduler.getInstance().updateAlarm(host.alarms[2]);
			host.refreshAlarms();
			break;
		default:
		}
	}
}
