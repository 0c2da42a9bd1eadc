/*
 * Opens the detail fragment for the tapped alarm row. It replaces the main fragment container
 * inside an animated transaction and adds that transaction to the back stack, so going back
 * restores the alarm list.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.veltadex.pregnant.R;

final class AlarmNavigationClickListener implements View.OnClickListener{

	final AlarmFragment host;
	
	AlarmNavigationClickListener(AlarmFragment host){
		this.host = host;
	}
	
	@Override
	public void onClick(View v) {
		// The four animations are passed in the order enter, exit, popEnter, popExit.
		// AlarmFragment watches for fly_out_left in onCreateAnimation.
		final FragmentTransaction ft = 
				host.getActivity().getSupportFragmentManager().beginTransaction().
				setCustomAnimations(R.anim.fly_out_left, R.anim.fly_in_right, R.anim.fly_out_right, R.anim.fly_in_left);
		switch(v.getId()){
		case R.id.kidnom_view_alarm_row_morning_button:
			ft.replace(R.id.main_fragment_container_host, new MorningAlarmFragment());
			break;
		case R.id.kidnom_view_alarm_row_evening_button:
			ft.replace(R.id.main_fragment_container_host, new EveningAlarmFragment());
			break;
		case R.id.kidnom_view_alarm_row_ovulate_button:
			ft.replace(R.id.main_fragment_container_host, new OvulationAlarmFragment());
			break;
		default:
		}
		// Adding the transaction to the back stack lets popBackStack, used by the close buttons,
		// return to the list.
		ft.addToBackStack(null).commit();
	}
}
