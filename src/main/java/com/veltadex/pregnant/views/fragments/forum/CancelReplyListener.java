package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;

import com.veltadex.pregnant.a.b.ItemCache;

final class CancelReplyListener implements View.OnClickListener {

    final PostDetailFragment _f;

    CancelReplyListener(PostDetailFragment _t) {
        _f = _t;
    }

    @Override
    public final void onClick(View v) {
        // Cancelling throws the draft away: the text, the cached images and their thumbnails. The
        // next panel then opens empty.
        _f.replyPanel.setVisibility(View.GONE);
        _f.hideKeyboard();

        // 清除缓存和ＵＩ
        _f.contentEdit.setText("");
        ItemCache.getInstance().clearItems();

        for (int i = 0; i < _f.imageViewIds.length; i++) {
            if (_f.imageViews[i].getVisibility() == View.VISIBLE) {
                _f.imageViews[i].setImageBitmap(null);
                _f.imageViews[i].setVisibility(View.GONE);
            }
        }
    }
}
