/*
 * Loads one cycle of temperature records into shared static state and lays them out as chart
 * points joined by line segments. loadCycle asks CycleRecordStore for the cycle range holding a
 * day number, turns each record row into a ChartPoint, replaces the stored points and current
 * cycle, then tells the listener. loadNextCycle and loadPreviousCycle step one day past the
 * current cycle's end or before its start, so they return false until a cycle has loaded.
 * computeItemPositions then reads the stored points, itemCount and the public offset to place each
 * point in pixels.
 */
package com.veltadex.pregnant.views.view.bbtview;

import android.graphics.Point;

import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.views.cycle.CycleItem;

import java.util.ArrayList;

public class BbtManager {
	private static final String tag = BbtManager.class.getSimpleName();
	private static ChartPoint[] items = new ChartPoint[0];
	/**
	 * Index into the loaded points of the first one computeItemPositions places; slots that fall
	 * outside the points stay null and are skipped.
	 */
	public static int offset = 0;
	private static int itemCount = 0;
	private static int columnWidth = 0;
	private static BbtListener listener = null;
	private static CycleItem currentCycle = null;
	private static int cycleId = 0;
	
	public static void setListener(BbtListener l){
		listener = l;
	}
	 public static boolean loadNextCycle(){
		int dayNumber = 0;
		if(currentCycle != null){
			dayNumber = currentCycle.getEnd() + 1; 
			return loadCycle(cycleId, dayNumber);
		}
		return false;
	}
	 public static boolean loadPreviousCycle(){
		int dayNumber = 0;
		if(currentCycle != null){
			dayNumber = currentCycle.getStart() - 1;
			return loadCycle(cycleId, dayNumber);
		}
		return false;
	}
	 public static boolean loadCycle(int cId, long dayNumber) {
		cycleId = cId;
		CycleItem cycle = CycleRecordStore.getCycleRangeAt(dayNumber);
		// A range whose start or end is 0 counts as no cycle: the stored points and current cycle
		// stay as they were and false is returned.
		if(cycle.getStart() == 0 || cycle.getEnd() == 0){
			return false;
		}
		ArrayList<TableRow> models = CycleRecordStore.getRecordsInRange(cycle);
		ChartPoint[] points = new ChartPoint[models.size()];
		for(int i=0; i<models.size(); i++){
			TableRow row = models.get(i);
			long days = Long.parseLong(row.getValue("days"));
			ChartPoint point = new ChartPoint();
			String temperature = row.getValue("temperature");
			// A missing, empty or "null" temperature becomes 0, which the layout below draws at
			// the baseline as a day without a reading.
			if("null".equals(temperature) || temperature == null || "".equals(temperature)){
				point.setTemperature(0);
			}else{
				// Only the first five characters are parsed, so "36.5678" becomes 36.56; a
				// negative reading is stored as 0 like a missing one.
				if(temperature.length() > 5)
					temperature = temperature.substring(0,5);
				float t = Float.parseFloat(temperature); 
				point.setTemperature(t);
				if(t < 0)point.setTemperature(0);
			}
			point.setTime(days);
			point.setLabel(DateUtil.formatMonthDay(days));
			point.setRecord(row);
			points[i] = point;
		}
		
		// A cycle with no readings still replaces the points, so its days show without values.
		itemCount = models.size();
		items = points;
		currentCycle = cycle;
		if(listener != null){
			Logger.logInfo(tag, " mCurrentcyle  "+ cycle.toString());
			listener.onCycleChanged(cycle);
		}
		return true;
	}
	 public static ChartPoint[] computeItemPositions(float right, float bottom,
			int width, int height, float scale) {
		ChartPoint[] visibleItems = new ChartPoint[itemCount];
		if(itemCount == 0) return visibleItems;
		
		// Integer division, so 700 px over 10 points gives 70 px columns, and any remainder is
		// left unused at the right.
		columnWidth = width / itemCount;
		int start = offset;
		for(int j=0; j<visibleItems.length; j++){
			if(start+j < items.length && start+j >= 0){
				visibleItems[j] = items[start+j];
			}
		}
		
		Point[]itemPositions = new Point[itemCount];
		for(int j=0; j<itemCount; j++){
			if(visibleItems[j] == null ) continue;
			Point point = new Point();
			
			int top = 0;
			float temperature = visibleItems[j].getTemperature();
			// temperatures outside the chart range are clamped to its edges; 0 means no value
			if(temperature > 37){
				top = (int) (height - 9.533335F*scale - bottom);
			}else if(temperature < 35.80F){
				top = (int) (height - 0.53332007F*scale - bottom);
				if(temperature == 0){
					top = (int) (height - 0.0F*scale - bottom);
				}
			}else{
				// Each 0.15 degree above 35.65 lifts the point one scale unit, so 36.55 gives 6
				// units and top = height - 6*scale - bottom.
				float temperaturePercent = ((temperature - 35.65F)/0.15F);
				top = (int) (height - temperaturePercent *scale - bottom);
			}
			
			point.y = top;
			point.x = (int) (columnWidth * (j)  + 0.0F);
			itemPositions[j] = point;
		}
		
		
		for(int j=0; j<itemCount; j++){
			if(itemPositions[j] == null) continue;
			Line line = null;
			
			// A day without a reading gets a flat segment across its own column.
			if(visibleItems[j].getTemperature() == 0){
				line = new Line(itemPositions[j], new Point(itemPositions[j].x +columnWidth, itemPositions[j].y));
			}else {
				
				// The last point gets a zero-length segment at the right edge of its column.
				if(j == itemCount-1){
					line = new Line(new Point(itemPositions[j].x +columnWidth, itemPositions[j].y), new Point(itemPositions[j].x +columnWidth, itemPositions[j].y));
				}else{
					if(j == 0){
						int k = j+1;
						
						// Skips forward over days without readings, stopping at the last index, so
						// with readings at indexes 2 and 5 the segment from 2 runs straight to 5.
						while(k<itemCount-1){
							
							if(visibleItems[k].getTemperature() != 0)break;
							k++;
						}
						line = new Line(new Point(itemPositions[j].x  , itemPositions[j].y), new Point(itemPositions[k].x + columnWidth , itemPositions[k].y));
					}else{
						int k = j+1;
						
						while(k<itemCount-1){
							
							if(visibleItems[k].getTemperature() != 0)break;
							k++;
						}
						// Apart from the first point, segments start at the right edge of the
						// column, where the previous segment ended.
						line = new Line(new Point(itemPositions[j].x  + columnWidth, itemPositions[j].y), new Point(itemPositions[k].x + columnWidth , itemPositions[k].y));
					}
				}
			}
			visibleItems[j].setLine(line);
		}
		
		
		return visibleItems;
	}

}
