/*
 * Scrollable temperature chart that draws a grid, the temperature polyline with shaded areas below
 * it from BBTData, and a dashed marker at the horizontal centre that selects the day under it.
 * Drags reach BBTViewGestureListener through the GestureDetector, and it calls smoothScrollBy. The
 * Scroller animates, computeScroll copies its x into scrollOffset and scrolls the view, and each
 * onDraw recomputes dayWidth and redraws in content coordinates offset by scrollOffset.
 * BBTData.load must have run for data to appear. drawData reports each change of the centred day
 * to a BBTSelectListener.
 */
package com.veltadex.pregnant.views.view.bbtview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.veltadex.pregnant.R;

/**
 * Temperature chart view with scrolling list of numbers that mark the days.
 *
 */
public class BBTView extends View {
	private static final String TAG = BBTView.class.getSimpleName();

	/**
	 * Dragging to scroll the list.
	 */
	GestureDetector.OnGestureListener gestureListener = new BBTViewGestureListener(this);
	private GestureDetector gestureDetector;
	/**
	 * Holds the scroll position; smoothScrollBy starts animations on it and computeScroll reads
	 * them back into scrollOffset.
	 */
	private Scroller scroller;

	/**
	 * 表的滚动位移
	 */
	private float scrollOffset;

	/**
	 * 底部边距
	 */
	private float bottomMargin;

	/**
	 * day width in pixels
	 */
	private float dayWidth;
	
	/**
	 * 每屏mark的天数
	 */
	private int dayCount;

	/**
	 * 是否是奇数(否)
	 */
	private boolean oddDayCount;
	
	/**
	 * y坐标，标志线像素高度
	 */
	private int lineTopY;
	
	private int backgroundColor;
	
	/**
	 * 标记点颜色
	 */
	private int markerColor;
	
	/**
	 * 温度点连线颜色
	 */
	private int lineColor;
	
	/**
	 * 温度区域颜色
	 */
	private int areaColor;
	
	/**
	 * 高温点连线颜色
	 */
	private int highLineColor;
	
	/**
	 * 高温点区域颜色
	 */
	private int highAreaColor;
	
	/**
	 * 网格颜色
	 */
	private int gridColor;

	/**
	 * 折线宽度
	 */
	private float strokeWidth;
	
	private Context context;
	
	private BBTSelectListener selectListener;
	
	/**
	 * −1 means nothing is selected; comparing against it makes the listener fire only when the
	 * centred day changes.
	 */
	private long selectedTime; // 选中的时间(一般是mark所在的记录)
	
	/**
	 * Starts true, so if the centre is empty on the first draw the listener still gets a single
	 * null.
	 */
	private boolean hasSelection;
	
	/**
	 * Read from a dimension resource in initView; used for the 60-column shift that BBTData takes
	 * off again.
	 */
	private int columnWidth;

