/*
 * Runs on a worker thread that PeriodInfoEditFragment.onClick starts after validation, and reads
 * that fragment's four inputs and rootView directly. The profile row goes to RecordSyncer. When
 * the recalculation branch runs, dateinfo rows are cleared through DbManager, regenerated by
 * CycleCalendar and re-flagged from localrecord. Completion is reported by posting code 1 to the
 * fragment's syncHandler, which does the popup and syncing cleanup on the UI thread.
 */
package com.veltadex.pregnant.views.fragments.person;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.veltadex.pregnant.sync.CycleCalendar;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.sync.record.RecordSyncer;
import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.util.PreferenceStore;

/**
 * Background job for the edit screen. It saves and uploads the profile, rebuilds the calendar from
 * the last period start on or before today, signals completion, then returns to the previous
 * screen.
 */
final class EditSyncRunnable implements Runnable {
	
	final PeriodInfoEditFragment outer;
	
	EditSyncRunnable(PeriodInfoEditFragment outer) {
		this.outer = outer;
	}

	public final void run() {
		
		// is_pregnant is written as "0" on every save from this screen.
		TableRow personalInfo = new TableRow(11);
		personalInfo.setValue("is_pregnant", "0");
		
		// Values are stored as typed, because onClick has already rejected empty or out-of-range
		// text.
		String nowAgeValue = outer.nowAgeInput.getText().toString();
		String chuchaoAgeValue = outer.chuchaoAgeInput.getText().toString();
		String cycleValue = outer.cycleInput.getText().toString();
		String menstruationDaysValue = outer.menstruationDaysInput.getText().toString();
		
		personalInfo.setValue("now_age", nowAgeValue);
		personalInfo.setValue("chuchao_age", chuchaoAgeValue);
		personalInfo.setValue("menses_default_cycle", cycleValue);
		personalInfo.setValue("menses_default_days", menstruationDaysValue);
		
		RecordSyncer.getInstance().storeUserInfo(personalInfo);
		
		RecordSyncer.getInstance().syncUserInfo();
		
		// 重新计算生成月历
		String originCycle = PreferenceStore.getInstance().getStringWithDefault("menses_default_cycle", "28");
		// Stored defaults are "28" for the cycle and "8" for the days when no value is saved.
		String originDays = PreferenceStore.getInstance().getStringWithDefault("menses_default_days", "8");
		if (!originCycle.equals(menstruationDaysValue) || !originDays.equals(menstruationDaysValue)) {

			// The cycle comes from recorded history rather than the typed cycle, while the days
			// come from the stored preference.
			int cycle = CycleRecordStore.getInstance().calculateAverageCycle();// 平均周期长度
			int days = Integer.parseInt(originDays);
			
			// The rebuild starts from the last period start on or before today's day number.
			int lastStart = CycleRecordStore.queryLastMensesStartBefore(
					(int)DateUtil.currentDayNumber() + 1);// 新的起始点
			
			Logger.logInfo(CycleRecordStore.TAG, "lastStart" + lastStart);
			
			// Clears dateinfo from lastStart onward so that generateRecords below rebuilds that
			// span.
			String deleteSql = "delete from dateinfo where days>='" + lastStart + "'";
			DbManager.getInstance().execSql(deleteSql);
			
			CycleCalendar.getInstance().generateRecords(
					lastStart, 
					days,
					cycle);
			
			// Regenerated days from lastStart on that have a localrecord entry get isrecord set
			// back to '1'.
			String markRecordedSql = " update dateinfo set isrecord='1' where  days in (select date_record from localrecord  where date_record >="
					+ lastStart + ") ";
			DbManager.getInstance().execSql(markRecordedSql);


		}
		
		// Posted before goBack, so EditSyncHandler's cleanup is queued while the screen leaves.
		outer.syncHandler.sendEmptyMessage(1);
		
		InputMethodManager imm = (InputMethodManager) outer.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(outer.rootView.getWindowToken(), 0); 
		
		outer.goBack();
	}
}
