/*
 * Turns the stored cycle records into an array of chart points and, for each frame, picks the
 * slice visible at a scroll position and gives it pixel coordinates and connecting segments. load
 * must run before computePoints: it fills the static records array, sets todayIndex to the row
 * whose day number is today, and stores the column width. computePoints reads that shared static
 * state, maps each visible temperature to a height above the baseline, and attaches a Line to each
 * point. The returned array holds the same ChartPoint objects as records, so each call overwrites
 * their lines.
 */
package com.veltadex.pregnant.views.view.bbtview;

import android.graphics.Point;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.util.DateUtil;

import java.util.ArrayList;

public class BBTData {
	private static final String TAG = BBTData.class.getSimpleName();

	/**
	 * 缺省样本数据(目前实际没用)
	 */
	private static float[] sampleTemperatures = new float[] { 3.5f, 3.7f, 4.1f, 5.6f, 5.0f, 6.3f, 3, 4.3f, 1.1f, 3, 3.5f, 3.7f, 4.1f, 5.6f, 5.0f, 6.3f, 3, 4.3f, 1.1f, 3, 3.5f, 3.7f, 4.1f, 5.6f, 5.0f, 6.3f, 3, 4.3f, 1.1f, 3,
	        3.5f, 3.7f, 4.1f, 5.6f, 5.0f, 6.3f, 3, 4.3f, 1.1f, 3, 3.5f, 3.7f, 4.1f, 5.6f, 5.0f, 6.3f, 3, 4.3f, 1.1f, 3, 3.5f, 3.7f, 4.1f, 5.6f, 5.0f, 6.3f, 3,
	        4.3f, 1.1f, 3, 3.5f, 3.7f, 4.1f, 5.6f, 5.0f, 6.3f, 3, 4.3f, 1.1f, 3, 3.5f, 3.7f, 4.1f, 5.6f, 5.0f, 6.3f, 3, 4.3f, 1.1f, 3, 3.5f, 3.7f, 4.1f, 5.6f,
	        5.0f, 6.3f, 3, 4.3f, 1.1f, 3, 3.5f, 3.7f, 4.1f, 5.6f, 5.0f, 6.3f, 3, 4.3f, 1.1f, 3, 3.5f, 3.7f, 4.1f, 5.6f, 5.0f, 6.3f, 3, 4.3f, 1.1f, 3, 0, 0, 0,
	        0, 0, 0, 0, 0, 0, 0 };

	private static ChartPoint[] records = new ChartPoint[0];
	
	/**
	 * 今天的索引,以此为基准
	 */
	public static int todayIndex = 10;
	
	/**
	 * Column width in pixels. BBTView adds 60 columns to scrollX, and computePoints takes them off.
	 */
	private static int columnWidth;
	
	/**
	 * 加载生理记录数据到表排列
	 */
	public static void load(int columnWidth) {
		BBTData.columnWidth = columnWidth;
		
		ArrayList<TableRow> rows = CycleRecordStore.getAllRecords();
		// The array is filled in row order, so a point's index is its position among the rows,
		// which is what todayIndex and computePoints index by.
		records = new ChartPoint[rows.size()];
		
		long today = DateUtil.currentDayNumber();
		int i = 0;
		for (TableRow r : rows) {
			// A non-numeric "days" value makes parseLong throw NumberFormatException, which ends
			// the load part-way.
			long t = Long.parseLong(r.getValue("days"));
			// If no row matches today, todayIndex keeps its earlier value, which is 10 before the
			// first load.
			if (today == t) {
				todayIndex = i;
			}
			
			ChartPoint cp = new ChartPoint();
			String temp = r.getValue("temperature");
			
			// A missing, empty or "null" temperature becomes 0, which computePoints puts on the
			// baseline and draws as a flat stub.
			if ("null".equals(temp) || temp == null || "".equals(temp)) {
				cp.setTemperature(0);
			} else {
				// Only the first five characters are parsed, so "36.5278" becomes 36.52; a
				// non-numeric value makes parseFloat throw.
				if (temp.length() > 5) {
					temp = temp.substring(0, 5);
				}
				float tt = Float.parseFloat(temp);
				cp.setTemperature(tt);
				// 没有温度时模拟距离
				if (tt < 0) {
					cp.setTemperature(0);
				}
			}
			cp.setTime(t);
			cp.setLabel(DateUtil.formatMonthDay(t));
			cp.setRecord(r);
			
			records[i] = cp;

			i++;
		}
	}
	
