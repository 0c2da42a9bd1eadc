/*
 * Straight segment between two points that can give the height at a given x. The constructor
 * computes slope and intercept of y = kx + b once, and pointAt uses them only for x between
 * start.x and end.x, returning null outside. The range check assumes start.x is not greater than
 * end.x.
 */
package com.veltadex.pregnant.views.view.bbtview;

import android.graphics.Point;

/**
 * 线条
 * 
 *
 */
public class Line {

	private static final String TAG = Line.class.getSimpleName();

	/**
	 * 起点
	 */
	private Point start;

	/**
	 * 终点
	 */
	private Point end;

	/**
	 * y=kx+b中的k
	 */
	private float slope;

	/**
	 * y=kx+b中的b
	 */
	private float intercept;
	
	private String name;

	/**
	 * Initialize a line.
	 * 
	 * @param start
	 * @param end
	 *            the end point
	 */
	public Line(Point start, Point end) {
		this.start = start;
		this.end = end;
		// The float cast keeps the division from truncating; equal x values give an infinite or
		// NaN slope under float division, not an exception.
		this.slope = (float) (end.y - start.y) / (end.x - start.x);
		this.intercept = end.y - slope * end.x;
	}

	/**
	 * 获取线段的起点
	 * @return
	 */
	public final Point getStart() {
		return start;
	}

	/**
	 * 
	 * 获取point.x所在的点，不在线段范围内时返回null
	 * @param point
	 * @return
	 */
	public final Point pointAt(Point point) {
		if (point.x > end.x || point.x < start.x) {
			return null;
		} else {
			Point np = new Point();
			np.x = point.x;
			// Example: start (0, 100) and end (60, 40) give k = −1 and b = 100, so x = 30 yields y
			// = 70; the result is truncated to int.
			np.y = (int) (slope * point.x + intercept);
			
			return np;
		}
	}
	
	public final Point getEnd() {
		return end;
	}

	@Override
	public String toString() {
		return "Line [name=" + name + ", start=" + start + ", end=" + end + ", k=" + slope + ", b=" + intercept + "]";
	}
}
