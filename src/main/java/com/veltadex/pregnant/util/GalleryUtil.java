/*
 * Sends one media-scan broadcast for a single file and returns at once, without waiting for the
 * scan.
 */
package com.veltadex.pregnant.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Tells the media scanner about a saved image, so the gallery lists it.
 */
public final class GalleryUtil {

	public static void notifyGallery(Context context, File file) {
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
	}
}
