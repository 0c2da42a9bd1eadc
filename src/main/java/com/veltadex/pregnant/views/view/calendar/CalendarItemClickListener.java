/*
 * Handles taps on a month grid, taking the tapped cell's CalendarItem from the holder's adapter. A
 * day after today only shows a short toast; any other day records an analytics event and swaps a
 * CalendarDetailFragment for that day into the home secondary page with slide animations, on the
 * back stack so back returns to the calendar. The holder's context must be a FragmentActivity.
 */
package com.veltadex.pregnant.views.view.calendar;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.AnalyticsHelper;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.views.fragments.home.CalendarDetailFragment;

final class CalendarItemClickListener implements AdapterView.OnItemClickListener {
	final CalendarMonthHolder holder;
	CalendarItemClickListener(CalendarMonthHolder holder){
		this.holder = holder;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CalendarItem item = (CalendarItem) holder.adapter.getItem(position);
		if(item.getDays() > DateUtil.currentDayNumber()){
			Toast.makeText(holder.context, " 不能穿越到未来哦! ", Toast.LENGTH_SHORT).show();
			return;
		}
		AnalyticsHelper.trackEvent(holder.context,"click_calendar_detail");
		CalendarDetailFragment cdFrag = new CalendarDetailFragment(item);
		FragmentTransaction transaction = ((FragmentActivity)holder.context).getSupportFragmentManager().beginTransaction()
			.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_in , R.anim.slide_right_out);
		transaction.replace(R.id.home_secondarypage, cdFrag);
		transaction.addToBackStack(null).commit();
	}
}
