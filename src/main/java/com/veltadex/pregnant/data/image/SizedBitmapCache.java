/*
 * Sizes the shared bitmap LRU by bytes instead of entry count.
 */
package com.veltadex.pregnant.data.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 创建缓存 <BR>
 */
final class SizedBitmapCache extends LruCache {
	final BitmapMemoryCache owner;

	SizedBitmapCache(BitmapMemoryCache owner, int maxSize) {
		// The capacity is 10 MiB of pixel data.
		super(10 * 1024 * 1024);
		this.owner = owner;
	}

	// 按位图占用的字节数计算大小
	protected final int sizeOf(Object key, Object value) {
		Bitmap bitmap = (Bitmap) value;
		// Example: 100 rows of 400 bytes count as 40,000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
