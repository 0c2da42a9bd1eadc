/*
 * Saves the day's record from the record dialog. It first sends one analytics event for each flag
 * on the owner that is set to "1". A typed temperature is accepted only from 28 to 42 inclusive.
 * With a valid or empty temperature, the value is stored, the record is saved, the keyboard is
 * hidden, the day's records are reloaded into the adapter through a callback, and two named
 * handlers get a message. The dialog closes on every path.
 */
package com.veltadex.pregnant.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.views.adapter.IndataListAdapter;

import java.util.Calendar;

class SaveRecordListener implements View.OnClickListener {
	final RecordDialogs owner;
	final Activity activity;
	final Calendar calendar;
	final IndataListAdapter adapter;
	final Dialog dialog;

	SaveRecordListener(RecordDialogs owner, Activity activity,
			Calendar calendar, IndataListAdapter adapter, Dialog dialog) {
		this.owner = owner;
		this.activity = activity;
		this.calendar = calendar;
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Each flag is compared as the string "1", so null or any other value sends no event.
		if ("1".equals(owner.intercourse)) {
			AnalyticsHelper.trackEvent(activity, "tongfang");
		}
		if ("1".equals(owner.late)) {
			AnalyticsHelper.trackEvent(activity, "aoye");
		}
		if ("1".equals(owner.wine)) {
			AnalyticsHelper.trackEvent(activity, "drink");
		}
		if ("1".equals(owner.cold)) {
			AnalyticsHelper.trackEvent(activity, "cold");
		}
		if ("1".equals(owner.yesuan)) {
			AnalyticsHelper.trackEvent(activity, "yesuan");
		}
		if ("1".equals(owner.unfixedTime)) {
			AnalyticsHelper.trackEvent(activity, "not_6time");
		}
		if ("1".equals(owner.mensesStart)) {
			AnalyticsHelper.trackEvent(activity, "mense_start");
		}
		if ("1".equals(owner.mensesEnd)) {
			AnalyticsHelper.trackEvent(activity, "mense_end");
		}
		// Non-empty text takes the range-checked path; empty text skips the check and is saved as
		// it is.
		if ((owner.temperatureInput).getText().toString().length() != 0) {
			// Track today_record_has_temp
			AnalyticsHelper.trackEvent(activity, "today_record_has_temp");

			/**
			 * 大于28小于42度
			 */
			// The field takes digits and one point, so text without a digit (a lone ".") is no
			// number and gets the same message.
			if (!owner.temperatureInput.getText().toString().matches(".*\\d.*")
					|| Double.parseDouble(owner.temperatureInput.getText()
					.toString()) < 28
					|| Double.parseDouble(owner.temperatureInput.getText()
							.toString()) > 42) {
				// The error dialog comes from a new RecordDialogs rather than the owner, and in
				// this branch the record is not saved.
				RecordDialogs dialogs = new RecordDialogs();
				dialogs.showMessageDialog((FragmentActivity) activity, "温度错误",
						"错误提示");
			} else {
				AnalyticsHelper.trackEvent(activity, "personal_indata_detail");
				// The temperature is stored as the raw text, e.g. "36.5", not as the parsed
				// number.
				owner.record.setValue("temperature", owner.temperatureInput
						.getText().toString());
				CycleRecordStore.getInstance().saveRecord(owner.record, true);
				Logger.logInfo("recordbase", owner.record.toJson());
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(owner.dialogView.getWindowToken(),
						0);
				// The reload comes after the save so that the list reflects the stored record; the
				// callback's onLoaded fills and refreshes the adapter.
				CycleRecordStore.getInstance().loadRecordsForDate(calendar,
						new RecordWithTempCallback(this));
				// Notifies the handlers registered under these names with fixed message codes.
				HandlerRegistry.getInstance().sendMessage("fragment_home", 5003);
				HandlerRegistry.getInstance().sendMessage("fragment_bbt", 5001);

			}
		} else {
			AnalyticsHelper.trackEvent(activity, "personal_indata_detail");
			// With empty input, the temperature value stored in the record is the empty string.
			owner.record.setValue("temperature", owner.temperatureInput.getText()
					.toString());
			CycleRecordStore.getInstance().saveRecord(owner.record, true);
			Logger.logInfo("recordbase", owner.record.toJson());
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(owner.dialogView.getWindowToken(), 0);
			CycleRecordStore.getInstance().loadRecordsForDate(calendar,
					new RecordNoTempCallback(this));
			HandlerRegistry.getInstance().sendMessage("fragment_home", 5003);
			HandlerRegistry.getInstance().sendMessage("fragment_bbt", 5001);

		}
		// Reached on every path, so the dialog also closes after the temperature error message is
		// shown.
		dialog.dismiss();
	}
}
