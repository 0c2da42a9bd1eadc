/*
 * Horizontal adapter-backed strip of day cells that scrolls by drag or fling and, once at rest,
 * nudges itself so one cell sits enlarged in the middle. startFling and smoothScrollToPosition
 * drive a Scroller; every onLayout reads it, clamps the position, recycles cells leaving either
 * side into per-view-type queues, fetches new ones from the adapter and lays them out with the
 * cells around the centre scaled by scrollFraction. When the state returns to idle, setScrollState
 * uses scrollFraction to queue a corrective scroll and reports the selected page. The item width
 * must be set before setStartPosition, and every adapter view must carry an ItemViewHolder tag.
 */
package com.veltadex.pregnant.views.view.schedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.EdgeEffectCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 横向滚动的日程列表,滚动停止后把选中的日期校准到中间并放大显示
 */
public class ScheduleListView extends AdapterView {
	
	private static final String TAG = "ScheduleListView";
	
	protected ListAdapter adapter; 										//ListAdapter 引用
    private final ScrollGestureListener gestureListener = new ScrollGestureListener(this, (byte)0);	//滑动事件监听
    
    /**
     * One queue of spare child views per adapter view type, rebuilt in bindAdapter; onLayout fills
     * the queues as cells leave the screen and takes from them when new cells enter.
     */
    private List recycleBins = new ArrayList();							//可重用的View
    int firstVisibleIndex; 												//保存第一个显示View的到adapter中的索引值
    private int lastVisibleIndex; 										//保存最后显示View的到adapter中的索引值
    /**
     * Left edge of the first child relative to the content start; after layout its value decides
     * scrollFraction, and -itemWidth/2 is the centred state.
     */
    private int firstChildOffset;										//偏移
    
    protected int offsetX; 												// 当前所画view的第一个在View中的X点     

    protected Scroller scroller;
    /**
     * Target position for the next layout: onLayout moves children by offsetX minus this value and
     * then copies it into offsetX, the position last laid out.
     */
    protected int scrollX; 												// 滑动到的位置（即是X的当前位置，是物理的，而不是逻辑的)
    /**
     * When set, the next onLayout drops all children and rebuilds them at the current offsetX.
     */
    boolean needReset; 													// 是否需要重置
	private Rect tempRect; 												// 绘制分割线所用到的临时矩形
	private View pressedView; 											// 按下View的引用
    GestureDetector gestureDetector;									// 手势检查器 
	private int dividerWidth; 											// 分割线宽度
	private Drawable divider; 											// 分割线Drawable
	private Integer pendingScrollX;										// 恢复状态时等待应用的滚动位置
    
	/**
	 * Starts unbounded and is only computed once the last adapter item has been laid out, so
	 * rightward scrolling isn't clamped before that.
	 */
	int maxScrollX; 													//最大滑动位置
	private  OnEndReachedListener endListener; 							//监听是否到达 窗口最后的接口的引用
    private OnPageSelectedListener pageListener; 						//页面选择监听
    private int preloadCount; 											//预加载View数目
    boolean loadingMore; 												//是否是加载更多 
    private OnScrollStateChangedListener scrollStateListener; 			//滑动状态改变监听
    private ScrollState scrollState; 									//滑动状态
    private Handler handler;
	boolean wasFlinging; 												//是否是滑动
    View.OnClickListener clickListener; 								//点击监听
    private boolean disallowIntercept;
    private ListView listView;
  
    private int measuredHeight;
    EdgeEffectCompat leftEdge; 											//左滑动效果
    EdgeEffectCompat rightEdge; 										//右滑动效果
    
    private int startOffset;
    private int startPosition =-1;
    private int endPosition = -1;
    /**
     * 0 when a cell is centred; onLayout derives it from firstChildOffset, and snapping and page
     * reports depend on it.
     */
    private float scrollFraction;
    
    private int startX;
    private int startLeftX;
    
    /**
     * Width of one cell in pixels; setStartPosition, the snap distances and smoothScrollToPosition
     * all use it, so it must be set first.
     */
    private int itemWidth = 0;
    
    @Override
	public void setAdapter(Adapter adap) {
        // The adapter must be a ListAdapter; bindAdapter does the rest.
        bindAdapter((ListAdapter) adap);
    }
    
    /**
     * 构造方法
     * @param context
     * @param attrs
     */
    public ScheduleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
		this.tempRect = new Rect();
		this.scroller = new Scroller(getContext());
		this.recycleBins = new ArrayList();
		this.pressedView = null;
		this.divider = null;
		this.pendingScrollX = null;
		this.maxScrollX = 0x7fffffff;
		this.endListener = null;
		this.pageListener = null;
		this.preloadCount = 0;
		this.loadingMore = false;
		this.scrollStateListener = null;
		this.scrollState = ScrollState.SCROLL_STATE_IDLE;
		this.wasFlinging = false;
		this.disallowIntercept = false;
		
