/*
 * Delete-button handler for one photo slot on the daily record page. It hides the slot's image and
 * delete button, removes the slot view from imageContainer and appends a blank one, then deletes
 * the file at the same index. The photo button is made clickable again when the count for dateKey
 * is not 6 and the record's day is today. Finally it posts message 3 to the fragment's
 * refreshHandler, where TodayRecordHandler redraws the saved images.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.View;
import android.widget.LinearLayout;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.DateUtil;

/** 删除照片点击监听器 */
final class RemovePhotoClickListener implements View.OnClickListener {
    /** 今日记录Fragment */
    final TodayRecordFragment recordFragment;
    // 照片下标
    private int photoIndex;

    public RemovePhotoClickListener(TodayRecordFragment recordFragment, int photoIndex) {
        this.recordFragment = recordFragment;
        this.photoIndex = photoIndex;
    }

    /**
     * Removes photo photoIndex. The slot view is dropped and a blank one appended so the row keeps
     * its child count, then the file is deleted.
     */
    @Override
    public final void onClick(View v) {
        // 撤去图片及点击事件
        recordFragment.imageContainer.getChildAt(
                photoIndex).findViewById(R.id.daily_report_img_record)
                .setVisibility(View.INVISIBLE);
        recordFragment.imageContainer.getChildAt(
                photoIndex).findViewById(R.id.daily_report_img_record_delete)
                .setVisibility(View.GONE);
        // Removing the view shifts every later slot down one place, and the blank view added below
        // goes at the end.
        recordFragment.imageContainer.removeViewAt(photoIndex);
        recordFragment.imageContainer.requestLayout();
        // 添加默认元素
        View convertView = LinearLayout.inflate(recordFragment.getActivity(),
                R.layout.daily_report_item_img, null);
        recordFragment.imageContainer.addView(convertView);
        // imageFileNames and imageContainer share the same index, so photoIndex picks the matching
        // file.
        recordFragment.deleteImageFile(
                recordFragment.dateKey,
                (String) recordFragment.imageFileNames.get(photoIndex)
        );
        // 如果小于数量且为当天，则添加可点击效果
        if (recordFragment.countImages(recordFragment.dateKey)
                != 6
                &&
                recordFragment.calendarModel.getDays() ==
                DateUtil.currentDayNumber()) {
            recordFragment.photoButton.setClickable(true);
            // The selector background gives the button back its pressable look along with the
            // clickable state.
            recordFragment.photoButton.setBackgroundResource(
                    R.drawable.btn_photo_selector);
        }
        // 3 makes the handler redraw the saved images.
        recordFragment.refreshHandler.sendEmptyMessage(3);
    }
}
