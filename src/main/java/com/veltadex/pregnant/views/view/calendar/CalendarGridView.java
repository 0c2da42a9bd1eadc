/*
 * Fixes the calendar grid at seven columns with 1 px gaps, full width and content height, and pads
 * the left by half the width left over after seven equal columns.
 */
package com.veltadex.pregnant.views.view.calendar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;

public class CalendarGridView extends GridView {
	private Context context = null;

	public CalendarGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		setNumColumns(7);
		setGravity(Gravity.CENTER_VERTICAL);
		setVerticalSpacing(1);
		setHorizontalSpacing(1);
		
		// The context must be an Activity, because the display is read through its window manager.
		Display display = ((Activity)this.context).getWindowManager().getDefaultDisplay(); 
		int cellWidth = display.getWidth()/7;
		// With a 1080 px display, columns are 154 px, 1078 in total, so 1 px of padding goes on
		// the left.
		int paddingLeftRight = (display.getWidth() - cellWidth * 7)/2;
		setPadding(paddingLeftRight , 0, 0, 0);
	}
}
