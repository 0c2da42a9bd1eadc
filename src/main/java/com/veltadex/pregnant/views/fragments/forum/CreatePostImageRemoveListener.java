/*
 * Click listener for the image slots of a CreatePostFragment. A tap clears that slot's preview,
 * drops the matching item from the shared ItemCache, and asks the fragment to redraw all slots.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;

import com.veltadex.pregnant.a.b.ItemCache;

final class CreatePostImageRemoveListener implements View.OnClickListener {

    final CreatePostFragment owner;

    CreatePostImageRemoveListener(CreatePostFragment owner) {
        this.owner = owner;
    }

    /**
     * Finds the tapped slot's index and removes the cache item at that same index. This relies on
     * slot i showing item i, as refreshImages arranges.
     */
    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        int i = 0;
        // A view id found in no slot leaves the previews and the cache unchanged; the first
        // matching slot wins.
        while (i < owner.imageViewIds.length) {
            if (viewId != owner.imageViewIds[i]) {
                ++i;
            } else {
                owner.imageViews[i].setImageBitmap(null);
                owner.imageViews[i].setVisibility(View.GONE);
                // Later items shift down by one. The following refresh redraws the slots to match.
                ItemCache.getInstance().getItems().remove(i);
                owner.refreshImages();
                break;
            }
        }
    }


}
