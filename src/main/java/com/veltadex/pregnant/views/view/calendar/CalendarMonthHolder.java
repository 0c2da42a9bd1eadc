/*
 * Builds one page of the month pager: inflates the month layout, tags the root with the page
 * position, writes a year-month title, and attaches a CalendarAdapter and click listener to the
 * grid. A CalendarMonthHandler is registered under "calendarholder" plus the position so messages
 * can trigger refresh; unregisterHandler removes it under the same key, and CalendarPagerAdapter
 * calls it when the page is destroyed.
 */
package com.veltadex.pregnant.views.view.calendar;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.HandlerRegistry;

import java.util.Calendar;

public class CalendarMonthHolder {
	static final String tag = CalendarMonthHolder.class.getSimpleName();
	private View rootView;
	private TextView titleText;
	private GridView gridView;
	Context context;
	CalendarAdapter adapter;
	Calendar month;
	private int position;
	private Handler handler;
	public CalendarMonthHolder(Context context, Calendar month,int pos) {
		this.context = context;
		this.month = month;
		this.position = pos; 
			
		rootView = View.inflate(this.context, R.layout.calendar_main_by_month, null);
		rootView.setTag(this.position);
		gridView = (GridView) rootView.findViewById(R.id.calendar_main_gridview);
		titleText = (TextView)rootView.findViewById(R.id.calendar_main_head_text);
		// The title reads the provider's cursor, not the month argument; CalendarPagerAdapter
		// builds each holder right after moving the cursor to that page, so both give the same
		// month.
		Calendar current = CalendarDateProvider.getInstance().getCurrentMonth();
		StringBuilder titleBuilder = new StringBuilder();
		titleBuilder.append(current.get(Calendar.YEAR)).append("年");
		titleBuilder.append(current.get(Calendar.MONTH)+1).append("月");
		titleText.setText(titleBuilder.toString());
		adapter = new CalendarAdapter(this.context, this.month);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new CalendarItemClickListener(this));
		
		handler = new CalendarMonthHandler(this);
		HandlerRegistry.register("calendarholder"+position, handler);
	}
	
	public final void refresh(){
		adapter.resetToBaseMonth();
	}
	public final void unregisterHandler(){
		HandlerRegistry.unregister("calendarholder"+position);
	}
	public final View getRootView() {
		return rootView;
	}
	
}
