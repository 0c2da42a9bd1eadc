/*
 * Removes an attached image when its preview is tapped: the view id's index in imageIds is also
 * its index in ItemCache.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;

import com.veltadex.pregnant.a.b.ItemCache;
import com.veltadex.pregnant.views.cycle.MediaImageItem;

import java.util.ArrayList;

final class ImageRemoveClickListener implements View.OnClickListener {
	final ReplyFragment owner;

	ImageRemoveClickListener (ReplyFragment owner) {
		this.owner = owner;
	}

    @Override
    public final void onClick(View v) {
    	int id = v.getId();
    	for (int i = 0; i < owner.imageIds.length; ++i) {
    		if (id == owner.imageIds[i]) {
    			// Hidden here because refreshImagePreviews leaves the views alone once the cache
    			// is empty.
    			owner.imageViews[i].setImageBitmap(null);
    			owner.imageViews[i].setVisibility(View.GONE);
    			ArrayList<MediaImageItem> items = ItemCache.getInstance().getItems();
    			items.remove(i);
    			owner.refreshImagePreviews();
    			break;
    		}
    	}
    }
}
