package com.veltadex.pregnant.data.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片加载器 <BR>
 **/
public final class BitmapLoader {
	private BitmapLoader() {

		super();

	}

	// 供持有类创建单例
	BitmapLoader(byte marker) {
		this();
	}

	public static BitmapLoader getInstance() {

		return BitmapLoaderHolder.instance;
	}

	/**
	 *  加载图片
	 */
	public final void display(ImageView imageView, String imagePath, final int targetWidth, final int targetHeight) {

		// The view remembers the path it shows now, so a late ThumbnailTask for an earlier path
		// leaves it alone.
		imageView.setTag(imagePath);
		// 从Cache加载图片
		Bitmap bitmap = BitmapMemoryCache.getInstance().getBitmap(imagePath);

		// The cache key is imagePath, the same key that ThumbnailTask stores under.
		if (bitmap != null) {

			imageView.setImageBitmap(bitmap);
			return;
		}

		// 从 文件系统加载图片
		ThumbnailTask thumbnailTask = new ThumbnailTask(BitmapLoader.this, targetWidth, targetHeight, imagePath, imageView);
		// Decoding runs off the UI thread. Each cache miss starts a new task.
		thumbnailTask.execute(imagePath);

	}
}
