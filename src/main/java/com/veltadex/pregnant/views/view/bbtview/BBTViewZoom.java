/*
 * Thumbnail temperature chart that fits every item from BbtManager.computeItemPositions into the
 * view width without scrolling, labels only the first and last items, and shows a marker that can
 * be toggled and dragged. ZoomGestureListener writes markerX and markerVisible directly, and its
 * drag bounds read columnWidth, which drawData recomputes each frame as width divided by item
 * count. While the marker is shown, every onDraw reports the one-based column under it to the
 * ZoomLabelListener.
 */
package com.veltadex.pregnant.views.view.bbtview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.BitmapUtil;

/**
 * 
 * BBT缩略图
 * 
 */
public class BBTViewZoom extends View {
	private static final String TAG = BBTViewZoom.class.getSimpleName();

	GestureDetector.OnGestureListener gestureListener = new ZoomGestureListener(this);
	
	private GestureDetector gestureDetector;

	/**
	 * 表的滚动位移
	 */
	private float offsetX;

	/**
	 * 底部边距
	 */
	private float bottomMargin;
	
	private float labelPadding;

	/**
	 * day width in pixels
	 */
	private float dayWidth;
	
	/**
	 * 每屏mark的天数
	 */
	private int dayCount;
	
	/**
	 * Item count from the last drawData; 0 until the first draw.
	 */
	private int dataCount;
	
	/**
	 * Package-visible because ZoomGestureListener sets it on tap and moves it on drag.
	 */
	int markerX;
	
	private int markerY;

	/**
	 * 是否是奇数(否)
	 */
	private boolean oddDayCount;
	
	private int backgroundColor;
	
	private Bitmap markerBitmap;
	
	boolean markerVisible;
	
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

	private ZoomLabelListener labelListener;
	
	/**
	 * Width of one item's column in pixels; also the right-hand margin ZoomGestureListener keeps
	 * the marker within.
	 */
	int columnWidth;
	
	public BBTViewZoom(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public BBTViewZoom(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * Draw temperature data in a box. 
	 */
	private void drawData(Canvas canvas) {
		Paint paint = new Paint();
		paint.setStrokeWidth(strokeWidth);
		
		// The offset is fixed at 0, so this view never scrolls its data.
		ChartPoint[] items = BbtManager
		        .computeItemPositions(0, bottomMargin, getWidth(), getHeight(), dayWidth);
		
		
		int l = items.length;
		dataCount = l;
		// With no items the whole width counts as one column, which keeps the division in onDraw
		// from using a zero column width.
		if (dataCount == 0) {
			columnWidth = getWidth();
		} else {
			// Integer division; for example, 720 pixels and 30 items give 24.
			columnWidth = getWidth() / dataCount;
		}
		
		for (int i = 0; i < l; i++) {
			if (items[i] != null && items[i].getLine() != null) {
				paint.setColor(lineColor);

				Line line = items[i].getLine();
				if (Math.abs((line.getEnd().y - line.getStart().y)) > 2 * dayWidth) {
					paint.setColor(highLineColor);

				}

				if ((line.getStart().y < getHeight() - bottomMargin) && (line.getEnd().y < getHeight() - bottomMargin)) {
					canvas.drawLine(line.getStart().x, line.getStart().y, line.getEnd().x, line.getEnd().y, paint);
				}
				
				// Only the first and last items are labelled, at the left edge and right edge of
				// the view.
				if (i == 0 || i == l -1) {
					String lb = items[i].getLabel();

					Point startPoint = line.getStart();
					if (startPoint != null) {
						Paint labelPaint = new Paint();
						labelPaint.setTextSize(20);
						if (i == 0) {
							canvas.drawText(lb, 0, getHeight() - bottomMargin + 20, labelPaint);
						} else {
							// Places the label by character count times 20, so a five-character
							// label starts 80 pixels from the right edge.
							canvas.drawText(lb, getWidth() - (lb.length() - 1) * 20, getHeight() - bottomMargin + 20, labelPaint);
						}

					}
				}
			}
		}
	}
	
	private void drawVerticalGrid(Canvas canvas, Paint paint) {
		paint.setStrokeWidth(1.5f);
		paint.setColor(gridColor);
		float current = offsetX - offsetX % dayWidth;

		int i = 0;
		float end = getHeight() - bottomMargin;
		while (i < dayCount + 1) {
			canvas.drawLine(current, 0, current, end, paint);
			current += dayWidth;
			i++;
		}
	}
	
	private void initView() {
		Resources resources = context.getResources();
		markerVisible = false;
		gestureDetector = new GestureDetector(context, gestureListener);
		
		offsetX = 0;
		bottomMargin = resources.getDimension(R.dimen.bbt_bottom_margin);
		labelPadding = resources.getDimension(R.dimen.bbt_d_label_padding);
		
		markerY = (int) resources.getDimension(R.dimen.bbt_marker_pading);
		
		dayWidth = 0;
		dayCount = 12;
		
		columnWidth = 0;
		dataCount = 0;
		if (dayCount % 2 == 0) {
			oddDayCount = false;
		} else {
			oddDayCount = true;
		}
		
		// The marker's starting x reuses the line-top padding dimension; a tap moves it to the
		// touch point.
		markerX = (int) resources.getDimension(R.dimen.bbt_line_top_padding);
		
		strokeWidth = 3;
		
		backgroundColor = Color.parseColor("#fafaf0");
		
		lineColor = Color.parseColor("#49bba1");
		areaColor = Color.parseColor("#4449bba1");
		
		highLineColor = Color.parseColor("#9866e3");
		highAreaColor = Color.parseColor("#449866e3");
		
		gridColor = Color.parseColor("#c8c8c8");
		
		markerBitmap = BitmapUtil.loadRawBitmap(context, R.drawable.restday_compass);
		
	}
	private void drawHorizontalGrid(Canvas canvas, Paint paint) {

		paint.setStrokeWidth(3);
		paint.setColor(gridColor);
		float x1 = offsetX;
		float y1 = getHeight() - bottomMargin;
		float x2 = offsetX + getWidth();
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
	
	/**
	 * 设置标签监听器
	 * @param labelListener
	 */
	public final void setLabelListener(ZoomLabelListener labelListener) {
		this.labelListener = labelListener;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Set before the grids are drawn because they step by dayWidth.
		dayWidth = (float) getWidth() / dayCount;

		Paint paint = new Paint();

		// draw background
		paint.setColor(backgroundColor);
		paint.setStyle(Paint.Style.FILL);
		Rect background = new Rect((int) offsetX, 0, (int) (offsetX + getWidth()), getHeight());
		canvas.drawRect(background, paint);

		drawHorizontalGrid(canvas, paint);
		drawVerticalGrid(canvas, paint);

		// draw data
		drawData(canvas);
		
		if (markerVisible) {
			
			Paint markerPaint = new Paint();
			canvas.drawBitmap(markerBitmap,markerX, markerY, markerPaint);
			
			// Columns are counted from 1; markerX 100 with columnWidth 24 gives 100 / 24 + 1 = 5.
			int d = (markerX / columnWidth) + 1;
			
			if (labelListener != null) {
				// Called on every redraw while the marker is visible, even when the column has not
				// changed.
				labelListener.onLabelChanged("" + d);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Always consumes the event so the detector receives the full gesture for taps and drags.
		gestureDetector.onTouchEvent(event);
		return true;
	}
}
