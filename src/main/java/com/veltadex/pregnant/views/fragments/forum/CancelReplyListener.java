/*
 * Closes the reply panel of a PostDetailFragment when its cancel button is tapped, hiding the
 * keyboard and discarding the typed text, the picked-image list and the thumbnails.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;

import com.veltadex.pregnant.a.b.ItemCache;

final class CancelReplyListener implements View.OnClickListener {

    final PostDetailFragment owner;

    CancelReplyListener(PostDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.replyPanel.setVisibility(View.GONE);
        owner.hideKeyboard();

        // 清除缓存和ＵＩ
        owner.contentEdit.setText("");
        ItemCache.getInstance().clearItems();

        // The loop bound comes from imageViewIds, which has the same length as the imageViews
        // array built in showReplyPanel; only the visible slots need resetting.
        for (int i = 0; i < owner.imageViewIds.length; i++) {
            if (owner.imageViews[i].getVisibility() == View.VISIBLE) {
                owner.imageViews[i].setImageBitmap(null);
                owner.imageViews[i].setVisibility(View.GONE);
            }
        }
    }
}
