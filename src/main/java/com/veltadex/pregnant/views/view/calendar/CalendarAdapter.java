/*
 * Builds a six-week grid of day cells for one month and styles each cell from its dateinfo row.
 * fillCells moves the cursor calendar to a Sunday before the month's first day, creates 42 cells
 * whose default rows hold "0" flags, then loadRecords overwrites the cells whose days the dateinfo
 * table holds. getView maps a cell's stage, stage_status, status, isrecord and ovlulation values
 * to its text colour and visible icons, using the cell's column to pick edge shapes.
 * resetToBaseMonth rebuilds the grid from the month passed to the constructor and redraws it.
 */
package com.veltadex.pregnant.views.view.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.DateUtil;

import java.util.Calendar;

public class CalendarAdapter extends BaseAdapter {
	private final static String tag = CalendarAdapter.class.getSimpleName();
	private Context context;
	private CalendarItem[] cells;
	/**
	 * Six rows of seven days; loadRecords reads the first and last cells (indexes 0 and 41) as its
	 * query range.
	 */
	private final int cellCount = 42;
	private Calendar cursor;
	private Calendar baseMonthCalendar;
	private Calendar now = Calendar.getInstance();
	private Calendar today = Calendar.getInstance();
	private int baseMonth = 0;

	public CalendarAdapter(Context context, Calendar month) {
		cells = new CalendarItem[cellCount];
		this.context = context;
		// The caller's Calendar is kept, not copied, so fillCells moves it; the clone on the next
		// line is taken before that and keeps the original date.
		this.cursor = month;
		this.baseMonthCalendar = (Calendar) month.clone();// 标记初始月份，用于回到当前月
		fillCells();
	}

	private void fillCells() {
		cursor.set(Calendar.DATE, 1);
		baseMonth = cursor.get(Calendar.MONTH);
		// With SUNDAY as 1, Monday gives 0 and Sunday wraps to 6; stepping back that many days and
		// then one more always lands on a Sunday. If the 1st is a Wednesday the value is 2, back
		// to Monday, then to Sunday, so column 0 is Sunday and column 6 Saturday; a month starting
		// on Sunday begins a full week early.
		int firstDayWeek = cursor.get(Calendar.DAY_OF_WEEK) - 2;
		if (firstDayWeek < 0)
			firstDayWeek = 6;
		// go backwards
		cursor.add(Calendar.DAY_OF_WEEK, -firstDayWeek);
		cursor.add(Calendar.DATE, -1);
		
		for (int i = 0; i < cells.length; i++) {
			CalendarItem item = new CalendarItem();
			item.setCalendar((Calendar) cursor.clone());
			long days = DateUtil.dayNumberOf(item.getCalendar());
			item.setDays(days);
			// Every flag is "0", so a day missing from dateinfo draws as a plain cell.
			TableRow r = new TableRow(12);
			r.setValue("days", days+"");
			r.setValue("ovlulation", "0");
			r.setValue("stage", "0");
			r.setValue("stage_status", "0");
			r.setValue("status", "0");
			r.setValue("isrecord", "0");
			item.setRecord(r);
			cells[i] = item;
			// Each cell holds its own clone, so advancing the cursor leaves earlier cells' dates
			// alone.
			cursor.add(Calendar.DATE, 1);
		}
		loadRecords();
	}

	private void loadRecords() {
		// Day numbers are joined into the SQL text; the range runs from the first to the last
		// cell, inclusive, in ascending day order.
		String queryRecords = " select days ,ovlulation,stage,stage_status,status,isrecord from dateinfo where"
			+" days <= "+cells[41].getDays()
			+" and days >="+cells[0].getDays()
			+"  order by days asc ";
		Cursor recordCursor = DbManager.getInstance().query(queryRecords);
		if(recordCursor != null && recordCursor.getCount() > 0 ){
			int count = recordCursor.getCount();
			int j=-1;
			recordCursor.moveToFirst();
			for(int i=0; i< count; i++){
				// Only the first row's day is searched for among the cells; each later row goes to
				// the next cell in turn, so the rows must cover consecutive days with no gaps to
				// land on the right cells.
				if(i == 0){
					int days = recordCursor.getInt(0);
					for(int k=0; k<cellCount; k++){
						if(days == cells[k].getDays()){
							j=k;
							break;
						}
					}
				}
				TableRow r = new TableRow(12);
				r.setValue("days", recordCursor.getString(0));
				r.setValue("ovlulation", recordCursor.getString(1));
				r.setValue("stage", recordCursor.getString(2));
				r.setValue("stage_status", recordCursor.getString(3));
				r.setValue("status", recordCursor.getString(4));
				r.setValue("isrecord", recordCursor.getString(5));
				cells[j++].setRecord(r);
				recordCursor.moveToNext();
			}
			recordCursor.close();
		}else{
			if(recordCursor != null)
				recordCursor.close();
		}	
	}
	
