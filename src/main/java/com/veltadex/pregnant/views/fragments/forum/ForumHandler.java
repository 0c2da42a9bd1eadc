/*
 * Handles messages on the thread that created it. Code 3000 calls owner.loadNoticeCount, and any
 * other code is ignored.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.os.Handler;
import android.os.Message;

final class ForumHandler extends Handler {

    final Forum owner;

    ForumHandler(Forum owner){
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // reload the unread notice count
            case 3000:
                owner.loadNoticeCount();
                break;
        }
    }
}
