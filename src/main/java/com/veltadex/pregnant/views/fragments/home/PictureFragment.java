/*
 * Previews a captured photo and lets the user keep or discard it. The two bitmaps come from
 * JpegCallback through the constructor. saveJpeg writes the second one as a JPEG at quality 100
 * into a per-day folder under AppEnvironment.dataDir, named by the current epoch milliseconds with
 * a .gk extension. Discarding pops one back-stack entry through CloseClickListener; saving through
 * SaveImageClickListener pops twice. PictureTouchListener consumes touches on the root view.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.annotation.SuppressLint;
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
import com.veltadex.pregnant.env.AppEnvironment;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * The lint check on fragment constructors is suppressed because this class has only a constructor
 * that takes arguments.
 */
@SuppressLint("ValidFragment")
public final class PictureFragment extends Fragment {
    private View rootView;
    private ImageView pictureView;
    private RelativeLayout saveButton;
    private RelativeLayout closeButton;
    /**
     * This is the rotated, scaled copy of the whole frame from JpegCallback; it is only displayed.
     */
    private Bitmap bitmap;// 当前照片
    Bitmap compressedBitmap;// 处理后照片

    /**
     * bitmap is the one displayed; compressedBitmap is the one saveJpeg writes.
     */
    public PictureFragment(Bitmap bitmap, Bitmap compressedBitmap) {
        this.bitmap = bitmap;
        this.compressedBitmap = compressedBitmap;
    }

    final void closeFragment() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public final void saveJpeg() {
        long timeInMillis = System.currentTimeMillis();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeInMillis);
        // MONTH starts at 0, hence the +1.
        // Parts are not zero-padded: month 3, day 5 gives "-3-5".
        String dayKey = instance.get(Calendar.YEAR) + "-" + (instance.get(Calendar.MONTH) + 1) + "-" + instance.get(Calendar.DAY_OF_MONTH);
        String path = AppEnvironment.dataDir + dayKey + File.separator;
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs creates any missing parent folders as well as the day folder.
            dir.mkdirs();
        }
        // ShiZhiSaveFragment parses the part of the name before the dot as a capture time in
        // milliseconds.
        path = path + System.currentTimeMillis() + ".gk";
        Log.i("", "saveJpeg:jpegName--" + path);
        File jpegFile = new File(path);
        if (!jpegFile.exists()) {
            try {
                // A failure here is only printed; the FileOutputStream below still tries to open
                // the path.
                jpegFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(jpegFile);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // The data is JPEG even though the extension is .gk.
            this.compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            try {
                bos.flush();
            } finally {
                // close runs even if flush throws; an IOException from opening, flushing or
                // closing is caught and printed.
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = View.inflate(getActivity(), R.layout.fragment_picture, null);
        this.rootView.setOnTouchListener(new PictureTouchListener(this));
        this.pictureView = (ImageView) this.rootView.findViewById(R.id.iv_picture);
        this.pictureView.setImageBitmap(this.bitmap);
        this.saveButton = (RelativeLayout) this.rootView.findViewById(R.id.rl_save);
        this.closeButton = (RelativeLayout) this.rootView.findViewById(R.id.rl_close);
        this.saveButton.setOnClickListener(new SaveImageClickListener(this));
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        return this.rootView;
    }

    public final void onDestroy() {
        super.onDestroy();
    }

    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("picture");
    }

    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("picture");
    }

    public final void onStart() {
        super.onStart();
    }

    public final void onStop() {
        super.onStop();
    }
}
