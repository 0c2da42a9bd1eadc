/*
 * Supplies the day cells for the horizontal schedule strip: each row is a CalendarItem drawn into
 * one inflated layout whose sub-views are cached in an ItemViewHolder kept as the view's tag.
 * ScheduleListView reads that tag during layout, using the holder's position and its date views to
 * enlarge the centre day, so the tag and position must be filled on every getView call.
 */
package com.veltadex.pregnant.views.view.schedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.views.view.calendar.CalendarItem;

import java.util.ArrayList;
import java.util.Calendar;

// 日程
public final class ScheduleAdapter extends BaseAdapter {
	
	public ScheduleAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Must hold CalendarItem elements, because getView casts each one; a null list gives a count
	 * of zero.
	 */
	private ArrayList items; 								// 日期列表
	private Context context;
	
	public final void setScheduleList(ScheduleListView scheduleList) {
		this.scheduleList = scheduleList;
	}

	private ScheduleListView scheduleList;					//引用
	
	public final void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items == null ? null : items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ItemViewHolder holder;
		
		// A fresh cell looks up its sub-views once and stores them in the tag; a recycled cell
		// reuses that holder and skips the lookups.
		if(view == null) {
			holder = new ItemViewHolder();
			view = View.inflate(this.context ,R.layout.snapshot_item_layout, null);
			
			holder.container =(FrameLayout)view.findViewById(R.id.parentContainerSnapshot);
			holder.stateIcon = (ImageView)view.findViewById(R.id.stateIcon);
			holder.monthDay = (TextView)view.findViewById(R.id.monthDay);
			holder.headDateLayout = (LinearLayout)view.findViewById(R.id.headDateLayout);
			holder.headDateWeekday = (TextView)view.findViewById(R.id.headDateWeekday);
			holder.headDateMonth = (TextView)view.findViewById(R.id.headDateMonth);
			holder.introductionText =  (TextView)view.findViewById(R.id.introductionTxt);
			
			view.setTag(holder);
		}
		else {
			holder = (ItemViewHolder) view.getTag();
		}
		
		CalendarItem item = (CalendarItem)items.get(position);
		Calendar cal = item.getCalendar();
		
		holder.monthDay.setText(cal.get(Calendar.DAY_OF_MONTH)+"");
		holder.headDateWeekday.setText(DateUtil.weekdayName(cal.get(Calendar.DAY_OF_WEEK)));
		// Calendar months are zero-based, so a cell for 7 March shows "3.7".
		holder.headDateMonth.setText((cal.get(Calendar.MONTH) + 1) + "." + cal.get(Calendar.DAY_OF_MONTH));
		// The icon and text are put back to defaults first (here and below), so a recycled cell
		// keeps no previous day's marking when the record's stage is none of the three handled
		// values.
		holder.stateIcon.setImageResource(R.drawable.date_item_bg);
		
		// Rewritten on every reuse so the list view's scaling, which compares it with its first
		// visible index, sees the adapter index this cell now shows.
		holder.position= position;
		
		String state = item.getRecord().getValue("stage");
		holder.introductionText.setText(null);
		if("1".equals(state)){
			holder.stateIcon.setImageResource(R.drawable.date_period_bg);
			holder.introductionText.setText("月经期");
		}else if("2".equals(state)){
			holder.stateIcon.setImageResource(R.drawable.date_unsuit_bg);
			holder.introductionText.setText("休整期");
		}
		else if("3".equals(state)){
			holder.stateIcon.setImageResource(R.drawable.date_suit_bg);
			holder.introductionText.setText("宜孕期");
		}

		return view;
	}
	
}
