/*
 * Runs on a worker thread started by MenstrualInfoFragment's save click. It copies the form into a
 * user info row, stores and syncs that row through RecordSyncer, and regenerates cycles from the
 * last period date. It then marks that day as a period start and uploads records. Finally it hides
 * the keyboard and posts message 1 to the fragment's syncHandler so the main thread can close the
 * page.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.CycleCalendar;
import com.veltadex.pregnant.sync.record.RecordSyncer;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 保存本地数据.
 * 
 * @file SaveRunnable.java
 *
 */
final class SaveRunnable implements Runnable {

  /**
   * 信息编辑页.
   */
  private final MenstrualInfoFragment fragment;

  SaveRunnable(final MenstrualInfoFragment aFragment) {
    super();

    this.fragment = aFragment;
  }//SaveRunnable()

  public final void run() {

    final TableRow userInfoRow = new TableRow(11);
    userInfoRow.setValue("is_pregnant", "0");
    userInfoRow.setValue("now_age",
        this.fragment.ageInput.getText().toString());
    userInfoRow.setValue("menses_default_cycle",
        this.fragment.cycleLengthInput.getText().toString());
    userInfoRow.setValue("chuchao_age",
        this.fragment.menarcheAgeInput.getText().toString());
    userInfoRow.setValue("menses_default_days",
        this.fragment.periodDaysInput.getText().toString());
    // The date is stored exactly as displayed, in the year年month月day日 form, and is read back from
    // this row when parsed below.
    userInfoRow.setValue("menses_last_start",
        this.fragment.lastPeriodDateView.getText().toString());

    Logger.logInfo(MenstrualInfoFragment.TAG,
        "psersion .>> " + userInfoRow.toJson());

    RecordSyncer.getInstance().storeUserInfo(userInfoRow);
    RecordSyncer.getInstance().syncUserInfo();

    DateUtil.parseChineseDate(this.fragment.lastPeriodDateView.getText()
        .toString());

    final Date periodDate = DateUtil
        .parseChineseDate(this.fragment.lastPeriodDateView.getText()
            .toString());

    // The date becomes a day number for generateCycles. Alongside it go the period days from the
    // form and the average cycle computed by CycleRecordStore.
    final int dayNumber = (int) DateUtil
        .dateToDayNumber(periodDate);

    final int periodDaysNumber = Integer
        .parseInt(this.fragment.periodDaysInput.getText().toString());

    final int periodLength = CycleRecordStore.getInstance()
        .calculateAverageCycle();

    CycleCalendar.getInstance().generateCycles(dayNumber,
        periodDaysNumber, periodLength);

    // Any exception in this block is printed and skipped, so the keyboard hiding and the message
    // to syncHandler still run.
    try {
      final SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");

      final Date date = formatter.parse(userInfoRow
          .getValue("menses_last_start"));

      TableRow periodRecord = CycleRecordStore.getInstance()
          .createDefaultRecord("" + DateUtil.dateToDayNumber(date));

      // The default record for that day number is flagged as a period start, then saved and
      // uploaded, with PeriodSyncCallback receiving the upload result.
      periodRecord.setValue("is_menses_start", "1");

      CycleRecordStore.getInstance().saveRecord(periodRecord, true);
      CycleRecordStore.getInstance().uploadRecords(new PeriodSyncCallback(this.fragment));
    } catch (Exception e) {
      e.printStackTrace();
    }

    final InputMethodManager inputMethodManager = (InputMethodManager) this.fragment
        .getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(
        this.fragment.rootView.getWindowToken(), 0);

    // Posting 1 hands control back to the main thread, where SyncResultHandler clears submitting
    // and closes the popup.
    this.fragment.syncHandler.sendEmptyMessage(1);
  }
  
}
