/*
 * Hides all three stage icons as soon as the schedule list leaves the idle state.
 * SelectionListener shows the right one again when a page is selected.
 */
package com.veltadex.pregnant.views.view;

import android.view.View;

import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.views.view.schedule.OnScrollStateChangedListener;
import com.veltadex.pregnant.views.view.schedule.ScrollState;

final class ScrollStateListener implements OnScrollStateChangedListener {
  final HomeScheduleCard owner;

  ScrollStateListener(HomeScheduleCard owner) {
    this.owner = owner;
  }

  @Override
  public final void onScrollStateChanged(ScrollState scrollState) {
    Logger.logInfo(HomeScheduleCard.TAG, "scrollState " + scrollState.toString());
    Logger.logInfo(HomeScheduleCard.TAG, "first " + owner.scheduleList.getFirstVisiblePosition());
    // An idle state leaves the icons as they are.
    if (ScrollState.SCROLL_STATE_IDLE != scrollState) {
      owner.stageIconOne.setVisibility(View.INVISIBLE);
      owner.stageIconTwo.setVisibility(View.INVISIBLE);
      owner.stageIconThree.setVisibility(View.INVISIBLE);
    }
  }
}
