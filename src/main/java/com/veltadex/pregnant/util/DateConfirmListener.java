/*
 * Confirms a date picked on three wheels. It reads the selected year, month and day strings
 * through the indexes kept on the owner and checks that they form a real calendar date. A valid
 * date is shown in the text view and its indexes are saved to preferences. An impossible date
 * shows an error message instead.
 */
package com.veltadex.pregnant.util;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

class DateConfirmListener implements View.OnClickListener {
	final RecordDialogs owner;
	final String[] years;
	final String[] months;
	final String[] days;
	final TextView dateView;
	final SharedPreferences preferences;
	final FragmentActivity activity;
	final Dialog dialog;

	DateConfirmListener(RecordDialogs owner, String[] years, String[] months,
			String[] days, TextView dateView, SharedPreferences preferences,
			FragmentActivity activity, Dialog dialog) {
		this.owner = owner;
		this.years = years;
		this.months = months;
		this.days = days;
		this.dateView = dateView;
		this.preferences = preferences;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The positions come from the owner's fields rather than from the wheels, so they are only
		// as current as the last wheel-change update.
		String year = years[owner.yearIndex];
		String month = months[owner.monthIndex];
		String day = days[owner.dayIndex];
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// Strict parsing rejects dates such as 2013-02-30 instead of rolling them over to 2
			// March.
			sdf.setLenient(false);
			sdf.parse(year + "-" + month + "-" + day);
			dateView.setText(year + "年" + month + "月" + day + "日");

			SharedPreferences.Editor editor = preferences.edit();
			// These are array positions, not date values, so they map back to the same date only
			// if the arrays are built the same way again.
			editor.putInt("current_myear_index", owner.yearIndex);
			editor.putInt("current_mmonth_index", owner.monthIndex);
			editor.putInt("current_mday_index", owner.dayIndex);
			editor.commit();

		} catch (ParseException e) {
			owner.showMessageDialog(activity, "您输入的日期不存在", "错误提示");
		}
		// This runs after both branches, so an invalid date still closes the picker, leaving the
		// error message on screen.
		dialog.dismiss();
	}
}
