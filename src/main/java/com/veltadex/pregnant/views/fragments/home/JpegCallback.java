/*
 * Receives the JPEG bytes from a CameraFragment capture and works directly on that fragment's
 * package fields. It stores the decoded picture in its bitmap field, restarts its camera preview,
 * and toggles its previewing flag, which TakePictureListener checks before taking another picture.
 * From the decoded bitmap it builds two copies through one shared rotate-and-scale matrix: one
 * from the whole frame and one from a crop chosen by width. Both go to a new PictureFragment
 * pushed in a back-stack transaction.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

/**
 *
 * 拍摄完成JPEG格式照片的监听 onPictureTaken
 *
 */
final class JpegCallback implements PictureCallback {
    final CameraFragment fragment;

    JpegCallback(CameraFragment cameraFragment) {
        fragment = cameraFragment;
    }

    /**
     * Decodes the JPEG into the fragment's bitmap, builds a rotated preview copy and a cropped
     * copy, opens PictureFragment with both, then restarts the preview. Without data it only
     * restarts the preview.
     */
    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        Matrix matrix;
        Bitmap compress;
        Log.i("Fragment_Camera", "myJpegCallback:onPictureTaken...");
        if (data != null) {
            InputStream is = null;
            try {
                try {
                    is = new ByteArrayInputStream(data);
                    Logger.logInfo("Fragment_Camera", data.length + "");
                    // The SoftReference is read back at once, so the field ends up holding an
                    // ordinary strong reference to the decoded bitmap.
                    SoftReference srf = new SoftReference<Bitmap>(
                            BitmapFactory.decodeStream(is));
                    this.fragment.bitmap = (Bitmap) srf.get();
                } catch (OutOfMemoryError oome) {
                    // 内存不足时按 1/8 采样重新解码
                    Options options = new Options();
                    // A sample size of 8 keeps every eighth pixel in each direction, so a
                    // 4000x3000 JPEG decodes to 500x375, 1/64 of the pixels.
                    options.inSampleSize = 8;
                    is = new ByteArrayInputStream(data);
                    Logger.logInfo("Fragment_Camera", data.length + "");
                    this.fragment.bitmap = (Bitmap) new SoftReference(
                            BitmapFactory.decodeStream(is, null, options)).get();
                }
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            Logger.logInfo("Fragment_Camera",
                    " mBitmap.getWidth() >>  "
                            + this.fragment.bitmap.getWidth()
                            + " mBitmap.getHeight() >>"
                            + this.fragment.bitmap.getHeight());
            // The flag stays false until the preview restarts at the end, so taps on the shutter
            // are ignored while the result is processed.
            this.fragment.previewing = false;
        } else {
            this.fragment.camera.startPreview();
            this.fragment.previewing = true;
            return;
        }
        matrix = new Matrix();
        // Rotation is applied first and scaling second, so a 3000x2000 bitmap turns into 2000x3000
        // and then into a 400x600 preview.
        matrix.postRotate(90.0f);
        matrix.postScale(0.2f, 0.2f);
        compress = Bitmap.createBitmap(this.fragment.bitmap, 0, 0, this.fragment.bitmap.getWidth(),
                this.fragment.bitmap.getHeight(), matrix, false);
        Logger.logInfo(
                "Fragment_Camera",
                " mBitmap.getWidth() >>  " + this.fragment.bitmap.getWidth()
                        + " mBitmap.getHeight() >>"
                        + this.fragment.bitmap.getHeight());
        Bitmap bm = null;
        try {// 根据原图宽度选择裁剪区域
            // For a 2000x1500 source, the crop starts at (270,130) and spans 1450x1200; the same
            // matrix turns it into 1200x1450 and then 240x290. Widths of exactly 600 or 3000 match
            // none of the branches, so bm stays null.
            if (this.fragment.bitmap.getWidth() > 600
                    && this.fragment.bitmap.getWidth() < 3000) {
                bm = Bitmap.createBitmap(this.fragment.bitmap, 270, 130,
                        this.fragment.bitmap.getWidth() - 550,
                        this.fragment.bitmap.getHeight() - 300, matrix, false);
            } else if (this.fragment.bitmap.getWidth() > 3000) {
                bm = Bitmap.createBitmap(this.fragment.bitmap, 1400, 500,
                        this.fragment.bitmap.getWidth() - 3050,
                        this.fragment.bitmap.getHeight() - 1000, matrix, false);
            } else if (this.fragment.bitmap.getWidth() < 600) {
                bm = Bitmap.createBitmap(this.fragment.bitmap, 80, 10,
                        this.fragment.bitmap.getWidth() - 160,
                        this.fragment.bitmap.getHeight() - 30, matrix, false);
            }
        } catch (OutOfMemoryError e) {
        }
        // The picture page opens only when both copies exist; either way, the preview restarts
        // below.
        if (!(compress == null || bm == null)) {
            PictureFragment fragment = new PictureFragment(compress, bm);
            FragmentTransaction transaction = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_animation_enter, R.anim.fragment_animation_exit,
                    R.anim.fragment_animation_back_enter, R.anim.fragment_animation_back_exit);
            // Because the transaction is added to the back stack, one pop in
            // PictureFragment.closeFragment returns to the camera page.
            transaction.replace(R.id.container_layout, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        this.fragment.camera.startPreview();
        this.fragment.previewing = true;
    }
}
