package com.veltadex.pregnant.views.fragments.home;

/** 图片上传完成回调 */
final class PhotoUrlSelectListener implements
        com.upload.task.UploadCallback {
    /** 今日记录Fragment */
    final TodayRecordFragment recordFragment;

    PhotoUrlSelectListener(TodayRecordFragment recordFragment) {
        this.recordFragment = recordFragment;
    }

    /**
     * Puts the image URL in slot index, makes that slot current and redraws. index must be a
     * valid imageNames index.
     */
    @Override
    public final void onUploaded(com.upload.task.UploadResult result, int index) {
        recordFragment.imageNames[index] =
                "http://images.example" + result.getFileName();
        recordFragment.imageIndex = index;
        recordFragment.saveOvulationImages();
    }
}
