/*
 * One day's point on the chart, holding the parsed temperature, day number, month-day label and
 * source row set by BBTData.load, and the Line that BBTData.computePoints attaches. The same
 * instances are kept in BBTData's records and returned from each computePoints call, so the line
 * reflects only the latest call.
 */
package com.veltadex.pregnant.views.view.bbtview;

import com.veltadex.pregnant.data.model.table.TableRow;

/**
 * 实际图表上的一个点
 * 
 */
public final class ChartPoint {

	/**
	 * 记录
	 */
	private TableRow record;
	
	/**
	 * 温度
	 */
	private float temperature;
	
	/**
	 * 时间
	 */
	private long time;
	
	/**
	 * 从该点画出的线
	 */
	private Line line;
	
	/**
	 * 标签
	 */
	private String label;

	public final TableRow getRecord() {
		return record;
	}

	public final void setTemperature(float temperature) {
		this.temperature = temperature;
	}

	public final void setTime(long time) {
		this.time = time;
	}

	public final void setRecord(TableRow record) {
		this.record = record;
	}

	public final void setLine(Line line) {
		this.line = line;
	}

	public final void setLabel(final String label) {
		this.label = label;
	}

	public final String getLabel() {
		return label;
	}

	public final Line getLine() {
		return line;
	}

	public final long getTime() {
		return time;
	}

	public final float getTemperature() {
		return temperature;
	}
}
