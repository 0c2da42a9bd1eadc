/*
 * Worker-thread save for PeriodInfoFragment: it stores and uploads the profile, including the date
 * text as menses_last_start, builds the cycle calendar from that date, adds a period-start record
 * for it, and then posts code 1 to syncHandler. Failures in the record step are caught and
 * printed, so the keyboard hide and the completion message still happen.
 */
package com.veltadex.pregnant.views.fragments.person;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.veltadex.pregnant.sync.CycleCalendar;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.sync.record.RecordSyncer;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

final class SyncRunnable implements Runnable {
	
	final PeriodInfoFragment outer;
	
	SyncRunnable(PeriodInfoFragment outer) {
		this.outer = outer;
	}

	public final void run() {
		
		TableRow personalInfo = new TableRow(11);
		personalInfo.setValue("is_pregnant", "0");
		personalInfo.setValue("now_age", outer.nowAgeInput.getText().toString());
		personalInfo.setValue("menses_default_cycle", outer.cycleInput.getText().toString());
		personalInfo.setValue("chuchao_age", outer.chuchaoAgeInput.getText().toString());
		personalInfo.setValue("menses_default_days", outer.menstruationDaysInput.getText().toString());
		// Stored as the displayed text in the form year年month月day日, not as a day number.
		personalInfo.setValue("menses_last_start", outer.dateText.getText().toString());
		
		Logger.logInfo(PeriodInfoFragment.TAG, "psersion .>> " + personalInfo.toJson());
		
		RecordSyncer.getInstance().storeUserInfo(personalInfo);
		
		RecordSyncer.getInstance().syncUserInfo();
		
		DateUtil.parseChineseDate(outer.dateText.getText().toString());
		
		// 以最新的月经开始时间为基准生成月历
		CycleCalendar.getInstance().generateCycles(
				
				(int)DateUtil.dateToDayNumber(DateUtil.parseChineseDate(outer.dateText.getText().toString())), 
				
				Integer.parseInt(outer.menstruationDaysInput.getText().toString()),
				
				CycleRecordStore.getInstance().calculateAverageCycle());
	

		// 插入一条月经开始记录
		try {  
            // Parsing ignores the count of M and d letters here, so unpadded text such as 年3月
            // still parses.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");  
            Date d = sdf.parse(personalInfo.getValue("menses_last_start"));  
            
            // The record is keyed by the day number of the same date the calendar was built from.
            TableRow record = CycleRecordStore.getInstance().createDefaultRecord("" + DateUtil.dateToDayNumber(d));
            record.setValue("is_menses_start", "1");
            
            CycleRecordStore.getInstance().saveRecord(record, true);
            
            // The upload is started with a SyncCallback tied to the fragment.
            CycleRecordStore.getInstance().uploadRecords(new SyncCallback(outer));
            
            
        } catch (Exception e) {  
            e.printStackTrace();  
        }
		
		
		
		InputMethodManager imm = (InputMethodManager) outer.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(outer.rootView.getWindowToken(), 0); 

		
		// Sent after the record block, whether or not that block threw.
		outer.syncHandler.sendEmptyMessage(1);
		
		
	}
}
