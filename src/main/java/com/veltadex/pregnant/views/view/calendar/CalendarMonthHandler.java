/*
 * On message 6004, resets the holder's grid to its base month and logs the holder's month
 * calendar; other messages are ignored.
 */
package com.veltadex.pregnant.views.view.calendar;

import android.os.Handler;
import android.os.Message;

import com.veltadex.pregnant.util.Logger;

import java.util.Calendar;

final class CalendarMonthHandler extends Handler{
	final CalendarMonthHolder holder;
	CalendarMonthHandler(CalendarMonthHolder h){
		this.holder = h;
	}
	@Override
	public final void handleMessage(final Message msg) {
		switch(msg.what){
		case 6004:
			this.holder.refresh();
			Logger.logInfo(CalendarMonthHolder.tag, " calendar》》  "+(this.holder.month.get(Calendar.MONTH)+1));
			break;
		}
	}
}
