/*
 * ResultCallback for sending a reply from a ReplyFragment. On success it clears the input, records
 * an analytics event, empties ItemCache and hides the visible previews. onUpdated and onError both
 * show a failure toast and make replyScroll visible again.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;
import android.widget.Toast;

import com.veltadex.pregnant.a.b.ItemCache;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.paging.ResultCallback;
import com.veltadex.pregnant.util.AnalyticsHelper;

/**
 * Handles the server result of a sent reply.
 */
final class NoticeReplySubmitCallback implements ResultCallback {
	final ReplyFragment owner;

	NoticeReplySubmitCallback (ReplyFragment owner) {
		this.owner = owner;
	}

    @Override
    public final void onLoaded(TableRow[] rows) {
        Toast.makeText(owner.getActivity(), "回复成功", Toast.LENGTH_SHORT).show();
        owner.replyEdit.setText("");
        AnalyticsHelper.trackEvent(owner.getActivity(), "forum_create_reply_success");
        // After a successful reply the cached images and their visible previews are cleared.
        ItemCache.getInstance().clearItems();
        // imageViews must have at least as many entries as imageIds; only previews that are
        // visible get cleared.
        for (int i = 0; i < owner.imageIds.length; ++i) {
        	if (owner.imageViews[i].getVisibility() == View.VISIBLE) {
        		owner.imageViews[i].setImageBitmap(null);
        		owner.imageViews[i].setVisibility(View.GONE);
        	}
        }
    }

    /**
     * A refused reply: the user is told and the panel shows her text and images again.
     */
    @Override
    public final void onUpdated(TableRow[] infos) {
        // onError does not read its argument, so null is passed.
        onError(null);
    }

    /**
     * A reply that did not reach the server: the user is told and the panel shows her text and
     * cached images again, to send once more.
     */
    @Override
    public final void onError(String error) {
        Toast.makeText(owner.getActivity(), "回复失败", Toast.LENGTH_SHORT).show();
        // Only the scroll panel is shown again. The text and ItemCache are left as they were, so
        // what the user entered is still there.
        owner.replyScroll.setVisibility(View.VISIBLE);
    }
}
