/*
 * Runs the introductory pager: onCreateView inflates the root layout, and onStart fills its
 * ViewPager with four inflated guide pages through a GuidePagerAdapter that also gets the mode and
 * a GuideActionListener for clicks on page buttons. onResume and onPause bracket each visit in
 * Umeng analytics under the name "guide".
 */
package com.veltadex.pregnant.views.fragments.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.views.adapter.GuidePagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of guide pages. The mode passed to the constructor (kept in the arguments) is 0 on the
 * first run, where the login button acts, and 1 for a replay from Help, where it is hidden.
 */
public final class GuideFragment extends Fragment implements OnPageChangeListener {

    private List pages;
    private ViewPager pager;
    private GuidePagerAdapter adapter;
    private RelativeLayout rootLayout;
    private int mode;
    
    public GuideFragment(){
    }

    /**
     * The mode is read back in onCreateView and handed to the adapter in onStart.
     */
    public GuideFragment(int mode){
    	super();
    	Bundle args = new Bundle();
    	args.putInt("mode", mode);
    	setArguments(args);
    }

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // Reading from the arguments lets the mode survive when the system recreates the fragment
        // through the empty constructor; the arguments must have been set by the mode constructor.
        mode = getArguments().getInt("mode");
        rootLayout = (RelativeLayout) inflater.inflate(
                2130903107, container, false);
        return rootLayout;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
    }

	@Override
	public final void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public final void onPageSelected(int position) {
		
	}

	@Override
	public final void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("guide");
    }

	@Override
	public final void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("guide");
    }

	@Override
	public final void onStart() {
		super.onStart();

		// Pages, adapter and pager binding are rebuilt on every start, so returning after onStop
		// yields fresh views; rootLayout is already set because onCreateView runs before onStart.
		LayoutInflater lf = LayoutInflater.from(this.getActivity());
		pages = new ArrayList();
		// The pager shows the pages in the order they are added here.
		pages.add(lf.inflate(2130903109, null));
		pages.add(lf.inflate(2130903111, null));
		pages.add(lf.inflate(2130903110, null));
		pages.add(lf.inflate(2130903108, null));
		adapter = new GuidePagerAdapter(pages,this.getActivity(),new GuideActionListener(this),mode);
		pager = (ViewPager) rootLayout.findViewById(R.id.guideBanner);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);

    }

	@Override
	public final void onStop() {
		super.onStop();
    }
}