	/**
	 * compute ItemDay position in canvas
	 * 
	 * @param scrollX
	 * @param windowHeight
	 * @return
	 */
	public static ChartPoint[] computePoints(final float scrollX, final float bottomMargin, final int windowWidth, final int windowHeight, final float dayWidth) {
		// The first visible record is todayIndex plus the scroll in whole days; for example,
		// scrollX 600 with dayWidth 60 starts 10 records after today.
		int startIndex = (int) (scrollX / dayWidth) + todayIndex;
		// Four extra slots cover part-days at the edges; a width of 720 and dayWidth of 60 give 16
		// slots.
		int count = (int) (windowWidth / dayWidth) + 4;
		
		ChartPoint[] items = new ChartPoint[count];
		
		for (int j = 0; j < count; j++) {
			// Slots before the first record or past the last stay null and are skipped by every
			// later step.
			if (startIndex + j < records.length && startIndex + j >= 0) {
				items[j] = records[startIndex + j];
			}
		}
		

		Point[] points = new Point[count];
		for (int j = 0; j < count; j++) {
			float temp;
			if (items[j] != null) {
				Point point = new Point();
				temp = items[j].getTemperature();
				// Every 0.15 degrees above 35.65 raises the point by one dayWidth from the
				// baseline (windowHeight minus bottomMargin). For example, 36.5 gives 0.85 / 0.15
				// ≈ 5.67 days; with dayWidth 60, height 800 and margin 100 that is y = 800 − 340 −
				// 100 = 360. Values outside 35.8 to 37.0 are held at fixed heights.
				if (temp > 37.0f) {
					point.y = (int) (windowHeight - 9.533335f * dayWidth - bottomMargin);
				} else if (temp < 35.8f) {
					point.y = (int) (windowHeight - 0.53332007f * dayWidth - bottomMargin);
					// An exact 0, meaning no reading, goes onto the baseline itself, not the low
					// clamp.
					if (temp == 0) {
						point.y = (int) (windowHeight - 0 * dayWidth - bottomMargin);
					}
				} else {
					point.y = (int) (windowHeight - ((temp - 35.65f) / 0.15f) * dayWidth - bottomMargin);
				}
				// BBTView passes scrollX with 60 columns added, so subtracting them here leaves x
				// as the scroll offset snapped to a day, plus (j − 1) days; slot 1 lands on the
				// first grid line.
				point.x = (int) (dayWidth * (j - 1) + scrollX - columnWidth * 60);
				
				points[j] = point;
			}
		}
		
		for (int i = 0; i < points.length; i++) {
			if (points[i] == null) {
				continue;
			} else {
				Line line = null;
				// The last slot, or a point whose neighbour is missing, gets a horizontal stub one
				// dayWidth long in place of a segment to the next point.
				if ((i + 1) == points.length || points[i + 1] == null) {
					Point end = new Point((int) (points[i].x + dayWidth), points[i].y);
					line = new Line(points[i], end);
				} else if (points[i + 1] != null) {
					// 当日温度为0时创建一条水平往右的线
					if (items[i].getTemperature() == 0) {
						line = new Line(points[i], new Point((int) (points[i].x + dayWidth), points[i].y));
					// 后一天的温度为0或者当日温度为37.08时也画水平线
					} else if (items[i + 1].getTemperature() == 0 || items[i].getTemperature() == 37.08f) {
						line = new Line(points[i], new Point((int) (points[i].x + dayWidth), points[i].y));
					} else {
						line = new Line(points[i], points[i + 1]);
					}
				}
				// This writes into the shared record object, so its line stays valid only until
				// the next computePoints call.
				items[i].setLine(line);
			}
		}

		return items;
	}
	
	
}
