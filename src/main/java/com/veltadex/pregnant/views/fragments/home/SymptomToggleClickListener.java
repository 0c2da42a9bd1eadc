/*
 * Toggles one yes/no symptom row of TodayRecordFragment. Each listener holds an index into the
 * fragment's itemIds, flagValues and flagKeys arrays, which must line up by position. A click
 * flips the value and the row's icon, then writes the new value into recordStore under the
 * matching key.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.View;

import com.veltadex.pregnant.R;

/** 症状项目点击监听器 */
final class SymptomToggleClickListener implements View.OnClickListener {
    /** 今日记录Fragment */
    final TodayRecordFragment recordFragment;
    // 下标
    int position = 0;

    public SymptomToggleClickListener(
            TodayRecordFragment recordFragment,
            int position
    ) {
        this.recordFragment = recordFragment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // 切换症状状态
        if ("0".equals(recordFragment.flagValues[position])
                ||
                "-1".equals(recordFragment.flagValues[position])) {
            recordFragment.rootView.findViewById(TodayRecordFragment.itemIds[position])
                    .findViewById(R.id.today_record_flag_image)
                    .setBackgroundResource(R.drawable.day_btn_normal);
            recordFragment.flagValues[position] = "1";
        } else {
            // 将对应行状态制为不可用
            recordFragment.rootView.findViewById(TodayRecordFragment.itemIds[position])
                    .findViewById(R.id.today_record_flag_image)
                    .setBackgroundResource(R.drawable.day_btn_disable);
            recordFragment.flagValues[position] = "0";
        }

        // 保存数据
        recordFragment.recordStore.setValue(
                recordFragment.flagKeys[position],
                recordFragment.flagValues[position]
        );
    }

}
