/*
 * Shows a just-taken photo with confirm and cancel buttons. ConfirmPhotoListener calls saveJpeg,
 * which writes the bitmap as a full-quality JPEG under AppEnvironment.tempDir and adds its path to
 * ItemCache, the same cache album picks go to. Cancel leaves one screen and confirm leaves two.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.a.b.ItemCache;
import com.veltadex.pregnant.env.AppEnvironment;
import com.veltadex.pregnant.views.cycle.MediaImageItem;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Shows a captured bitmap, which comes only through the constructor: it can be too big for saved
 * state, so a screen made again after a turn or a restart has none and goes back to the camera.
 */
public final class PhotoPreviewFragment extends Fragment {

    Bitmap bitmap;

    private View rootView;

    private RelativeLayout cancelLayout;
    private RelativeLayout confirmLayout;

    private ImageView photoView;

    public PhotoPreviewFragment() {
    }

    public PhotoPreviewFragment(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void saveJpeg() {
        long dataTake = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dataTake);

        String tempDir = AppEnvironment.tempDir;

        // Missing folders, parents included, are created before the file is named.
        File destDir = new File(tempDir);
        if(!destDir.exists()) {
            destDir.mkdirs();
        }
        // tempDir is joined directly to the current milliseconds and a .gk suffix, so tempDir must
        // end with a separator: /x/tmp/ and 12345 give /x/tmp/12345.gk. The content is JPEG
        // whatever the suffix.
        String jpegName = tempDir + System.currentTimeMillis() +  ".gk" ;

        Log.i("", "saveJpeg:jpegName--" +jpegName);
        File jpegFile = new File(jpegName);
        // If createNewFile fails, the error is only printed, and FileOutputStream below still
        // tries to create the file.
        if(!jpegFile.exists()) {
            try {
                jpegFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {

            FileOutputStream outStream = new FileOutputStream(jpegFile);
            BufferedOutputStream bos = new BufferedOutputStream(outStream);

            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

            bos.flush();
            bos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached whether or not the write succeeded, since both catches only print. The item
        // carries only the file path.
        ArrayList<MediaImageItem> items = new ArrayList<MediaImageItem>();
        MediaImageItem item = new MediaImageItem();

        item.setData(jpegName);
        items.add(item);
        ItemCache.getInstance().addItems(items);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // With no bitmap, a pop is requested, but the view below is still built, with an empty
        // image.
        if (bitmap == null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }

        // Inflated with no parent and built anew on every call.
        rootView = View.inflate(getActivity(), R.layout.after_take_photo, null);

        photoView = (ImageView) rootView.findViewById(R.id.after_take_photos);
        photoView.setImageBitmap(bitmap);
        confirmLayout = (RelativeLayout) rootView
                .findViewById(R.id.take_photo_confirm);
        cancelLayout = (RelativeLayout) rootView
                .findViewById(R.id.take_photo_cancel);

        confirmLayout.setOnClickListener(new ConfirmPhotoListener(this));

        cancelLayout.setOnClickListener(new CancelPhotoListener(this));

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Page start and end use the same name, forumpicture, paired with onResume and onPause.
        MobclickAgent.onPageEnd("forumpicture");
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("forumpicture");
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }


}
