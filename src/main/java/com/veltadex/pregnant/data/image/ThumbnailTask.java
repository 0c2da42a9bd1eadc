package com.veltadex.pregnant.data.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * 生成缩略图并显示 <BR>
 */
final class ThumbnailTask extends AsyncTask {
	final BitmapLoader owner;
	final String url;
	final ImageView view;
	// 图片尺寸
	final int width;
	final int height;

	ThumbnailTask(BitmapLoader owner, int tw, int th, String url, ImageView view) {

		super();

		this.owner = owner;
		this.width = tw;
		this.height = th;
		this.url = url;
		this.view = view;
	}

	protected final Object doInBackground(Object[] objParams) {

		String imageUrl = null;

		// objParams[0] is a file path. OPTIONS_RECYCLE_INPUT frees the full-size source once the
		// thumbnail is cut.
		imageUrl = (String) (objParams[0]);

		// 从磁盘加载初始化位图
		Bitmap srcBitmap = BitmapFactory.decodeFile(imageUrl);

		// 按指定尺寸 截取图像
		Bitmap desBitmap = ThumbnailUtils.extractThumbnail(srcBitmap, this.width, this.height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

		return desBitmap;
	}

	protected final void onPostExecute(Object objResult) {

		// This runs on the UI thread. A failed decode leaves the view unchanged and caches
		// nothing; a view since given another path keeps its image.
		Bitmap bitmap = (Bitmap) objResult;
		// 检查是数据是否有效
		if (bitmap != null && url != null) {
			// 缓存当前的图片
			BitmapMemoryCache.getInstance().putBitmap(url, bitmap);
			if (url.equals(view.getTag())) {
				view.setImageBitmap(bitmap);
			}
		}

	}

}
