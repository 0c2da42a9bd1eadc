/*
 * Handles messages for its owner page. Message 5001 refreshes the owner's view and reloads the
 * chart cycle for today, and every other message is ignored.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.os.Handler;
import android.os.Message;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.views.view.bbtview.BbtManager;

final class BbtMessageHandler extends Handler {
    final BBT owner;

    BbtMessageHandler(BBT f) {
        owner = f;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 5001:
            owner.refreshView();

            // 重新加载绘图
            BbtManager.loadCycle((int) owner.getResources().getDimension(
                    R.dimen.y_visiable_height), DateUtil.currentDayNumber());

            break;

        default:
            break;
        }
    }
}
