/*
 * Handles the server's answer to a reply sent from the post detail page. On success it clears the
 * draft text, the cached images and the shown thumbnails, then fetches the post again so the new
 * reply appears. A refused update and an error both end in onError, which shows a failure toast
 * and makes the reply panel visible again. Every toast is built from owner.getActivity(), so the
 * fragment must still be attached when the answer arrives.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;
import android.widget.Toast;

import com.veltadex.pregnant.a.b.ItemCache;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.paging.ForumRepository;
import com.veltadex.pregnant.sync.paging.ResultCallback;
import com.veltadex.pregnant.util.AnalyticsHelper;
import com.veltadex.pregnant.util.Logger;

final class PostDetailReplySubmitCallback implements ResultCallback {
    final PostDetailFragment owner;

    PostDetailReplySubmitCallback(PostDetailFragment owner) {
        this.owner = owner;
    }

    /** A refused reply, told as in onError. */
    @Override
    public final void onUpdated(TableRow[] items) {
        // This reads items[0], so an update must carry at least one row.
        Logger.logInfo(owner.TAG, " errs >>  " + items[0].toJson());
        // Passing null means this second log line prints "null"; the row itself was already logged
        // above.
        onError(null);
    }

    /** 成功 */
    @Override
    public final void onLoaded(TableRow[] items) {
        Logger.logInfo(owner.TAG, " 成功 ");

        Toast.makeText(owner.getActivity(), "回复发送成功", Toast.LENGTH_SHORT)
                .show();
        // After a successful send, the draft text, the cached images and their thumbnails are
        // cleared. This keeps the next reply from starting with them.
        owner.contentEdit.setText("");
        AnalyticsHelper.trackEvent(owner.getActivity(),
                "forum_create_reply_success");

        // clear room
        ItemCache.getInstance().clearItems();
        // PostRefreshCallback reuses the header and adapter that PostLoadCallback attached, and
        // swaps in the fresh replies.
        for (int i = 0; i < owner.imageViewIds.length; i++) {
            // Slots that are not visible are left as they are.
            if (owner.imageViews[i].getVisibility() == View.VISIBLE) {
                owner.imageViews[i].setImageBitmap(null);
                owner.imageViews[i].setVisibility(View.GONE);
            }
        }

        // 刷新
        ForumRepository.getInstance().fetchPostDetail(owner.post.getValue("id"),
                new PostRefreshCallback(owner));

    }

    /** The user is told, and the panel shows the text and picked images again. */
    @Override
    public final void onError(String errs) {
        Logger.logInfo(owner.TAG, " errs >>  " + errs);
        Toast.makeText(owner.getActivity(), "回复发送失败", Toast.LENGTH_SHORT).show();
        owner.replyPanel.setVisibility(View.VISIBLE);
    }
};
