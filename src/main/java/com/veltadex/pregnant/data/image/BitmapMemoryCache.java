/*
 * Keeps recently used bitmaps in one process-wide LRU store and exposes it as Volley's ImageCache.
 * The thumbnail loader and Volley image requests therefore read and fill the same entries.
 */
package com.veltadex.pregnant.data.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * 加载图片 bitmap缓存 <BR>
 */
public class BitmapMemoryCache implements ImageCache {
	private static LruCache cache = null;
	private static final String TAG = BitmapMemoryCache.class.getSimpleName();

	private static String emptyValue = "";

	// 禁止外部实例化
	private BitmapMemoryCache() {

		super();
		// The budget is 10 × 1024 × 1024 = 10,485,760 bytes, counted by SizedBitmapCache.sizeOf.
		cache = new SizedBitmapCache(this, 10 * 1024 * 1024);

	}

	// 供持有类创建单例
	BitmapMemoryCache(byte marker) {
		this();
	}

	// 获取单例
	public static BitmapMemoryCache getInstance() {
		return BitmapCacheHolder.instance;
	}

	public Bitmap getBitmap(String key) {

		Bitmap loadBmp = (Bitmap) cache.get(key);

		if (loadBmp == null) {
			// Every cache miss logs here, so misses are expected and frequent.
			Log.e(BitmapMemoryCache.TAG, " bitmap is null");
		}

		return loadBmp;
	}

	public void putBitmap(String url, Bitmap bitmap) {
		// LruCache rejects a null key or value with a NullPointerException.
		cache.put(url, bitmap);
	}

}
