package com.veltadex.pregnant.views.fragments.home;

import android.view.animation.Animation;

/** 动画结束监听器 */
final class AnimationEndListener implements
        Animation.AnimationListener {
    /** 今日记录Fragment */
    final TodayRecordFragment recordFragment;

    AnimationEndListener(TodayRecordFragment recordFragment) {
        this.recordFragment = recordFragment;
    }

    /**
     * Only the end of the animation matters. It fills the date header and photo slots, and start
     * and repeat are ignored.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        recordFragment.initDateHeader();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
