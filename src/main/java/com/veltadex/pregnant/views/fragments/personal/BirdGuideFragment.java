/*
 * Static guide page with a back button. The fragment is both the click listener, which pops the
 * back stack, and the touch listener on the root. Page start and end are reported to MobclickAgent
 * as bird_zhinan in onResume and onPause, so the time between them is counted as the page's
 * visible time.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.veltadex.pregnant.R;
import com.umeng.analytics.MobclickAgent;

/**
 * bird_zhinan 页面 ("使用指南"), the twin of BirdPageFragment.
 */
public final class BirdGuideFragment extends Fragment implements View.OnClickListener,
        View.OnTouchListener {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params on the XML root element are not applied.
        View rootView = View.inflate(getActivity(), R.layout.page_bird_guide, null);
        rootView.findViewById(R.id.bird_guide_back).setOnClickListener(this);
        // Every touch on this page is consumed, so taps do not pass through to views behind it.
        rootView.setOnTouchListener(this);
        return rootView;
    }

    @Override
    public final void onClick(View view) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("bird_zhinan");
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("bird_zhinan");
    }
}
