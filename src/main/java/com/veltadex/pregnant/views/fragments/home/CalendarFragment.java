/*
 * Hosts the calendar pager in a root view that is inflated once and reused each time the
 * fragment's view is recreated. onCreateAnimation picks a listener by animation resource: the
 * enter animation of a push sets up the pager through CalendarEnterAnimationListener, and the one
 * played when the back stack returns here goes to CalendarPageRefreshListener. On detach it hands
 * code 5002 to HandlerRegistry under the key fragment_home. Resume and pause mark the calendar
 * page for analytics.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.HandlerRegistry;
import com.veltadex.pregnant.views.view.calendar.CalendarPagerAdapter;

import com.umeng.analytics.MobclickAgent;

public class CalendarFragment extends Fragment {
    private View rootView;
    ViewPager viewPager;
    private Handler handler;
    private boolean firstLaunch;
    CalendarPagerAdapter calendarAdapter;
    private static final String TAG = CalendarFragment.class.getSimpleName();

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;
        // In this package's transactions, info_slide_and_blur_in is the enter animation of a
        // fragment being added and top_menu_slide_in is the one played when a pop brings it back.
        if ((enter) && (nextAnim == R.anim.info_slide_and_blur_in)) {
            animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            animation.setAnimationListener(new CalendarEnterAnimationListener(this));
        } else if ((enter) && (nextAnim == R.anim.top_menu_slide_in)) {
            animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            animation.setAnimationListener(new CalendarPageRefreshListener(this));
        } else {
            animation = super.onCreateAnimation(transit, enter, nextAnim);
        }
        return animation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_calendar, null);
            // 拦截底部事件
            rootView.setOnTouchListener(new CalendarTouchListener(this));
            // The view keeps only the touch listener set last, and this one returns true for each
            // event.
            rootView.setOnTouchListener(new CalendarTouchBlocker(this));

            rootView.findViewById(R.id.back_button).setOnClickListener(new CalendarBackClickListener(this));

            viewPager = (ViewPager) rootView.findViewById(R.id.calendar_pager);
            handler = new CalendarHandler(this);

            firstLaunch = true;
        } else {
            // A reused view may still sit in its old container, and a view that already has a
            // parent can't be added to another.
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        HandlerRegistry.sendMessage("fragment_home", 5002);
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("calendar");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("calendar");
        if (!firstLaunch) {
        }
        firstLaunch = false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
