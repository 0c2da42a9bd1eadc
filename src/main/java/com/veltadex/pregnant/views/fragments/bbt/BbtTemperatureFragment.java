/*
 * Shows a fixed temperature page from a layout. The root view swallows touches, the close button
 * pops the page, and onResume and onPause mark the page for MobclickAgent analytics.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltadex.pregnant.R;
import com.umeng.analytics.MobclickAgent;

/**
 *
 * 温度测量
 *
 */
public final class BbtTemperatureFragment extends Fragment {

    private View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.page_bbt_temperature, null);
        rootView.setOnTouchListener(new BbtTemperatureTouchListener(this));
        rootView.findViewById(R.id.close).setOnClickListener(
                new BbtTemperatureCloseListener(this));
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, bbt_temperature.
        MobclickAgent.onPageStart("bbt_temperature"); // 统计页面
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("bbt_temperature");
    }

}