	public final void resetToBaseMonth() {
		// Cloning keeps baseMonthCalendar untouched by fillCells, so repeated resets return to the
		// same month.
		cursor = (Calendar) baseMonthCalendar.clone();
		fillCells();
		// Makes the grid rebind every cell to the rebuilt data.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cells.length;
	}

	@Override
	public Object getItem(int position) {
		return cells[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled cell view already carries its holder in the tag, so the id lookups happen
		// only once per inflated view.
		if (convertView == null) {
			CalendarViewHolder holder = new CalendarViewHolder();
			convertView = android.view.View.inflate(context,
					R.layout.calendar_cell, null);
			holder.dayText = (TextView) convertView
					.findViewById(R.id.calendar_text_dayinmonth);
			holder.topIcon = (ImageView) convertView
					.findViewById(R.id.calendar_cell_icon_flat);
			holder.leftIcon = (ImageView) convertView
					.findViewById(R.id.calendar_cell_icon_left);
			holder.rightIcon = (ImageView) convertView
					.findViewById(R.id.calendar_cell_icon_right);
			holder.bottomLeftIcon = (ImageView) convertView
					.findViewById(R.id.calendar_cell_icon_bottom_left);
			holder.bottomRightIcon = (ImageView) convertView
					.findViewById(R.id.calendar_cell_icon_bottom_right);
			holder.ovulationIcon = (ImageView) convertView
					.findViewById(R.id.calendar_cell_icon_ovulation);
			holder.recordIcon = (ImageView) convertView
					.findViewById(R.id.calendar_cell_icon_record);
			convertView.setTag(holder);
		}
		CalendarViewHolder holder = (CalendarViewHolder) convertView.getTag();
		CalendarItem cellModel = cells[position];
		Calendar calendar = cellModel.getCalendar();
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		holder.dayText.setText("" + day);
		TableRow r = cellModel.getRecord();
		String stage = r.getValue("stage");
		String stage_status = r.getValue("stage_status");
		String who = r.getValue("status");
		String hasRecord = r.getValue("isrecord");
		// Every icon is hidden and the text colour reset before this cell's state is applied,
		// because a recycled view still shows the previous cell's styling.
		holder.topIcon.setVisibility(View.INVISIBLE);
		holder.leftIcon.setVisibility(View.INVISIBLE);
		holder.bottomLeftIcon.setVisibility(View.INVISIBLE);
		holder.bottomRightIcon.setVisibility(View.INVISIBLE);
		holder.rightIcon.setVisibility(View.INVISIBLE);
		holder.recordIcon.setImageResource(R.drawable.calendar_cell_icon_info);
		holder.recordIcon.setVisibility(View.INVISIBLE);
		holder.ovulationIcon.setVisibility(View.INVISIBLE);
		holder.dayText.setTextColor(context.getResources().getColor(R.color.calendar_text_darkgray));
		// The ovulation icon depends only on this value, whatever the status or stage.
		if("2".equals(r.getValue("ovlulation"))){
			holder.ovulationIcon.setVisibility(View.VISIBLE);
		}
		// Days from neighbouring months get transparent text, hiding their number; comparing the
		// month field alone is enough because 42 days cannot reach the same month of another year.
		boolean isCurrentMonth = baseMonthCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH);
		
		if(!isCurrentMonth){
			holder.dayText.setTextColor(context.getResources().getColor(R.color.calendar_transparent));
		}
		
		// today is taken once, when the adapter is created.
		boolean isToday = today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
			&& today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
			&& today.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH);
		
