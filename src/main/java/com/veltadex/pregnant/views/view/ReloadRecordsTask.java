/*
 * Reloads every dateinfo row in ascending day order on a worker thread, building the same
 * CalendarItem list and todayIndex as the initial load. UpdateHandler starts it on message 5002.
 * It ends with message 2, so the handler rebinds the list and sets scrollPending.
 */
package com.veltadex.pregnant.views.view;

import android.database.Cursor;

import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.views.view.calendar.CalendarItem;

import java.util.ArrayList;

final class ReloadRecordsTask implements Runnable {
  final HomeScheduleCard owner;

  ReloadRecordsTask(HomeScheduleCard owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Today's day number, compared against each row's days column to find todayIndex.
    long dayNum = DateUtil.currentDayNumber();

    String sql = " select days, ovlulation, stage,stage_status,status,isrecord from  dateinfo order by days asc ";
    Cursor cursor = DbManager.getInstance().query(sql);
    // The card's records are replaced by a new list before the rows are read.
    owner.records = new ArrayList();
    cursor.moveToFirst();

    // Ascending order makes i the list position; todayIndex is left unchanged when no row matches
    // today.
    for (int i = 0; i < cursor.getCount(); i++) {
      CalendarItem calendaritem = new CalendarItem();
      long days = cursor.getLong(0);

      // 记录位置
      if (days == dayNum) {
        owner.todayIndex = i;
      }

      calendaritem.setDays(days);
      calendaritem.refreshCalendar();

      TableRow personalRecord = new TableRow(12);
      personalRecord.setValue("days", cursor.getString(0));

      personalRecord.setValue("ovlulation", cursor.getString(1));

      personalRecord.setValue("stage", cursor.getString(2));

      personalRecord.setValue("stage_status", cursor.getString(3));

      personalRecord.setValue("status", cursor.getString(4));

      personalRecord.setValue("isrecord", cursor.getString(5));

      calendaritem.setRecord(personalRecord);

      owner.records.add(calendaritem);
      cursor.moveToNext();
    }
    cursor.close();
    // Message 2 rebinds the adapter like message 1 and also arms the relayout on message 1000.
    owner.handler.sendEmptyMessage(2);
  }
}
