/*
 * Handler created on the thread that builds the calendar view; its handleMessage ignores every
 * message.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.os.Handler;
import android.os.Message;

final class CalendarHandler extends Handler {
    CalendarHandler(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

	final CalendarFragment fragment;

	@Override
	public final void handleMessage(Message msg) {
	}
}
