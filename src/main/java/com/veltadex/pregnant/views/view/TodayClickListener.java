/*
 * Sends back-to-today taps to the card's scrollToToday.
 */
package com.veltadex.pregnant.views.view;

import android.view.View;
import android.view.View.OnClickListener;

final class TodayClickListener implements OnClickListener {
  final HomeScheduleCard owner;

  TodayClickListener(HomeScheduleCard owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.scrollToToday();
  }
}
