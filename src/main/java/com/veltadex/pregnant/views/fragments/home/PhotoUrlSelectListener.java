package com.veltadex.pregnant.views.fragments.home;

/** 图片上传完成回调 */
final class PhotoUrlSelectListener implements
        com.a.a.b {
    /** 今日记录Fragment */
    final TodayRecordFragment recordFragment;

    PhotoUrlSelectListener(TodayRecordFragment recordFragment) {
        this.recordFragment = recordFragment;
    }

    /**
     * Puts the image URL in slot errors, makes that slot current and redraws. errors must be a
     * valid imageNames index.
     */
    @Override
    public final void a(com.a.a.c result, int errors) {
        recordFragment.imageNames[errors] =
                "http://images.example" + result.c();
        recordFragment.imageIndex = errors;
        recordFragment.saveOvulationImages();
    }
}
