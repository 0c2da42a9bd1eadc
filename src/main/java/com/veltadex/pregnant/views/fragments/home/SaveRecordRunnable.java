/*
 * Saves the fragment's recordStore through CycleRecordStore with the flag true. Once saveRecord
 * returns, it sends empty message 1 to the fragment's refreshHandler.
 */
package com.veltadex.pregnant.views.fragments.home;

import com.veltadex.pregnant.stats.CycleRecordStore;

/** 记录保存的线程 */
final class SaveRecordRunnable implements Runnable {
    /** 今日记录Fragment */
    final TodayRecordFragment recordFragment;

    SaveRecordRunnable(TodayRecordFragment recordFragment) {
        this.recordFragment = recordFragment;
    }

    @Override
    public final void run() {
        // 保存记录
        CycleRecordStore.getInstance().saveRecord(
                recordFragment.recordStore,
                true
        );
        recordFragment.refreshHandler.sendEmptyMessage(1);
    }
}