	public BBTView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public BBTView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * Draw temperature data in a box.
	 */
	private void drawData(Canvas canvas) {
		Paint paint = new Paint();
		paint.setStrokeWidth(3);

		// The added 60 columns are removed again inside computePoints, and subtracting
		// scrollOffset % dayWidth snaps the start to a whole day, so points line up with the
		// vertical grid.
		ChartPoint[] items = BBTData
		        .computePoints(scrollOffset + columnWidth * 60 - scrollOffset % dayWidth, bottomMargin, getWidth(),
		                getHeight(), dayWidth);
		int l = items.length;

		for (int i = 0; i < l; i++) {
			if (items[i] != null && items[i].getLine() != null) {
				paint.setColor(lineColor);

				paint.setStrokeWidth(strokeWidth);

				Line line = items[i].getLine();
				// A vertical change of more than two dayWidths (0.30 degrees under computePoints'
				// scale) gets the high colour, here and for the area fill below.
				if (Math.abs((line.getEnd().y - line.getStart().y)) > 2 * dayWidth) {
					paint.setColor(highLineColor);

				}

				// A segment is only stroked when both ends lie above the baseline; segments on the
				// baseline, such as days without a reading, still get their (flat) area path and
				// label.
				if ((line.getStart().y < getHeight() - bottomMargin) && (line.getEnd().y < getHeight() - bottomMargin)) {
					canvas.drawLine(line.getStart().x, line.getStart().y, line.getEnd().x, line.getEnd().y, paint);
				}

				// 画线下面的填充
				Point startPoint = line.getStart();
				Point endPoint = line.getEnd();
				Paint areaPaint = new Paint();
				areaPaint.setColor(areaColor);
				if (Math.abs(endPoint.y - startPoint.y) > 2 * dayWidth) {
					areaPaint.setColor(highAreaColor);
				}
				// Closed quadrilateral from the segment straight down to the baseline, which
				// shades the area under each day's segment.
				Path areaPath = new Path();
				areaPath.moveTo(startPoint.x, startPoint.y);
				areaPath.lineTo(endPoint.x, endPoint.y);
				areaPath.lineTo(endPoint.x, getHeight() - bottomMargin);
				areaPath.lineTo(startPoint.x, getHeight() - bottomMargin);
				areaPath.close();
				canvas.drawPath(areaPath, areaPaint);

				String lb = items[i].getLabel();

				startPoint = line.getStart();
				if (startPoint != null) {
					Paint labelPaint = new Paint();
					labelPaint.setTextSize(20);
					canvas.drawText(lb, startPoint.x, getHeight() - bottomMargin + 20, labelPaint);

				}
			}
		}

		// 记录是否选中
		if (scroller.getCurrX() > 0) {
			// With the scroller past 0 the centre day is slot dayCount/2 + 1 (7 for 12 days),
			// otherwise dayCount/2 (6). A null slot draws the marker down to the baseline and
			// reports null only when something was selected before.
			if (items[dayCount / 2 + 1] == null) {
				drawSelectedLine(canvas, null);
				
				selectedTime = -1;
				
				if (selectListener != null && hasSelection) {
					selectListener.onPointSelected(null);
				}
				hasSelection = false;
			} else {
				hasSelection = true;
				drawSelectedLine(canvas, items[dayCount / 2 + 1].getLine());

				// The listener only fires when the centred record's time differs from the last
				// one, so redraws during a scroll do not repeat the same callback.
				if (selectListener != null && selectedTime != items[dayCount / 2 + 1].getTime()) {
					selectListener.onPointSelected(items[dayCount / 2 + 1]);
				}
				
				selectedTime = items[dayCount / 2 + 1].getTime();
			}
		} else {
			if (items[dayCount / 2] == null) {
				drawSelectedLine(canvas, null);
				
				selectedTime = -1;
				
				if (selectListener != null && hasSelection) {
					selectListener.onPointSelected(null);
				}
				hasSelection = false;
			} else {
				hasSelection = true;
				drawSelectedLine(canvas, items[dayCount / 2].getLine());

				if (selectListener != null && selectedTime != items[dayCount / 2].getTime()) {
					selectListener.onPointSelected(items[dayCount / 2]);
				}
				
				selectedTime = items[dayCount / 2].getTime();
			}
		}
	}

	/**
	 * Starts at scrollOffset rounded down to a multiple of dayWidth and draws dayCount + 1 lines,
	 * so the visible window is always covered, with one line to spare.
	 */
	private void drawVerticalGrid(Canvas canvas, Paint paint) {
		paint.setStrokeWidth(1.5f);
		paint.setColor(gridColor);
		float current = scrollOffset - scrollOffset % dayWidth;

		int i = 0;
		float end = getHeight() - bottomMargin;
		while (i < dayCount + 1) {
			canvas.drawLine(current, 0, current, end, paint);
			current += dayWidth;
			i++;
		}
	}
	
	
	private void drawSelectedLine(Canvas canvas, Line line) {
		Paint paint = new Paint();
		paint.setStrokeWidth(5f);
		paint.setColor(markerColor);
		paint.setStyle(Paint.Style.STROKE);

		// The marker sits at the centre of the visible window in content coordinates, because the
		// canvas is already translated by scrollTo.
		float lineX = scrollOffset + (getWidth() / 2);
		float minLineY = lineTopY;
		float maxLineY = getHeight() - bottomMargin;

		paint.setPathEffect(new DashPathEffect(new float[] { 30, 10, 30, 10 }, 5));
		Path path = new Path();
		path.moveTo(lineX, minLineY);

		if (line != null) {
			// pointAt gives the curve's height at the marker x, or null when the marker is outside
			// this segment, in which case the marker drops to the baseline.
			Point point = line.pointAt(new Point((int) lineX, (int) maxLineY));

			if (point != null) {
				path.lineTo(point.x, point.y);
				canvas.drawPath(path, paint);
				drawPoint(point.x, point.y, canvas);
			} else {
				path.lineTo(lineX, maxLineY);
				canvas.drawPath(path, paint);
				drawPoint(lineX, maxLineY, canvas);
			}
		} else {
			path.lineTo(lineX, maxLineY);
			canvas.drawPath(path, paint);
			drawPoint(lineX, maxLineY, canvas);
		}
	}
	
	
	/**
	 * 在指定位置画个点
	 * 
	 * @param x
	 * @param y
	 * @param canvas
	 */
	private void drawPoint(float x, float y, Canvas canvas) {
		// A filled circle of radius 10 in the marker colour with a white circle of radius 5 on top
		// gives a ring.
		Paint paint = new Paint();

		paint.setColor(markerColor);
		canvas.drawCircle(x, y, 10, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(x, y, 5, paint);
	}
	
	private void initView() {
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, gestureListener);

		Resources resources = context.getResources();
		// The dimension is truncated to whole pixels.
		columnWidth = (int) resources.getDimension(R.dimen.bbt_day_width);
		
		scrollOffset = 0;
		bottomMargin = resources.getDimension(R.dimen.bbt_bottom_margin);
		// dayWidth stays 0 until the first onDraw, which sets it to width / dayCount before any
		// other drawing.
		dayWidth = 0;
		dayCount = 12;
		if (dayCount % 2 == 0) {
			oddDayCount = false;
		} else {
			oddDayCount = true;
		}
		
		lineTopY = (int) resources.getDimension(R.dimen.bbt_line_top_padding);
				
		selectedTime = -1;
		hasSelection = true;
		
		strokeWidth = 6;
		
		backgroundColor = Color.parseColor("#fafaf0");
		
		lineColor = Color.parseColor("#49bba1");
		areaColor = Color.parseColor("#4449bba1");
		
		markerColor = Color.parseColor("#FF9900");
		
		
		highLineColor = Color.parseColor("#9866e3");
		highAreaColor = Color.parseColor("#449866e3");
		
		gridColor = Color.parseColor("#c8c8c8");
		
	}

