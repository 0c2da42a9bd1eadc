/*
 * Removes one picked reply image when its thumbnail is tapped. The tapped view's id is found in
 * the owner's imageViewIds, and that same index clears the thumbnail, drops the cached item and
 * redraws the strip.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;

import com.veltadex.pregnant.a.b.ItemCache;

final class PostDetailImageRemoveListener implements View.OnClickListener {
    final PostDetailFragment owner;

    PostDetailImageRemoveListener(PostDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();

        // A view id that is not in imageViewIds changes nothing, and the break stops at the first
        // match.
        for (int i = 0; i < owner.imageViewIds.length; i++) {
            if (id == owner.imageViewIds[i]) {
                owner.imageViews[i].setImageBitmap(null);
                owner.imageViews[i].setVisibility(View.GONE);

                // The cache index equals the slot index. The slot is hidden here because
                // refreshImageStrip returns early once the last image is removed.
                ItemCache.getInstance().getItems().remove(i);
                owner.refreshImageStrip(); // 刷新缓存列表
                break;
            }
        }
    }
}
