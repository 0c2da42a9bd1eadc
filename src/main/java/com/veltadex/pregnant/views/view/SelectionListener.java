/*
 * When the schedule list settles on a page, shows the stage icon for the selected item and shows
 * the back-to-today button only when that page is not today.
 */
package com.veltadex.pregnant.views.view;

import android.view.View;

import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.views.view.calendar.CalendarItem;
import com.veltadex.pregnant.views.view.schedule.OnPageSelectedListener;

final class SelectionListener implements OnPageSelectedListener {
  final HomeScheduleCard owner;

  SelectionListener(HomeScheduleCard owner) {
    this.owner = owner;
  }

  @Override
  public final void onPageSelected(int position, boolean istoday) {
    Logger.logInfo(HomeScheduleCard.TAG, " currentPosition  " + position + " istoday = " + istoday);

    // The adapter item three positions after the reported position is treated as selected, so
    // position 10 reads item 13.
    int selectedPosition = position + 3;
    Logger.logInfo(HomeScheduleCard.TAG, " setCenterBackground ＝＝ " + selectedPosition);
    CalendarItem selectedItem = (CalendarItem) owner.scheduleAdapter.getItem(selectedPosition);
    String stage = selectedItem.getRecord().getValue("stage");

    // All icons are hidden first so that at most one shows; a stage other than 1 to 3 leaves none
    // visible.
    owner.stageIconOne.setVisibility(View.INVISIBLE);
    owner.stageIconTwo.setVisibility(View.INVISIBLE);
    owner.stageIconThree.setVisibility(View.INVISIBLE);

    if ("1".equals(stage)) {
      owner.stageIconOne.setVisibility(View.VISIBLE);
    } else if ("2".equals(stage)) {
      owner.stageIconTwo.setVisibility(View.VISIBLE);
    } else if ("3".equals(stage)) {
      owner.stageIconThree.setVisibility(View.VISIBLE);
    }

    // 如果是当前日期
    if (istoday) {
      owner.backToTodayButton.setVisibility(View.GONE);
    } else {
      owner.backToTodayButton.setVisibility(View.VISIBLE);
    }
  }
}
