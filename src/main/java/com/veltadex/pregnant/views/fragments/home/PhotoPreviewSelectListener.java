package com.veltadex.pregnant.views.fragments.home;

/** 图片上传完成回调 */
final class PhotoPreviewSelectListener implements
        com.a.a.b {
    /** 今日记录Fragment */
    final TodayRecordFragment recordFragment;

    PhotoPreviewSelectListener(TodayRecordFragment recordFragment) {
        this.recordFragment = recordFragment;
    }

    /**
     * Same as the URL listener: fills slot errors with the image URL, selects it and redraws.
     */
    @Override
    public final void a(com.a.a.c result, int errors) {
        recordFragment.imageNames[errors] =
                "http://images.example" + result.c();
        recordFragment.imageIndex = errors;
        recordFragment.saveOvulationImages();
    }
}
