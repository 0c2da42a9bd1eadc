/*
 * Carries the daily record page's results back to its views, driven by codes posted to
 * refreshHandler. A save uses 2 to show a saving popup and 1 when the database write is done. Code
 * 1 cancels any pending 2, dismisses the popup, closes the page and notifies the home and
 * temperature pages through HandlerRegistry. Code 3 comes from photo removal, and 6003 loads the
 * note for recordStore's date_record from the localrecord table into noteText.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.util.HandlerRegistry;

/** 消息处理 */
final class TodayRecordHandler extends Handler {
    /** 今日记录Fragment */
    final TodayRecordFragment recordFragment;

    /**
     * The fragment is kept so each message can act on its views and fields.
     */
    TodayRecordHandler(TodayRecordFragment recordFragment) {
        this.recordFragment = recordFragment;
    }

    /**
     * Dispatches on msg.what: 1 means the save finished, 2 shows the saving popup, 3 redraws saved
     * images, and 6003 reloads the note for the record's date. Other codes are ignored.
     */
    @Override
    public final void handleMessage(Message msg) {
        // Only msg.what is read; the message's arguments and object are ignored.
        switch (msg.what) {
            // 数据库操作完毕
            case 1:
                // Drops a pending 2 so the saving popup cannot appear after the save is already
                // done.
                recordFragment.refreshHandler.removeMessages(2);
                // The popup is null when code 2 was never handled, for example when the save
                // finished first.
                if (recordFragment.savingPopup != null) {
                    recordFragment.savingPopup.dismiss();
                }

                // The record page is closed first, then home and the temperature page are told to
                // refresh.
                recordFragment.getActivity().getSupportFragmentManager().popBackStack();

                // 告知主界面更新视图
                HandlerRegistry.getInstance().sendMessage(
                        "fragment_home",
                        5003
                );
                // 告知主界面更新视图
                HandlerRegistry.getInstance().sendMessage(
                        "fragment_home",
                        5001
                );
                // 告知体温Fragment，数据已更新
                HandlerRegistry.getInstance().sendMessage(
                        "fragment_bbt",
                        5001
                );
                break;
            // 显示保存提示
            case 2:
                recordFragment.showSavingPopup();
                break;
            // Posted by RemovePhotoClickListener after a photo is deleted, so the remaining photos
            // are drawn again.
            case 3:
                recordFragment.showSavedImages();
                break;
            // 从数据库读取当天的备注并显示
            case 6003:
                TextView noteText = recordFragment.noteText;
                // Single quotes in the date are doubled so they stay inside the SQL string
                // literal.
                String query = "select note from localrecord where date_record='"
                        + String.valueOf(recordFragment.recordStore.getValue("date_record")).replace("'", "''")
                        + "'";
                Cursor cursor = DbManager.getInstance().query(query);
                // Stays empty when no row matches, which clears the note view.
                String note = "";

                if (DbManager.getInstance().hasRows(cursor)) {
                    cursor.moveToFirst();
                    // Column 0 is note, the only column selected, and only the first matching row
                    // is used.
                    note = cursor.getString(0);
                    cursor.close();
                }

                // 刷新note
                noteText.setText(note);
                break;
            default:
        }
    }
}
