/*
 * Handles taps on day items in the card's schedule list. A day after today only shows a toast. Any
 * other day opens a CalendarDetailFragment for that item in the app container, with slide
 * animations and a back stack entry.
 */
package com.veltadex.pregnant.views.view;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.AnalyticsHelper;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.views.fragments.home.CalendarDetailFragment;
import com.veltadex.pregnant.views.view.calendar.CalendarItem;

final class ItemClickListener implements OnItemClickListener {
  final HomeScheduleCard owner;

  ItemClickListener(HomeScheduleCard owner) {
    this.owner = owner;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // The tapped item is read from the adapter at the tapped position.
    CalendarItem calendarItem = (CalendarItem) adapterView.getAdapter().getItem(position);
    Logger.logInfo(HomeScheduleCard.TAG, " item >>> " + calendarItem.toString());

    // Day numbers are compared, so today itself opens normally; later days show "can't travel to
    // the future".
    if (calendarItem.getDays() > DateUtil.currentDayNumber()) {
      Toast.makeText(owner.activity, " 不能穿越到未来哦! ", Toast.LENGTH_SHORT).show();
      return;
    }
    AnalyticsHelper.trackEvent(owner.activity, "click_glow_detail");
    CalendarDetailFragment calendarDetailFragment = new CalendarDetailFragment(calendarItem);
    FragmentTransaction ft = owner.activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(
        R.anim.almanac_slide_in_left, R.anim.almanac_slide_out_left, R.anim.almanac_slide_in_right,
        R.anim.almanac_slide_out_right);
    ft.replace(R.id.fl_app_container, calendarDetailFragment);
    // The back stack entry lets Back return to the home card.
    ft.addToBackStack(null).commit();
  }
}
