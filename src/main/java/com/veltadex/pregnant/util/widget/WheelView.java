/*
 * Keeps one scroll position in pixels and derives the current row from it. Touch moves change
 * scrollPos directly through scrollTo. On release, either the Scroller flings, with computeScroll
 * feeding its positions back into scrollTo, or snap starts a 200 ms scroll to the current row's
 * centre. setIndex is the single place where currentItem changes and listeners are told.
 */
package com.veltadex.pregnant.util.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * A vertical wheel picker. It shows visibleItems rows of its WheelAdapter with the current row in
 * the centre, follows vertical drags and flings, and snaps to a whole row when it stops. Every
 * change of the current row is reported to the WheelListeners.
 */
public class WheelView extends View {

	private WheelAdapter adapter;
	private int visibleItems = 5;
	private int currentItem = 0;
	/** Scroll position in pixels: row i is centred when scrollPos == i * itemHeight. */
	private int scrollPos = 0;
	private final int itemHeight;
	private final ArrayList<WheelListener> listeners = new ArrayList<WheelListener>();

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private final Scroller scroller;
	private VelocityTracker velocityTracker;
	private float lastY;
	/**
	 * Scaled minimum fling speed in pixels per second; a release below it snaps instead of
	 * flinging.
	 */
	private final int minFlingVelocity;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = context.getResources().getDisplayMetrics().density;
		textPaint.setTextSize(18 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.rgb(0xE0, 0x6C, 0x8A));
		linePaint.setStrokeWidth(density);
		// Rows are 40 dp high, so on a density-2 screen itemHeight is 80 px and row 3 is centred
		// at scrollPos 240.
		itemHeight = (int) (40 * density);
		scroller = new Scroller(context);
		minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Re-clamps currentItem into the new adapter's range and resets scrollPos to match; with
		// an empty adapter clamp gives 0.
		setCurrentItem(currentItem);
		requestLayout();
		invalidate();
	}

	public void addChangingListener(WheelListener listener) {
		listeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Moves to the row at index, clamped to the adapter's range. */
	public void setCurrentItem(int index) {
		scroller.forceFinished(true);
		index = clamp(index);
		scrollPos = index * itemHeight;
		setIndex(index);
		invalidate();
	}

	private int count() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int clamp(int index) {
		// With count 0 the min gives -1 and the max raises it to 0, so an empty wheel reports row
		// 0.
		return Math.max(0, Math.min(index, count() - 1));
	}

	private void setIndex(int index) {
		if (index != currentItem) {
			currentItem = index;
			// Iterates over a copy, so a listener that adds listeners during the callback does not
			// disturb the loop.
			for (WheelListener listener : new ArrayList<WheelListener>(listeners)) {
				listener.onWheelChanged();
			}
		}
	}

	/** Sets the scroll position within the rows and makes the nearest row the current one. */
	private void scrollTo(int pos) {
		int max = Math.max(0, count() - 1) * itemHeight;
		scrollPos = Math.max(0, Math.min(pos, max));
		// Rounding picks the nearest row: with itemHeight 80, scrollPos 119 gives row 1 and 120
		// gives row 2.
		setIndex(clamp(Math.round((float) scrollPos / itemHeight)));
		invalidate();
	}

	/** Starts the short scroll that centres the current row. */
	private void snap() {
		int target = currentItem * itemHeight;
		if (target != scrollPos) {
			scroller.startScroll(0, scrollPos, 0, target - scrollPos, 200);
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		for (int i = 0; i < count(); i++) {
			width = Math.max(width, (int) textPaint.measureText(adapter.getItem(i)));
		}
		width += getPaddingLeft() + getPaddingRight() + itemHeight;
		int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centreY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
		float x = getWidth() / 2f;
		float textOffset = -(textPaint.ascent() + textPaint.descent()) / 2;
		// Only rows within half the visible count, plus one, on each side of the row at scrollPos
		// are drawn. At scrollPos 240 with itemHeight 80 and 5 visible rows that is rows 0 to 6,
		// clipped to the adapter's range.
		int first = scrollPos / itemHeight - visibleItems / 2 - 1;
		int last = scrollPos / itemHeight + visibleItems / 2 + 1;
		for (int i = Math.max(0, first); i <= Math.min(last, count() - 1); i++) {
			int y = centreY + i * itemHeight - scrollPos;
			boolean centre = i == currentItem;
			textPaint.setColor(centre ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0x99, 0x99, 0x99));
			textPaint.setFakeBoldText(centre);
			canvas.drawText(adapter.getItem(i), x, y + textOffset, textPaint);
		}
		canvas.drawLine(0, centreY - itemHeight / 2, getWidth(), centreY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centreY + itemHeight / 2, getWidth(), centreY + itemHeight / 2, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || count() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				scroller.forceFinished(true);
				lastY = event.getY();
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// A finger moving down gives a positive dy, which lowers scrollPos and brings
				// earlier rows into the centre.
				scrollTo(scrollPos - (int) (event.getY() - lastY));
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				velocityTracker.computeCurrentVelocity(1000);
				int velocity = (int) velocityTracker.getYVelocity();
				velocityTracker.recycle();
				velocityTracker = null;
				if (Math.abs(velocity) > minFlingVelocity) {
					// Velocity is negated because scrollPos grows as content moves up; the fling
					// is bounded by the first and last row centres.
					scroller.fling(0, scrollPos, 0, -velocity, 0, 0, 0, (count() - 1) * itemHeight);
					invalidate();
				} else {
					snap();
				}
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset is true while a fling or snap is running, and its positions go
		// through scrollTo so currentItem and the listeners stay in step.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrY());
			if (scroller.isFinished()) {
				// When a fling ends between rows, snap starts a second short scroll to the nearest
				// row. When that snap ends, target equals scrollPos and nothing more starts.
				snap();
			} else {
				invalidate();
			}
		}
	}
}
