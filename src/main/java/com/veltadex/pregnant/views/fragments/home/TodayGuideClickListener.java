/*
 * Dismisses the today-record guide overlay on a tap. It frees the image cached under yindao_today,
 * hides the overlay layout, and stores 1 under the same preference key.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.View;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.image.ImageViewRecycler;
import com.veltadex.pregnant.util.PreferenceStore;

/** 今日记录引导层点击监听器 */
final class TodayGuideClickListener implements View.OnClickListener {
    /** 今日记录Fragment */
    final TodayRecordFragment recordFragment;

    TodayGuideClickListener(TodayRecordFragment recordFragment) {
        this.recordFragment = recordFragment;
    }

    @Override
    public final void onClick(View v) {
        ImageViewRecycler.recycle("yindao_today");

        // 完成后，设置引导为已完成状态，下次不再显示
        recordFragment.rootView.findViewById(
                R.id.today_record_layout_guide)
                .setVisibility(View.GONE);
        PreferenceStore.getInstance().putInt("yindao_today", 1);
    }

}
