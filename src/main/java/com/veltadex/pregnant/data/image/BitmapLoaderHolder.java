/*
 * Holds the one shared BitmapLoader, created when this class loads.
 */
package com.veltadex.pregnant.data.image;

final class BitmapLoaderHolder {

	public static BitmapLoader instance = new BitmapLoader((byte) 0);

}