		this.dataObserver = new DataObserver(this);
        this.scrollRunnable = new AnimationRunnable(this);

        leftEdge = new EdgeEffectCompat(context);
        rightEdge = new EdgeEffectCompat(context);
        
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        setOnTouchListener(new TouchListener(this));

        // reset also creates the Handler used by scheduleScroll and postRelayout, so it has to run
        // here.
        reset();
        
        if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScheduleListView);
			// The divider's intrinsic width is used unless the explicit width attribute read below
			// is non-zero and overrides it.
			Drawable drawable = a.getDrawable(1);
			if (drawable != null) {
				this.divider = drawable;
				if (this.divider != null) {
					setDividerWidth(this.divider.getIntrinsicWidth());
				} else {
					setDividerWidth(0);
				}
			}

			int width = a.getDimensionPixelSize(3, 0);
			if (width != 0) {
				setDividerWidth(width);
			}
			a.recycle();
		} 
        
        // ViewGroups skip onDraw by default, and the dividers are painted there.
        setWillNotDraw(false);
        
        //如果在h11以上，减小F来改变物理效果
        if (Build.VERSION.SDK_INT >= 11) {
			// Lower friction lets a fling travel farther before it stops.
			ScrollerFrictionCompat.setFriction(scroller, 0.009f);
		}
    }
    
    /**
     * Moves the data observer from the old adapter to the new one, creates one recycle queue per
     * view type and clears all children, so the next layout starts filling from the first item.
     */
    public final void bindAdapter(ListAdapter adp) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.dataObserver);
        }
        if (null != adp) {
			this.loadingMore = false;
			this.adapter = adp;
			this.adapter.registerDataSetObserver(this.dataObserver);
		} 

        int typeCount = adapter.getViewTypeCount();
        recycleBins.clear();
        for (int t = 0; t < typeCount; t++) {
            recycleBins.add(new LinkedList());
        }
        
        resetViews();
    }
    
    /**
     * Sets up a seven-cell window from startPosition to startPosition+6 with the first cell
     * shifted half a cell left, which is the centred state. With itemWidth 100 and startPosition
     * 5, the scroll position becomes 550 and the first child offset -50.
     */
    public final void setStartPosition(int startPosition){
    	this.startPosition = startPosition;
    	this.endPosition = startPosition+6;
    	this.startX = this.itemWidth/2+ this.itemWidth*startPosition;
    	this.startLeftX = this.startX;
    	this.startOffset = -this.itemWidth/2;
    	this.firstVisibleIndex = this.startPosition;
    	this.lastVisibleIndex = this.endPosition;
    	this.firstChildOffset = this.startOffset;
    	this.offsetX = this.startX;
    	this.scrollX = this.startLeftX;
    	notifyPageSelected();
    }
    
    /**
     * 设置外层的ListView,触摸时禁止其拦截事件
     * @param listView  外层的ListView
     */
	public final void setListView(ListView listView) {
		this.listView = listView;
	}
	
	/**
	 * 设置页面改变监听
	 * @param listener listener
	 */
	public final void setPageListener(OnPageSelectedListener listener) {
        this.pageListener = listener;
    }

    /** 
     * 设置滑动监听
     * @param listener  listener
     */
    public final void setScrollStateListener(OnScrollStateChangedListener listener) {
        this.scrollStateListener = listener;
    }
    
    /**
     * 下滑动手势开始
     * @param velocityX 手指离开是的速度
     * @return
     */
    protected final boolean startFling(float velocityX) {
        // Velocity is negated because a rightward finger movement must lower the scroll position;
        // the fling is bounded to 0..maxScrollX, and requestLayout makes onLayout start reading
        // the scroller.
        this.scroller.fling(this.scrollX, 0, (int) -velocityX, 0, 0, this.maxScrollX, 0, 0);
        setScrollState(ScrollState.SCROLL_STATE_FLING);
        requestLayout();
        return true;
    }
    
    /**
     * 处理按下事件
     */
    protected final boolean handleDown(MotionEvent e) {
    	// A tap that stops a running fling only halts it; no child is marked pressed in that case.
    	wasFlinging = !scroller.isFinished();
        scroller.forceFinished(true);
        // Going idle here also runs the page report and snap logic in setScrollState.
        setScrollState(ScrollState.SCROLL_STATE_IDLE);
        clearPressedState();
        if (!wasFlinging) {
        	int i = childIndexAt((int)e.getX(), (int)e.getY());
            if (i >= 0) {
                this.pressedView = getChildAt(i);
                if (null != this.pressedView) {
                	this.pressedView.setPressed(true);
                    refreshDrawableState();
                }
            }
        }
        return true;
    }
    
    /**
     * 根据具体位置判断是否在复杂View中
     */
    int childIndexAt(int x, int y) {
        // Returns the first child whose hit rectangle holds the point, in this view's coordinates,
        // or -1.
        int i = 0;
        for (int count = getChildCount(); i < count; i++) {
            getChildAt(i).getHitRect(this.tempRect);
            if (this.tempRect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * 重置ScrollListView
     */
    private void reset() {
        // Index -1 means no children are placed; onLayout's fill loop then sets the first visible
        // index to the first item it adds.
        this.firstVisibleIndex = -1;
        this.lastVisibleIndex = -1;
        this.firstChildOffset = 0;
        this.offsetX = 0;
        this.scrollX = 0;
        this.maxScrollX = 0x7fffffff;
        setScrollState(ScrollState.SCROLL_STATE_IDLE);
        this.handler = new Handler();
    }
    
    /**
     * 从头开始
     */
	final void resetViews() {
        reset();
        removeAllViewsInLayout();
        requestLayout();
    }
    
	/**
	 * 设置分割线的宽度
	 * @param dividerWidth 分割线的宽度
	 */
	private void setDividerWidth(int dividerWidth) {
		this.dividerWidth = dividerWidth;
		requestLayout();
		invalidate();
	}

	final void clearPressedState() {
		if (null != this.pressedView) {
			this.pressedView.setPressed(false);
			refreshDrawableState();
			this.pressedView = null;
		}
	}
	
	/**
	 * 获得View重用
	 * @param position  item的位置
	 * @return  重用的View
	 */
	private View obtainRecycledView(int position) {
		// View types at or beyond the bin count set up in bindAdapter get no recycled view, so the
		// adapter has to create one.
		int type = this.adapter.getItemViewType(position);
		return hasRecycleBin(type) ? (View) ((Queue) this.recycleBins.get(type)).poll() : null;
	}

	/**
	 * View的重用
	 * @param position position
	 * @param child child
	 */
	private void recycleView(int position, View child) {
		int type = this.adapter.getItemViewType(position);
		// Views of a type without a bin are not kept.
		if (hasRecycleBin(type)) {
			((Queue) this.recycleBins.get(type)).offer(child);
		}
	}
    
	/**
	 * 获得LayoutParams
	 * @param view  用来获得LayoutParams的view
	 * @return LayoutParams
	 */
	private static ViewGroup.LayoutParams ensureLayoutParams(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// A child without params defaults to its own width and the full height.
		if (null == params) {
			return new LayoutParams(LayoutParams.WRAP_CONTENT,
					 LayoutParams.FILL_PARENT);
		}
		return params;
	}
	
	/**
	 * 获取最后一个孩子View
	 * @return  the last child view
	 */
	private View getLastChild() {
		return getChildAt(getChildCount() - 1);
	}

	private boolean hasContent() {
		return null != adapter && !adapter.isEmpty() && maxScrollX > 0;
	}

	/**
	 * 添加并测量View
	 * @param child 添加的view
	 * @param position 添加View的新位置
	 */
	private void addAndMeasureChild(View child, int position) {
		addViewInLayout(child, position, ensureLayoutParams(child), true);
		ViewGroup.LayoutParams layoutParams = ensureLayoutParams(child);
		// measuredHeight holds the parent's height spec from onMeasure, so the child's height is
		// derived from it minus the vertical padding.
		int childHeightSpec = getChildMeasureSpec(this.measuredHeight, getPaddingTop()+ getPaddingBottom(), layoutParams.height);
		int childWidthSpec;
		// A positive fixed width is enforced exactly; otherwise the child is measured unbounded
		// and picks its own width.
		if (layoutParams.width > 0) {
			childWidthSpec = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
		} else {
			childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	private void drawDivider(Canvas canvas, Rect rect) {
		if (null != divider) {
			divider.setBounds(rect);
			divider.draw(canvas);
		}
	}
	
	/**
	 * 滑动越界时拉伸边缘效果
	 * @param dx 本次滑动的距离
	 */
	void updateEdgePull(int dx) {
		if (this.leftEdge != null && this.rightEdge != null) {
			// Pulls only while no scroll animation runs, i.e. during a drag. The pull is the step
			// as a share of the content width: dx -30 on a 600 px content area gives 0.05, and the
			// opposite edge is released.
			int nextScrollX = this.offsetX + dx;
			if (this.scroller == null || this.scroller.isFinished()) {
				if (nextScrollX < 0) {
					int overscroll = Math.abs(dx);
					this.leftEdge.onPull((float) overscroll / getContentWidth());
					if (!this.rightEdge.isFinished()) {
						this.rightEdge.onRelease();
					}
				} else if (nextScrollX > this.maxScrollX) {
					int overscroll = Math.abs(dx);
					this.rightEdge.onPull((float) overscroll / getContentWidth());
					if (!this.leftEdge.isFinished()) {
						this.leftEdge.onRelease();
					}
				}
			}
		}
	}
	
	/**
	 * @see android.view.ViewGroup#dispatchSetPressed(boolean)
	 */
	@Override
	protected void dispatchSetPressed(boolean isPressed) {
	}

	/**
	 * @see android.widget.AdapterView#getAdapter()
	 */
	@Override
	public Adapter getAdapter() {
		return this.adapter;
	}

	/**
	 * 得到当前所显示的第一个View的Position
	 */
	@Override
	public int getFirstVisiblePosition() {
		return firstVisibleIndex;
	}

	/**
	 * 到到当前所显示的最后一个View的position
	 */
	@Override
	public int getLastVisiblePosition() {
		return lastVisibleIndex;
	}

	/**
	 * @see android.view.View#getLeftFadingEdgeStrength()
	 */
	@Override
	protected float getLeftFadingEdgeStrength() {
		// Fades linearly over the fading-edge length: offsetX 20 with a length of 40 gives 0.5,
		// and at the very start the strength is 0.
		int fadingEdgeLength = getHorizontalFadingEdgeLength();
		if (offsetX == 0){
			return 0.0f;
		}
		if (offsetX < fadingEdgeLength){
			return (float) offsetX / fadingEdgeLength;
		}
		return 1.0f;
	}

	/**
	 * @see android.view.View#getRightFadingEdgeStrength()
	 */
	@Override
	protected float getRightFadingEdgeStrength() {
		int fadingEdgeLength = getHorizontalFadingEdgeLength();
		if (offsetX == maxScrollX){
			return 0.0f;
		}
		if (maxScrollX - offsetX < fadingEdgeLength) {
			return (float) (maxScrollX - offsetX) / fadingEdgeLength;
		} 
		return 1.0f;
	}

	@Override
	public View getSelectedView() {
		// The selection is an adapter index, mapped to a child by subtracting the first visible
		// index; a selection that is off screen gives null.
		if (selectedIndex >= firstVisibleIndex && selectedIndex <= lastVisibleIndex) {
			return getChildAt(selectedIndex - firstVisibleIndex);
		}
		return null;
	}

	private int selectedIndex;
	
	@Override
	public void setSelection(int position) {
		// Only records the index; it neither scrolls nor requests a layout.
		selectedIndex = position;
	}

	private boolean hasRecycleBin(int type) {
		return type < this.recycleBins.size();
	}

	/**
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Draws a divider in the gap right of each child except after the adapter's final item,
		// clamped to the padded area; the gap before a first child that starts right of the left
		// padding is filled too.
		int childCount = getChildCount();
		Rect rect = this.tempRect;
		tempRect.top = getPaddingTop();
		tempRect.bottom = tempRect.top + getContentHeight();
		
		for (int i = 0; i < childCount; i++) {
			if ((i != (childCount - 1)) || !isLastItem(this.lastVisibleIndex)) {
				View child = getChildAt(i);
				rect.left = child.getRight();
				rect.right = child.getRight() + this.dividerWidth;
				if (rect.left < getPaddingLeft()) {
					rect.left = getPaddingLeft();
				}
				if (rect.right > (getWidth() - getPaddingRight())) {
					rect.right = getWidth() - getPaddingRight();
				}
				drawDivider(canvas, rect);
				if ((i == 0) && (child.getLeft() > getPaddingLeft())) {
					rect.left = getPaddingLeft();
					rect.right = child.getLeft();
					drawDivider(canvas, rect);
				}
			}
		}
	}
	
	/**
	 * 根据滑动位置回收、补充孩子View,并按滑动比例缩放中间的几项
	 */
	@Override
	@SuppressLint("WrongCall")
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (null == this.adapter) {
			return;
		}
		
		invalidate();
		
		// A reset keeps the visible position: offsetX is saved, everything is cleared, and layout
		// resumes from the saved value.
		if (this.needReset) {
			int w = this.offsetX;
			reset();
			removeAllViewsInLayout();
			this.scrollX = w;
			this.needReset = false;
		}
		// A position restored from saved state is applied once, then cleared.
		if (this.pendingScrollX != null) {
			this.scrollX = this.pendingScrollX;
			this.pendingScrollX = null;
		}
		// While a fling or smooth scroll runs, its current X becomes the target.
		if (this.scroller.computeScrollOffset()) {
			this.scrollX = this.scroller.getCurrX();
		}
		// Hitting either end stops the scroller, lets the edge glow absorb its velocity if that
		// glow isn't already showing, and goes idle, which also triggers snapping.
		if (this.scrollX < 0) {
			this.scrollX = 0;
			if (this.leftEdge.isFinished()) {
				this.leftEdge.onAbsorb((int) getCurrentVelocity());
			}
			this.scroller.forceFinished(true);
			setScrollState(ScrollState.SCROLL_STATE_IDLE);
		} else if (this.scrollX > this.maxScrollX) {
			this.scrollX = this.maxScrollX;
			if (this.rightEdge.isFinished()) {
				this.rightEdge.onAbsorb((int) getCurrentVelocity());
			}
			this.scroller.forceFinished(true);
			setScrollState(ScrollState.SCROLL_STATE_IDLE);
		}
		// Positive dx moves content right: offsetX 300 and scrollX 340 give dx -40, so every child
		// shifts 40 px left.
		int dx = this.offsetX - this.scrollX;
		// Removes children whose right edge would land at or left of zero, adding each one's width
		// plus a divider (none for the final item) to firstChildOffset so it keeps tracking the
		// new first child.
		for (View child = getChildAt(0); ((child != null) && ((child.getRight() + dx) <= 0)); 
			child = getChildAt(0)) {
			
			int w = isLastItem(this.firstVisibleIndex) ? child.getMeasuredWidth(): child.getMeasuredWidth() + this.dividerWidth;
			
			this.firstChildOffset += w;
			recycleView(this.firstVisibleIndex, child);
			removeViewInLayout(child);
			this.firstVisibleIndex += 1;
		}
		// Children pushed wholly past the right edge are recycled from the end.
		for (View child = getLastChild(); ((child != null) && (child.getLeft() + dx >= getWidth())); 
				child = getLastChild()) {
			
			recycleView(this.lastVisibleIndex, child);
			removeViewInLayout(child);
			this.lastVisibleIndex -= 1;
		}
		int startEdge = 0;
		View last = getLastChild();
		if (last != null) {
			startEdge = last.getRight();
		}
		// Appends cells while the right edge plus a divider is still inside the view and items
		// remain; after a reset, the first cell added also sets firstVisibleIndex.
		while (((startEdge + dx) + this.dividerWidth < getWidth()) && ((this.lastVisibleIndex + 1) < this.adapter.getCount())) {
			this.lastVisibleIndex += 1;
			if (this.firstVisibleIndex < 0) {
				this.firstVisibleIndex = this.lastVisibleIndex;
			}
			int position = this.lastVisibleIndex;
			View newRight = this.adapter.getView(position, obtainRecycledView(position), this);
			addAndMeasureChild(newRight, -1);
			int w = newRight.getMeasuredWidth();
			startEdge += (this.lastVisibleIndex == 0) ? w : w + this.dividerWidth;

			// Sets loadingMore once a listener exists and fewer than preloadCount items remain
			// beyond the last visible one.
			if ((null != this.endListener) && (null != this.adapter) 
					&& (this.adapter.getCount() - (this.lastVisibleIndex + 1)) < this.preloadCount 
					&& !this.loadingMore) {
				
				this.loadingMore = true;
				OnEndReachedListener listener = this.endListener;
			} 
		}
		
		startEdge = 0;
		View first = getChildAt(0);
		if (first != null) {
			startEdge = first.getLeft();
		}
		// Prepends cells while the first child's left edge, less a divider, is still right of
		// zero, moving firstChildOffset back by each new width.
		while (((startEdge + dx) - this.dividerWidth > 0) && (this.firstVisibleIndex > 0)) {
			this.firstVisibleIndex -= 1;
			int position = this.firstVisibleIndex;
			View newLeft = this.adapter.getView(position, obtainRecycledView(position), this);
			addAndMeasureChild(newLeft, 0);
			int w = newLeft.getMeasuredWidth();
			startEdge -= position == 0 ? w : w + this.dividerWidth;
			this.firstChildOffset -= (startEdge + dx == 0) ? newLeft.getMeasuredWidth() : newLeft.getMeasuredWidth() + this.dividerWidth;
		}
		int childCount = getChildCount();
		
		//让内容进行左右原地位移
		if(childCount>0){
			
			// firstChildOffset now includes this layout's shift, and children are placed from it,
			// left to right.
			this.firstChildOffset += dx;
			int left = this.firstChildOffset;

			// scrollFraction measures how far the row is from the centred state, where the offset
			// is -itemWidth/2 and the fraction stays 0. With itemWidth 100: offset -20 gives 0.5 -
			// 0.2 = 0.3, offset 0 gives 0.5, and offset -80 gives 1.5 - 0.8 = 0.7.
			int loc= this.firstChildOffset;
			int halfItemWidth = this.itemWidth/2;
			scrollFraction=0; 
			if(loc>-halfItemWidth){
				scrollFraction = 0.5f +(float)loc/this.itemWidth;
			}
			if(loc<-halfItemWidth){
				scrollFraction = 1.5f +(float)loc/this.itemWidth;
			}
			
			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				// The cast needs every child to carry an ItemViewHolder tag; holder.position is
				// the adapter index the adapter's getView wrote.
				ItemViewHolder holder = (ItemViewHolder)child.getTag();
				int mWidth = child.getMeasuredWidth();
				int tempX = left + getPaddingLeft();
				int tempY = getPaddingTop();
				int tempR= tempX + mWidth;
				int tempB = tempY + child.getMeasuredHeight();
				
				// Scales and header visibility are reset on each pass because recycled views keep
				// the last values set on them.
				child.setScaleX(1.0f);
				child.setScaleY(1.0f);
				holder.headDateLayout.setVisibility(View.INVISIBLE);
				holder.monthDay.setVisibility(View.VISIBLE);
				
				// 右孩子
				if(holder.position == firstVisibleIndex+2 && scrollFraction<=0.5 && scrollFraction>=0){
					// The cell left of centre grows while the fraction goes from 0 to 0.5: at 0.25
					// its slot is 1.25 widths, scaleX 0.5 and scaleY 1.25.
					mWidth = (int)(((float)child.getMeasuredWidth())*(1+scrollFraction));
					tempR= tempX + mWidth;
					child.setScaleX(1.0f-2*scrollFraction);
					child.setScaleY(1.0f+1*scrollFraction);
				}
				
				// The fourth cell from the left is the centre one and shows the header date
				// instead of the day number. Its slot is 2 widths at scale 2 by 2 at fraction 0,
				// 1.75 widths with scaleX 1 at 0.25, and 1.5 widths with scaleX 0 at 0.5, then it
				// grows back toward 2 at fraction 1.
				if(holder.position == firstVisibleIndex+3){
					holder.headDateLayout.setVisibility(View.VISIBLE);
					holder.monthDay.setVisibility(View.INVISIBLE );
					
					if(scrollFraction<0.5 && scrollFraction>=0){
						mWidth = (int)(((float)child.getMeasuredWidth())*(2-scrollFraction));
						child.setScaleX(2-4*scrollFraction);
						child.setScaleY(2-1*scrollFraction);
					}
					if(scrollFraction>=0.5){
						mWidth = (int)(((float)child.getMeasuredWidth())*(1+scrollFraction));
						child.setScaleX(4*scrollFraction-2);
						child.setScaleY(1+1*scrollFraction);
					}
					
					tempR= tempX + mWidth;
				}
				
				// From fraction 0.5 the cell right of centre takes the growth instead: at 0.75 its
				// slot is 1.25 widths, scaleX 0.5 and scaleY 1.25.
				if(holder.position == firstVisibleIndex+4 && scrollFraction>=0.5){
					 
					 mWidth = (int)(((float)child.getMeasuredWidth())*(2-scrollFraction));
					 tempR= tempX + mWidth;
					 child.setScaleX(2*scrollFraction-1);
					 child.setScaleY(2-1*scrollFraction);
				 }

				child.layout(tempX, tempY, tempR, tempB);
				// A widened slot pushes every following child right, since each left edge follows
				// the previous slot plus the divider.
				left = left + mWidth + dividerWidth;
			}
		}
		
		// offsetX now equals the position just laid out, which is the base for the next dx.
		this.offsetX = this.scrollX;
		boolean triggerRelayout = false;
		// The bound can only be computed with the final item on screen: current position plus the
		// last child's right edge, minus the left padding and the content width, floored at 0.
		if (isLastItem(this.lastVisibleIndex)) {
			last = getLastChild();
			if (last != null) {
				int oldMaxScrollX = this.maxScrollX;
				this.maxScrollX = (this.offsetX + last.getRight()) - getPaddingLeft() - getContentWidth();
				if (this.maxScrollX < 0) {
					this.maxScrollX = 0;
				}
				if (this.maxScrollX != oldMaxScrollX) {
					triggerRelayout = true;
				}
			}
		}
		// A changed bound reruns the layout so the clamp uses it; otherwise an unfinished scroller
		// queues the next animation frame, and a finished fling drops to idle, which triggers
		// snapping.
		if (triggerRelayout) {
			onLayout(changed, l, t, r, b);
		} else if (this.scroller.isFinished()) {
			if (scrollState == ScrollState.SCROLL_STATE_FLING) {
				setScrollState(ScrollState.SCROLL_STATE_IDLE);
			}
		} else {
			ViewCompat.postOnAnimation(this, this.scrollRunnable);
		}
	}
	
	/**
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Stores the height spec, not a pixel size, for addAndMeasureChild.
		this.measuredHeight = heightMeasureSpec;
	}
	
	
	/**
	 * @see android.view.View#onRestoreInstanceState(android.os.Parcelable)
	 */
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Only the scroll position is restored, as a pending value that onLayout applies; states
		// that aren't a Bundle are ignored.
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			this.pendingScrollX = bundle.getInt(BUNDLE_ID_CURRENT_X);
			super.onRestoreInstanceState(bundle.getParcelable(BUNDLE_ID_PARENT_STATE));
		}
	}
	
	/**
	 * @return A parcelable containing our current position so we can get back there
	 */
	@Override
	public Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable(BUNDLE_ID_PARENT_STATE, super.onSaveInstanceState());
		// offsetX is the position actually laid out.
		bundle.putInt(BUNDLE_ID_CURRENT_X, this.offsetX);
		return bundle;
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Lifting the finger while no scroll animation runs goes idle, which starts the snap, and
		// any edge glow is released.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if ((this.scroller == null) || this.scroller.isFinished()) {
				setScrollState(ScrollState.SCROLL_STATE_IDLE);
			}
			setDisallowIntercept(false);
			if (this.leftEdge != null) {
				this.leftEdge.onRelease();
			}
			if (this.rightEdge != null) {
				this.rightEdge.onRelease();
			}
		}
		// Each event asks the given outer ListView not to intercept, so it can't take over
		// horizontal drags.
		if(this.listView!=null){
			this.listView.requestDisallowInterceptTouchEvent(true);	
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		// Kept in a field rather than registered on the view itself.
		this.clickListener = listener;
	}

	private DataSetObserver dataObserver; 								//数据改变监听
	private Runnable scrollRunnable; 									//滚动runnable
	
	private static final String BUNDLE_ID_PARENT_STATE = "BUNDLE_ID_PARENT_STATE";
	private static final String BUNDLE_ID_CURRENT_X = "BUNDLE_ID_CURRENT_X";

	/**
	 * 设置每一项的宽度
	 */
	public final void setItemWidth(int width) {
		this.itemWidth = width;
	}
	
	final int getContentWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}
	
	private int getContentHeight() {
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}
	
	// 滑到固定位置
	void setScrollState(ScrollState newState) {
		// Every switch to idle, even a repeated one, reports the page; the corrective snap below
		// runs only when the state actually changes and a scroll-state listener is set.
		if (ScrollState.SCROLL_STATE_IDLE.equals(newState)) {
			//滑动到中间选择的哪一个
			notifyPageSelected();
		}
		if (scrollState != newState && null != scrollStateListener) {
			if(ScrollState.SCROLL_STATE_IDLE.equals(newState)){
				Logger.logInfo(TAG, "mStartPosition "+startPosition+" mLeftViewAdapterIndex "+firstVisibleIndex );
				
				if(scrollFraction<=0f){
					Log.i(TAG, " 校准完毕 ");
				}
				// 滑动回来
				if(scrollFraction>0 && scrollFraction<=0.5){
					// Fraction in (0, 0.5]: with itemWidth 100, fraction 0.3 means offset -20 and
					// schedules -(50 + 20) = -70, while 0.2 means offset -30 and schedules 50 - 30
					// = 20.
					if(scrollFraction>=0.3){
						Log.i(TAG, ">>>>");
						scheduleScroll(-( itemWidth/2 + Math.abs(firstChildOffset) ));
					}else{
						Log.i(TAG, "<<<<");
						scheduleScroll(itemWidth/2 - Math.abs(firstChildOffset) );
					}
				}
				
				// 滑动过了
				if(scrollFraction>0.5 && scrollFraction<=1){
					// Fraction in (0.5, 1]: with itemWidth 100, fraction 0.6 means offset -90 and
					// schedules 150 - 90 = 60, while 0.8 means offset -70 and schedules -(-50 +
					// 70) = -20.
					if(scrollFraction<=0.7){
						Log.i(TAG, "<<<<");
						scheduleScroll(itemWidth*3/2 - Math.abs(firstChildOffset) );
					}else{
						Log.i(TAG, ">>>>");
						scheduleScroll(-(-itemWidth/2 + Math.abs(firstChildOffset)) );
					}
				}
			}
			scrollStateListener.onScrollStateChanged(newState);
		}

		// Assigned last so that the change test above compares against the previous state.
		scrollState = newState;
	}
	
	
	private float getCurrentVelocity() {
		// Before API 14 the scroller's velocity isn't read, and a constant is used for the edge
		// absorb.
		if (Build.VERSION.SDK_INT < 14) {
			return 30.0f;
		}
		return ScrollerVelocityCompat.getCurrVelocity(this.scroller);
	}


	/**
	 * Finds the nearest ListView or ScrollView ancestor and passes the flag to it; the flag is
	 * recorded only when such an ancestor exists, and an unchanged flag does nothing.
	 */
	void setDisallowIntercept(Boolean disallowIntercept) {
		if (this.disallowIntercept != disallowIntercept) {
			View nextParent = this;
			while (nextParent.getParent() instanceof View) {
				if ((nextParent.getParent() instanceof ListView)
						|| (nextParent.getParent() instanceof ScrollView)) {
					nextParent.getParent().requestDisallowInterceptTouchEvent(disallowIntercept.booleanValue());
					this.disallowIntercept = disallowIntercept;
					return;
				}

				nextParent = (View) nextParent.getParent();
			}
		}

	}
	
	/**
	 * 从起始位置平滑滚动到指定位置
	 */
    public final boolean smoothScrollToPosition(int pos) {
		boolean isSmoothScroll = false;
		// Distance is counted from startPosition: with startPosition 10, pos 12 and itemWidth 100,
		// the scroller moves -200 px from scrollX over 500 ms.
		int moveValue = startPosition -pos;

		// Refused while dragging or flinging, in which case it returns false.
		if (scrollState.equals(ScrollState.SCROLL_STATE_IDLE)) {
			this.scroller.startScroll(scrollX, 0, moveValue * itemWidth, 0, 500);
			setScrollState(ScrollState.SCROLL_STATE_FLING);
			requestLayout();
			isSmoothScroll = true;
		} else {
			Log.e(TAG, " 非静止状态下不能移动 ");
		}
		return isSmoothScroll;
	}
    
	private boolean isLastItem(int adapterIndex) {
		return adapterIndex == this.adapter.getCount() - 1;
	}
    
	/**
	 * @see android.view.ViewGroup#dispatchDraw(android.graphics.Canvas)
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Only one edge glow is drawn per frame. The canvas is rotated so the glow lies along the
		// left or right side, and a true draw result means it is still animating and needs another
		// frame.
		if ((this.leftEdge != null) && !this.leftEdge.isFinished() && hasContent()) {
			int restoreCount = canvas.save();
			int height = getHeight();
			canvas.rotate(-90.0f, 0.0f, 0.0f);
			canvas.translate((-height) + getPaddingBottom(), 0.0f);
			this.leftEdge.setSize(getContentHeight(), getContentWidth());
			if (this.leftEdge.draw(canvas)) {
				invalidate();
			}
			canvas.restoreToCount(restoreCount);
		} else if ((this.rightEdge != null) && !this.rightEdge.isFinished()
				&& hasContent()) {
			int restoreCount = canvas.save();
			int width = getWidth();
			canvas.rotate(90.0f, 0.0f, 0.0f);
			canvas.translate(getPaddingTop(), -width);
			this.rightEdge.setSize(getContentHeight(), getContentWidth());
			if (this.rightEdge.draw(canvas)) {
				invalidate();
			}
			canvas.restoreToCount(restoreCount);
		}
	}
	
    /**
     * 选择结束后进行复位
     * @param v 复位需要滚动的距离
     */
    private void scheduleScroll(int v){
    	int itemWidth = this.itemWidth;
		// Runs the corrective scroll after a 100 ms delay on the handler created in reset.
		handler.postDelayed(new DelayedScrollRunnable(this,v) , 100);
    }
	
    
	/**
	 * 通知页面改变
	 */
	private void notifyPageSelected() {
		// Reports only in the settled state: fraction exactly 0 and at least one child placed. The
		// flag says whether the first visible index is the one set by setStartPosition, and under
		// the screen-width check the comparison uses startPosition - 2 instead.
		if (pageListener != null && firstVisibleIndex >= 0 && scrollFraction == 0) {
			
			if(com.veltadex.pregnant.env.AppEnvironment.getInstance().getDeviceInfo().screenWidth==1080){
				if((startPosition-2) ==firstVisibleIndex ){
					pageListener.onPageSelected(firstVisibleIndex, true);
				}else{
					pageListener.onPageSelected(firstVisibleIndex, false);
				}
			}else{
				if(startPosition ==firstVisibleIndex ){
					pageListener.onPageSelected(firstVisibleIndex, true);
				}else{
					pageListener.onPageSelected(firstVisibleIndex, false);
				}
			}
		}
	}

	public final void postRelayout() {
		// Posts through the handler created in reset, so the work runs on a later pass of that
		// handler's looper rather than immediately.
		handler.post(new AnimationRunnable(this));
	}
}