	/**
	 * Draws the baseline axis thicker, then one line every dayWidth upward; height 800, margin 100
	 * and dayWidth 60 give (int)(700 / 60) = 11 lines. Each step equals 0.15 degrees in BBTData,
	 * so grid rows match the temperature scale.
	 */
	private void drawHorizontalGrid(Canvas canvas, Paint paint) {

		// Draw the axis
		paint.setStrokeWidth(3);
		paint.setColor(gridColor);
		float x1 = scrollOffset;
		float y1 = getHeight() - bottomMargin;
		float x2 = scrollOffset + getWidth();
		float y2 = y1;
		canvas.drawLine(x1, y1, x2, y2, paint);
		y1 -= dayWidth;
		y2 = y1;
		
		// Draw lines
		paint.setStrokeWidth(1.5f);
		int i = 1;
		int l = (int) ((getHeight() - bottomMargin) / dayWidth);
		while (i < l + 1) {
			canvas.drawLine(x1, y1, x2, y2, paint);
			y1 -= dayWidth;
			y2 -= dayWidth;
			i++;
		}
	}
	
	
	void smoothScrollBy(int dx) {
		// Starting from getFinalX, not the current x, lets drag steps build on one another even
		// while an earlier animation is still running.
		scroller.startScroll(scroller.getFinalX(), 0, dx, 0);
		invalidate();
	}
	
	/**
	 * 把表格滚动到当前位置
	 */
	public final void scrollToCurrent() {
		// Moves back by the 60 columns that BBTData compensates for, plus half a column.
		smoothScrollBy(-columnWidth * 60 - columnWidth / 2);
	}
	
	/**
	 * 设置选中时监听器
	 * @param selectListener
	 */
	public final void setSelectListener(BBTSelectListener selectListener) {
		this.selectListener = selectListener;
	}
	
	@Override
	public void computeScroll() {
		// While the animation runs, scrollOffset and the view's scroll are kept equal so content
		// drawn at scrollOffset stays on screen; postInvalidate asks for the next frame.
		if (scroller.computeScrollOffset()) {
			scrollOffset = scroller.getCurrX();
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Recomputed every frame from the current width, so a resize takes effect on the next
		// draw; the grid and BBTData both depend on it.
		dayWidth = (float) getWidth() / dayCount;

		Paint paint = new Paint();

		// draw background
		paint.setColor(backgroundColor);
		paint.setStyle(Paint.Style.FILL);
		Rect background = new Rect((int) scrollOffset, 0, (int) (scrollOffset + getWidth()), getHeight());
		canvas.drawRect(background, paint);

		drawHorizontalGrid(canvas, paint);

		drawVerticalGrid(canvas, paint);

		// draw data
		drawData(canvas);

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Always returning true keeps the view receiving the rest of the gesture, which the
		// detector needs to report scrolls.
		gestureDetector.onTouchEvent(event);
		return true;
	}
}
