/*
 * Builds the bucket list for MediaBucketFragment: one query over external images, grouped by
 * bucket and newest first, becomes a list of InfoItems that replaces the owner's adapter contents.
 * The animation argument is never read, which lets the fragment call onAnimationEnd(null)
 * directly.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.animation.Animation;

import com.veltadex.pregnant.views.cycle.InfoItem;

import java.util.ArrayList;

/**
 * Fills the bucket list once the enter animation ends (or at once for a screen made again without
 * one), one InfoItem per image bucket.
 */
final class BucketLoadAnimationListener implements Animation.AnimationListener {
	final MediaBucketFragment owner;

	BucketLoadAnimationListener (MediaBucketFragment owner) {
		this.owner = owner;
	}

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ArrayList<InfoItem> items = new ArrayList<InfoItem>();
         // Column order is fixed: the reads below use 0 for the image count, 2 for a file path, 3
         // for the bucket id and 4 for the bucket name.
         String[] projectionPhotos = {
                 "count("+MediaStore.Images.Media._ID+")",
                 MediaStore.Images.Media._ID,
                 MediaStore.Images.Media.DATA,
                 MediaStore.Images.Media.BUCKET_ID,
                 MediaStore.Images.Media.BUCKET_DISPLAY_NAME
         };
         // Wrapped in the WHERE clause's parentheses, this selection becomes WHERE (0=0) GROUP BY
         // (bucket_id), so each bucket yields one row.
         Cursor cursor = owner.getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projectionPhotos,
                 "0=0) GROUP BY (" + MediaStore.Images.Media.BUCKET_ID,
                 null,
                 MediaStore.Images.Media.DATE_MODIFIED + " DESC");
         while (cursor.moveToNext()) {
             InfoItem infoItem = new InfoItem();
             infoItem.setDetail(cursor.getString(3));
             infoItem.setPosition(cursor.getInt(0));
             infoItem.setLabel(cursor.getString(2));
             infoItem.setNote(cursor.getString(4));
             items.add(infoItem);
         }
         cursor.close();
         owner.adapter.setItems(items);
    }
}
