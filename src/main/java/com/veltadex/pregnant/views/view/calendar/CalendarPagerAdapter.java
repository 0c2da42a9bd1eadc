/*
 * Serves 1200 month pages, starting at position 600, all built from the shared
 * CalendarDateProvider cursor. instantiateItem moves the cursor one month per page between the
 * last instantiated position and the requested one, so the cursor always matches currentPosition
 * whatever order pages are built in. Each page is a CalendarMonthHolder kept in views by position
 * until destroyItem removes its view, unregisters its handler and drops it.
 */
package com.veltadex.pregnant.views.view.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.HashMap;

public class CalendarPagerAdapter extends PagerAdapter {
    
    private final String tag = CalendarPagerAdapter.class.getSimpleName();

    private Context context;
    
    private ViewPager viewPager;

    private final int pageCount = 1200;

    private final int centerPosition = 600;
    
    private int currentPosition = 600;
    
    private HashMap views = new HashMap();
    
    
    public CalendarPagerAdapter(Context context) {
        this.context = context;
    }
    
    public final void setViewPager(ViewPager vp) {
        this.viewPager = vp;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        CalendarMonthHolder monthHolder = (CalendarMonthHolder) views.get(position);
        container.removeView(monthHolder.getRootView());
        monthHolder.unregisterHandler();
        views.remove(position);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @SuppressLint("NewApi")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        
        Calendar month = CalendarDateProvider.getInstance().getCurrentMonth();
        int delta = Math.abs(currentPosition - position);
        // From 600, building 599 moves the cursor back one month, then building 601 moves it
        // forward two, ending one month after the start month.
        for (int i = 0; i < delta; i++) {
            if (currentPosition < position) {
                month = CalendarDateProvider.getInstance().getNextMonth();
            } else if (currentPosition > position) {
                month = CalendarDateProvider.getInstance().getPreviousMonth();
            }
        }
        
        currentPosition = position;
       
        CalendarMonthHolder monthHolder = new CalendarMonthHolder(context, month,position);
        View view = monthHolder.getRootView();
        container.addView(view);
        views.put(position, monthHolder);
        
        // The page key is the root view itself, so isViewFromObject compares identity.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

}
