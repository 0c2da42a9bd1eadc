/*
 * Receives the JPEG bytes of a shot and decodes them into the camera fragment's bitmap. It then
 * opens PhotoPreviewFragment with a turned and shrunken copy and restarts the camera preview so
 * another shot can be taken later.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.Log;

import com.veltadex.pregnant.R;

final class JpegPictureCallback implements Camera.PictureCallback {
    final ForumCameraFragment fragment;
    
    JpegPictureCallback(ForumCameraFragment forumCameraFragment) {
        fragment = forumCameraFragment;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        Log.i("FragmentForumCamera", "myJpegCallback:onPictureTaken...");
        // Null data keeps the fragment's earlier bitmap and leaves previewing unchanged.
        if (null != data) {
            fragment.bitmap = BitmapFactory.decodeByteArray(data, 0,
                    data.length);
            fragment.previewing = false;
        }
        
        Matrix matrix = new Matrix();
        // Turned 90 degrees and then scaled to a fifth: a 4000 by 3000 decode becomes 3000 by
        // 4000, then 600 by 800.
        matrix.postRotate(90);
        matrix.postScale(0.2f, 0.2f);
        // No picture at all (no data now and no earlier shot) opens no preview.
        Bitmap rotatedBitmap = fragment.bitmap == null ? null : Bitmap.createBitmap(fragment.bitmap, 0, 0, fragment.bitmap.getWidth(), fragment.bitmap.getHeight(), matrix, false);
        if (rotatedBitmap != null) {
            PhotoPreviewFragment photoPreviewFragment = new PhotoPreviewFragment(
                    rotatedBitmap);
            fragment.getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_right,
                            R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                            R.anim.slide_out_to_right)
                    .replace(R.id.container, photoPreviewFragment)
                    .addToBackStack(null).commit();
        }
        // Preview restarts whether or not the preview screen opened. previewing set to true lets
        // TakePhotoListener take the next shot.
        fragment.camera.startPreview();
        fragment.previewing = true;
    }
}
