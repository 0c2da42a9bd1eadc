/*
 * Handles confirming a date whose stored records should be viewed. It reads the year, month and
 * day strings straight from the three wheels and refuses any date on or after the limit date
 * passed in. Otherwise it validates the date strictly, shows it, and opens a detail fragment for
 * that day.
 */
package com.veltadex.pregnant.util;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.widget.WheelView;
import com.veltadex.pregnant.views.fragments.personal.IndataDetailFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

class DateSelectListener implements View.OnClickListener {
	final RecordDialogs owner;
	final String[] years;
	final WheelView yearWheel;
	final String[] months;
	final WheelView monthWheel;
	final String[] days;
	final WheelView dayWheel;
	final int minYear;
	final int minMonth;
	final int minDay;
	final FragmentActivity activity;
	final TextView dateView;
	final Dialog dialog;

	DateSelectListener(RecordDialogs owner, String[] years,
			WheelView yearWheel, String[] months, WheelView monthWheel,
			String[] days, WheelView dayWheel, int minYear, int minMonth,
			int minDay, FragmentActivity activity, TextView dateView, Dialog dialog) {
		this.owner = owner;
		this.years = years;
		this.yearWheel = yearWheel;
		this.months = months;
		this.monthWheel = monthWheel;
		this.days = days;
		this.dayWheel = dayWheel;
		this.minYear = minYear;
		this.minMonth = minMonth;
		this.minDay = minDay;
		this.activity = activity;
		this.dateView = dateView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String year = years[yearWheel.getCurrentItem()];
		String month = months[monthWheel.getCurrentItem()];
		String day = days[dayWheel.getCurrentItem()];
		// Both dates are compared as yyyymmdd integers. minMonth is zero-based, as in Calendar,
		// hence the +1. For example, a limit of 2014, 4, 10 gives 20140510, so 2014-05-10 or any
		// later date is refused.
		if (Integer.parseInt(year) * 10000 + Integer.parseInt(month) * 100 + Integer.parseInt(day)
				>= minYear * 10000 + (minMonth + 1) * 100 + minDay) {
			// This branch leaves the picker open, because the dismiss call sits only in the else
			// branch.
			owner.showMessageDialog(activity,
					"您输入的日期超过当前日期", "日期错误");
		} else {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				sdf.setLenient(false);
				sdf.parse(year + "-" + month + "-" + day);
				dateView.setText(year + "年" + month + "月" + day + "日");
				// The calendar starts from the current time, so the time-of-day fields keep their
				// current values. The month is converted back to zero-based, e.g. "05" becomes 4.
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
				calendar.set(Calendar.YEAR, Integer.parseInt(year));
				calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
				// Forces the calendar to recompute its fields from the values just set before it
				// is handed to the fragment.
				calendar.getTime();

				FragmentTransaction transaction = activity
						.getSupportFragmentManager().beginTransaction();
				transaction.setCustomAnimations(R.anim.in_left_to_right,
						R.anim.out_right_to_left, R.anim.in_right_to_left,
						R.anim.out_left_to_right);
				// The detail fragment replaces the personal container's content and goes on the
				// back stack, so Back returns to the previous screen.
				transaction.replace(R.id.fragment_personal,
						new IndataDetailFragment(calendar));
				transaction.addToBackStack(null).commit();

			} catch (ParseException e) {
				owner.showMessageDialog(activity,
						"您输入的日期不存在", "错误提示");
			}
			dialog.dismiss();
		}
	}
}
