/*
 * Holds the one shared BitmapMemoryCache, created when this class loads.
 */
package com.veltadex.pregnant.data.image;

final class BitmapCacheHolder {

	public static BitmapMemoryCache instance = new BitmapMemoryCache((byte) 0);

}
