/*
 * Bitmap helpers: one decodes a raw resource with low-memory options, the other fits a photo file
 * to the screen width, writes the scaled copy as a JPEG under AppEnvironment.tempDir and returns
 * either that path or the unchanged input path.
 */
package com.veltadex.pregnant.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.view.WindowManager;

import com.veltadex.pregnant.env.AppEnvironment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtil
{

    public BitmapUtil()
    {
    }

    /**
     * Decodes with an 8-bit alpha-only preferred config and purgeable, input-shareable pixels;
     * data that cannot be decoded yields null.
     */
    public static Bitmap loadRawBitmap(Context ctx, int resId)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = android.graphics.Bitmap.Config.ALPHA_8;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeStream(ctx.getResources().openRawResource(resId), null, options);
    }

    // Scales the image to the screen width and saves it as a new JPEG; returns the path to use.
    public static String scaleAndSaveImage(String imageUrl, Activity activity)
    {
        String result;
        Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
        // A missing or non-image file makes decodeFile return null, and this method then returns
        // null too.
        if (bitmap == null)
        {
            result = null;
        } else
        {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            WindowManager windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
            int screenW = windowManager.getDefaultDisplay().getWidth();
            // An image already as wide as the screen, or with a zero dimension, keeps its original
            // path and no copy is made.
            if (width != screenW && width > 0 && height > 0)
            {
                // Example: 1080 wide on a 720 screen gives a scale of about 0.667, so 1080x1440
                // becomes about 720x960; narrower images scale up; a screen width of 0 gives scale
                // 0 and keeps the original path.
                float scale = (float)screenW / (float)width;
                if (scale != 0.0F)
                {
                    Matrix m = new Matrix();
                    m.postScale(scale, scale);
                    Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
                    // The name is built from the current time with a .gk suffix; two calls in the
                    // same millisecond reuse a name, and the second write replaces the first.
                    String name = (new StringBuilder(String.valueOf((new StringBuilder(String.valueOf(AppEnvironment.tempDir))).append(System.currentTimeMillis()).toString()))).append(".gk").toString();
                    Log.i("", (new StringBuilder("saveJpeg:jpegName--")).append(name).toString());
                    File file = new File(name);
                    // Set before writing, so the new path is returned even if creating or writing
                    // the file throws, since those IOExceptions are only printed.
                    result = name;
                    if (!file.exists())
                    {
                        try
                        {
                            file.createNewFile();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    try
                    {
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
                        scaledBitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 40, bos);
                        bos.flush();
                        bos.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                } else
                {
                    result = imageUrl;
                }
            } else
            {
                result = imageUrl;
            }
        }
        return result;
    }
}