		// Days with a record show the info icon; today uses the info1 drawable instead.
		if ("1".equals(hasRecord)) {
			if(isToday){
				holder.recordIcon.setImageResource(R.drawable.calendar_cell_icon_info1);
			}
			holder.recordIcon.setVisibility(View.VISIBLE);
		} 
		// A status of "0" leaves only the defaults set above; otherwise stage "1", "2" or "3"
		// picks the styling.
		if (!"0".equals(who)) {// status
			if ("1".equals(stage)) {
				holder.dayText.setTextColor(context.getResources().getColor(isCurrentMonth ? R.color.calendar_gray2 : R.color.calendar_transparent));
				if(isToday){
					holder.topIcon.setImageResource(R.drawable.calendar_cell_icon_flat);
					holder.topIcon.setVisibility(View.VISIBLE);
				}
				// stage_status chooses a half-cell shape, and the column turns it into an edge
				// shape: position % 7 is 0 in the Sunday column and 6 in the Saturday column. With
				// "1", a Saturday cell such as position 13 (13 % 7 = 6) shows the bottom-right
				// icon instead of the left half.
				if ("1".equals(stage_status)) {
					if (6 == position % 7) {
						// Drawables ending in 1 are for days of the base month, the plain ones for
						// neighbouring days.
						if(isCurrentMonth) {
							holder.bottomRightIcon.setImageResource(R.drawable.calendar_cell_icon_bottomright1);
						} else {
							holder.bottomRightIcon.setImageResource(R.drawable.calendar_cell_icon_bottomright);
						}
						holder.bottomRightIcon.setVisibility(View.VISIBLE);
					} else {
						if(isCurrentMonth) {
							holder.leftIcon.setImageResource(R.drawable.calendar_cell_icon_left_half1);
						} else {
							holder.leftIcon.setImageResource(R.drawable.calendar_cell_icon_left_half);
						}
						holder.leftIcon.setVisibility(View.VISIBLE);
					}
				} else if ("3".equals(stage_status)) {
					// For stage_status "3" the Sunday column switches from the right half to the
					// bottom-right icon.
					if (0 == position % 7) {
						if(isCurrentMonth) {
							holder.bottomRightIcon.setImageResource(R.drawable.calendar_cell_icon_bottomright1);
						} else {
							holder.bottomRightIcon.setImageResource(R.drawable.calendar_cell_icon_bottomright);
						}
						holder.bottomRightIcon.setVisibility(View.VISIBLE);
					} else {
						if (isCurrentMonth) {
							holder.rightIcon.setImageResource(R.drawable.calendar_cell_icon_right_half1);
						} else {
							holder.rightIcon.setImageResource(R.drawable.calendar_cell_icon_right_half);
						}
						holder.rightIcon.setVisibility(View.VISIBLE);
					}
				} else if ("2".equals(stage_status)) {
					// stage_status "2" shows a right half on Saturdays, a left half on Sundays and
					// the bottom-left icon in the middle columns.
					if (6 == position % 7) {
						if (isCurrentMonth) {
							holder.rightIcon.setImageResource(R.drawable.calendar_cell_icon_right_half1);
						} else {
							holder.rightIcon.setImageResource(R.drawable.calendar_cell_icon_right_half);
						}
						holder.rightIcon.setVisibility(View.VISIBLE);
					} else if (0 == position % 7) {
						if (isCurrentMonth) {
							holder.leftIcon.setImageResource(R.drawable.calendar_cell_icon_left_half1);
						} else {
							holder.leftIcon.setImageResource(R.drawable.calendar_cell_icon_left_half);
						}
						holder.leftIcon.setVisibility(View.VISIBLE);
					} else {
						if (isCurrentMonth ) {
							holder.bottomLeftIcon.setImageResource(R.drawable.calendar_cell_icon_bottomleft1);
						} else {
							holder.bottomLeftIcon.setImageResource(R.drawable.calendar_cell_icon_bottomleft);
						}
						holder.bottomLeftIcon.setVisibility(View.VISIBLE);
					}
				}
			} else if ("2".equals(stage)) {
				// Stage "2" uses green text; today switches to gray with its own top icon, and the
				// out-of-month check comes last so its transparent colour overrides both.
				holder.dayText.setTextColor(context.getResources().getColor(R.color.calendar_green));
				
				if(isToday){
					holder.dayText.setTextColor(context.getResources().getColor(R.color.calendar_gray2));
					holder.topIcon.setImageResource(R.drawable.calendar_cell_icon_flat_ovulation);
					holder.topIcon.setVisibility(View.VISIBLE);

				}
				if(!isCurrentMonth) {
					holder.dayText.setTextColor(context.getResources().getColor(R.color.calendar_transparent));

				}
			} else if ("3".equals(stage)) {
				// Stage "3" repeats the stage "1" branching with the pregnancy drawables and top
				// icon.
				holder.dayText.setTextColor(context.getResources().getColor(isCurrentMonth ? R.color.calendar_gray2 : R.color.calendar_transparent));
				if(isToday){
					holder.topIcon.setImageResource(R.drawable.calendar_cell_icon_flat_pregnancy);
					holder.topIcon.setVisibility(View.VISIBLE);
				}
				if ("1".equals(stage_status)) {
					if (6 == position % 7) {
						if(isCurrentMonth) {
							holder.bottomRightIcon.setImageResource(R.drawable.calendar_cell_icon_bottomright_pregnancy1);
						} else {
							holder.bottomRightIcon.setImageResource(R.drawable.calendar_cell_icon_bottomright_pregnancy);
						}
						holder.bottomRightIcon.setVisibility(View.VISIBLE);
					} else {
						if(isCurrentMonth){
							holder.leftIcon.setImageResource(R.drawable.calendar_cell_icon_left_half_pregnancy1);
						} else {
							holder.leftIcon.setImageResource(R.drawable.calendar_cell_icon_left_half_pregnancy);
						}
						holder.leftIcon.setVisibility(View.VISIBLE);
					}

				} else if ("3".equals(stage_status)) {
					if (0 == position % 7) {
						if(isCurrentMonth) {
							holder.bottomRightIcon.setImageResource(R.drawable.calendar_cell_icon_bottomright_pregnancy1);
						} else {
							holder.bottomRightIcon.setImageResource(R.drawable.calendar_cell_icon_bottomright_pregnancy);
						}
						holder.bottomRightIcon.setVisibility(View.VISIBLE);
					} else {
						if(isCurrentMonth){
							holder.rightIcon.setImageResource(R.drawable.calendar_cell_icon_right_half_pregnancy1);
						} else {
							holder.rightIcon.setImageResource(R.drawable.calendar_cell_icon_right_half_pregnancy);
						}
						holder.rightIcon.setVisibility(View.VISIBLE);
					}
				} else if ("2".equals(stage_status)) {
					if (6 == position % 7) {
						if(isCurrentMonth){
							holder.rightIcon.setImageResource(R.drawable.calendar_cell_icon_right_half_pregnancy1);
						} else {
							holder.rightIcon.setImageResource(R.drawable.calendar_cell_icon_right_half_pregnancy);
						}
						holder.rightIcon.setVisibility(View.VISIBLE);
					} else if (0 == position % 7) {
						if(isCurrentMonth){
							holder.leftIcon.setImageResource(R.drawable.calendar_cell_icon_left_half_pregnancy1);
						} else {
							holder.leftIcon.setImageResource(R.drawable.calendar_cell_icon_left_half_pregnancy);

						}
						holder.leftIcon.setVisibility(View.VISIBLE);

					} else {
						if(isCurrentMonth){
							holder.bottomLeftIcon.setImageResource(R.drawable.calendar_cell_icon_bottomleft_pregnancy1);
						} else {
							holder.bottomLeftIcon.setImageResource(R.drawable.calendar_cell_icon_bottomleft_pregnancy);
						}
						holder.bottomLeftIcon.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		return convertView;
	}
}
