/*
 * Shows the image strip while the post body has focus. When focus leaves, it hides the strip only
 * if the shared ItemCache holds no picked images, so chosen pictures stay visible.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;

import com.veltadex.pregnant.a.b.ItemCache;

final class ContentFocusListener implements View.OnFocusChangeListener {

    final CreatePostFragment owner;

    ContentFocusListener(CreatePostFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean isFocused) {

            if (isFocused) {
                owner.imageContainer.setVisibility(View.VISIBLE);
            } else if (ItemCache.getInstance().getItems().size() <= 0) {
                owner.imageContainer.setVisibility(View.INVISIBLE);
            }

    }
}
