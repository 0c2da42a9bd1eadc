package com.veltadex.pregnant.views.fragments.home;

/** 图片上传完成回调 */
final class PhotoPreviewSelectListener implements
        com.upload.task.UploadCallback {
    /** 今日记录Fragment */
    final TodayRecordFragment recordFragment;

    PhotoPreviewSelectListener(TodayRecordFragment recordFragment) {
        this.recordFragment = recordFragment;
    }

    /**
     * Same as the URL listener: fills slot index with the image URL, selects it and redraws.
     */
    @Override
    public final void onUploaded(com.upload.task.UploadResult result, int index) {
        recordFragment.imageNames[index] =
                "http://images.example" + result.getFileName();
        recordFragment.imageIndex = index;
        recordFragment.saveOvulationImages();
    }
}
