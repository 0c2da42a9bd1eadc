/*
 * Tracks, under a caller-chosen name, a bitmap decoded from a raw resource and the view showing
 * it. A later recycle call can then detach and free both.
 */
package com.veltadex.pregnant.data.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.veltadex.pregnant.util.BitmapUtil;

import java.util.HashMap;

public final class ImageViewRecycler {

	private static HashMap bitmaps= new HashMap();
	private static HashMap views = new HashMap();

	public static void recycle(String name)
	{
		Bitmap deadBitmap=(Bitmap) bitmaps.get(name);
		ImageView deadImageView= (ImageView) views.get(name);

		// Only a name with both a tracked bitmap and a tracked view is released; unknown names do
		// nothing.
		if(deadBitmap==null||deadImageView==null)
		{
			return;
		}else
		{
			//移除
			views.remove(name);
			bitmaps.remove(name);
			//回收
			deadImageView.setImageBitmap(null);
			// The view is cleared first so it never draws a recycled bitmap.
			deadBitmap.recycle();
			// This only asks the VM for a collection.
			System.gc();	
		}
	}
	
	public static void showResourceImage(String name, Context context, ImageView view, int resourceImageId)
	{
		Bitmap newBitmap =BitmapUtil.loadRawBitmap(context, resourceImageId);
		view.setImageBitmap(newBitmap);

		// Reusing a name replaces both entries, so recycle acts on the latest pair.
		views.put(name, view);
		bitmaps.put(name, newBitmap);
	}
}
