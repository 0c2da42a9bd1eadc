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
    final PostDetailFragment _f;

    PostDetailReplySubmitCallback(PostDetailFragment _t) {
        _f = _t;
    }

    /** A refused reply, told as in onError. */
    @Override
    public final void onUpdated(TableRow[] items) {
        // This reads items[0], so an update must carry at least one row.
        Logger.logInfo(_f.TAG, " errs >>  " + items[0].toJson());
        onError(null);
    }

    /** 成功 */
    @Override
    public final void onLoaded(TableRow[] items) {
        Logger.logInfo(_f.TAG, " 成功 ");

        Toast.makeText(_f.getActivity(), "回复发送成功", Toast.LENGTH_SHORT)
                .show();
        // After a successful send, the draft text, the cached images and their thumbnails are
        // cleared. This keeps the next reply from starting with them.
        _f.contentEdit.setText("");
        AnalyticsHelper.trackEvent(_f.getActivity(),
                "forum_create_reply_success");

        // clear room
        ItemCache.getInstance().clearItems();
        // PostRefreshCallback reuses the header and adapter that PostLoadCallback attached, and
        // swaps in the fresh replies.
        for (int i = 0; i < _f.imageViewIds.length; i++) {
            if (_f.imageViews[i].getVisibility() == View.VISIBLE) {
                _f.imageViews[i].setImageBitmap(null);
                _f.imageViews[i].setVisibility(View.GONE);
            }
        }

        // 刷新
        ForumRepository.getInstance().fetchPostDetail(_f.post.getValue("id"),
                new PostRefreshCallback(_f));

    }

    /** The user is told, and the panel shows the text and picked images again. */
    @Override
    public final void onError(String errs) {
        Logger.logInfo(_f.TAG, " errs >>  " + errs);
        Toast.makeText(_f.getActivity(), "回复发送失败", Toast.LENGTH_SHORT).show();
        _f.replyPanel.setVisibility(View.VISIBLE);
    }
};
