/*
 * Shows a full-screen page from layout page_main3 whose root consumes all touches, with one view
 * wired to BirdPageBackListener. It reports page start and page end for "bird_qiaomen" to Umeng
 * analytics on resume and on pause.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltadex.pregnant.R;
import com.umeng.analytics.MobclickAgent;

/**
 * bird_qiaomen 页面.
 * 
 * @file BirdPageFragment.java
 *
 */
public final class BirdPageFragment extends Fragment {

    private View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = View.inflate(getActivity(), R.layout.page_main3, null);
        
        rootView.findViewById(2131296500).setOnClickListener(new BirdPageBackListener(this));
        // BirdTouchListener returns true for every touch, so taps on empty areas stop at this page
        // and do not reach views underneath it.
        rootView.setOnTouchListener(new BirdTouchListener(this));
        
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("bird_qiaomen");
    }

    @Override
    public final void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("bird_qiaomen");
    }

}
