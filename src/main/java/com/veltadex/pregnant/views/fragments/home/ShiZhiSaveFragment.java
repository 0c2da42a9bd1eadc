/*
 * onCreateView reads the day number from the arguments and binds the six photo views and six time
 * labels into static arrays. onResume derives the year-month-day folder key and fills the date,
 * weekday and stage labels. It then walks the folder's files by index, pairing each bitmap from
 * loadPhotos with the time parsed from the matching name from listPhotoNames. The helpers and
 * onResume create the folder when it is missing, so an empty day shows the six placeholder labels.
 * onClick either pops the back stack or draws the whole root view into a PNG in
 * AppEnvironment.saveDir.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.env.AppEnvironment;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.util.GalleryUtil;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.views.view.calendar.CalendarItem;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shows up to six photos stored for one calendar day in dataDir/year-month-day/, each labelled
 * with its capture time. The day and its stage come in the arguments, so the page can be made
 * again after a turn or a restart.
 */
public final class ShiZhiSaveFragment extends Fragment implements OnClickListener {
    /**
     * These are the ids of the six photo slots in display order; slot i pairs with timeIds[i].
     */
    private static Integer[] photoIds = new Integer[]{
        R.id.img_1,
        R.id.img_2,
        R.id.img_3,
        R.id.img_4,
        R.id.img_5,
        R.id.img_6};
    private static Integer[] timeIds = new Integer[]{
        R.id.text_time_1,
        R.id.text_time_2,
        R.id.text_time_3,
        R.id.text_time_4,
        R.id.text_time_5,
        R.id.text_time_6};
    /**
     * Because these arrays are static, each onCreateView replaces them, and they point at the
     * views of the most recently created instance.
     */
    private static TextView[] timeTexts = null;
    private static ImageView[] photoViews = null;
    private View rootView;
    private String dateKey;
    private TextView weekText;
    private TextView monthDayText;
    private TextView stageText;
    /**
     * This is the day number from the arguments; DateUtil.calendarFromDayNumber turns it into a
     * date each time it is needed.
     */
    private long days;

    public ShiZhiSaveFragment() {
    }

    public ShiZhiSaveFragment(CalendarItem item) {
        Logger.logInfo("FragmentShizhiSave", " mItem >> " + item.toString());
        Bundle args = new Bundle();
        args.putLong("days", item.getDays());
        // The stage is copied into the arguments once, so later changes to the item's record do
        // not change the label; item.getRecord() must not be null here.
        args.putString("stage", item.getRecord().getValue("stage"));
        setArguments(args);
    }

    /**
     * Returns each file name in the day folder cut at its first dot, so "<millis>.gk" gives the
     * millis string; a name without a dot makes indexOf return -1 and substring throw.
     */
    private static List listPhotoNames(String dateKey) {
        int i = 0;
        File file = new File(AppEnvironment.dataDir + dateKey + "/");
        List arrayList = new ArrayList();
        if (file.exists()) {
            while (i < file.list().length) {
                arrayList.add(file.list()[i].substring(0, file.list()[i].indexOf(".")));
                i++;
            }
        } else {
            // A missing folder is created, and an empty list is returned.
            file.mkdirs();
        }
        return arrayList;
    }

    /**
     * Decodes the files by index over file.list(), as listPhotoNames does, and onResume pairs
     * entry i of each list. A file that BitmapFactory cannot decode adds null, which keeps the
     * indices aligned.
     */
    private static List loadPhotos(String dateKey) {
        int i = 0;
        String dirPath = AppEnvironment.dataDir + dateKey + "/";
        List arrayList = new ArrayList();
        File file = new File(dirPath);
        if (file.exists()) {
            while (i < file.list().length) {
                String filePath = dirPath + file.list()[i];
                File photoFile = new File(filePath);
                if (photoFile.exists()) {
                    arrayList.add(BitmapFactory.decodeFile(filePath));
                }
                i++;
            }
        } else {
            file.mkdirs();
        }
        return arrayList;
    }

    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_write_back:
                getActivity().getSupportFragmentManager().popBackStack();
                return;
            case R.id.rl_save_image:
                Calendar date = DateUtil.calendarFromDayNumber(this.days);
                // The same unpadded year-month-day key as the photo folders; because
                // FileOutputStream overwrites, saving the same day again replaces the earlier PNG.
                String dayKey = date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1) + "-" + date.get(Calendar.DAY_OF_MONTH);
                String fileName = dayKey + ".png";
                String imagePath = AppEnvironment.saveDir + fileName;
                // The page as shown is written to saveDir/<date>.png; once it is written the gallery
                // is told.
                Bitmap page = Bitmap.createBitmap(this.rootView.getWidth(), this.rootView.getHeight(), Bitmap.Config.ARGB_8888);
                this.rootView.draw(new Canvas(page));
                try {
                    FileOutputStream out = new FileOutputStream(imagePath);
                    // PNG is lossless, so the quality argument of 100 has no effect.
                    page.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    // The gallery notice and success toast appear only when opening and closing
                    // the stream raise no IOException; any IOException leads to the failure toast.
                    GalleryUtil.notifyGallery(getActivity(), new File(imagePath));
                    Toast.makeText(getActivity(), " 保存图片成功 ", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), " 保存图片失败 ", Toast.LENGTH_LONG).show();
                }
                return;
            default:
                return;
        }
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // days must be set here, since onResume converts it to a date and runs after onCreateView.
        this.days = getArguments().getLong("days");
        this.rootView = inflater.inflate(R.layout.activity_write, null);
        this.rootView.setOnTouchListener(new SaveTouchListener(this));
        timeTexts = new TextView[6];
        photoViews = new ImageView[6];
        for (int i = 0; i < 6; i++) {
            timeTexts[i] = (TextView) this.rootView.findViewById(timeIds[i]);
            photoViews[i] = (ImageView) this.rootView.findViewById(photoIds[i]);
        }
        this.monthDayText = (TextView) this.rootView.findViewById(R.id.month_day);
        this.stageText = (TextView) this.rootView.findViewById(R.id.text_stage);
        // The label is cleared here; onResume sets it only for stage "1", "2" or "3", so any other
        // value leaves it blank.
        this.stageText.setText("");
        this.weekText = (TextView) this.rootView.findViewById(R.id.week);
        this.rootView.findViewById(R.id.rl_save_image).setOnClickListener(this);
        this.rootView.findViewById(R.id.rl_write_back).setOnClickListener(this);
        return this.rootView;
    }

    public final void onDestroy() {
        super.onDestroy();
    }

    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("shizhisave");
    }

    public final void onResume() {
        super.onResume();
        Calendar date = DateUtil.calendarFromDayNumber(this.days);
        // This key matches the folder name PictureFragment.saveJpeg builds for a photo taken that
        // day, e.g. month 3, day 5 gives "-3-5" after the year.
        this.dateKey = date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1) + "-" + date.get(Calendar.DAY_OF_MONTH);
        // The month and day are shown unpadded and joined by a dot, e.g. 3.5.
        this.monthDayText.setText((date.get(Calendar.MONTH) + 1) + "." + date.get(Calendar.DAY_OF_MONTH));
        this.weekText.setText(date.get(Calendar.YEAR) + "年 " + DateUtil.weekdayName(date.get(Calendar.DAY_OF_WEEK)));
        String stage = getArguments().getString("stage");
        if ("1".equals(stage)) {
            this.stageText.setText("月经期");
        } else if ("2".equals(stage)) {
            this.stageText.setText("安全期");
        } else if ("3".equals(stage)) {
            this.stageText.setText("宜孕期");
        }
        String dateKey = this.dateKey;
        String str = AppEnvironment.dataDir + dateKey + "/";
        File file = new File(str);
        int length;
        if (file.exists()) {
            // length counts every file in the folder and decides how many slots the loop below
            // fills.
            length = file.list().length;
        } else {
            file.mkdirs();
            length = 0;
        }
        for (int i = 0; i < 6; i++) {
            // All six labels are reset first, so slots without a photo keep the placeholder text.
            timeTexts[i].setText("暂无照片");
        }
        List photos = loadPhotos(this.dateKey);
        List photoNames = listPhotoNames(this.dateKey);
        for (int i = 0; i < length; i++) {
            // Only VISIBLE is ever set, so slots past length keep whatever visibility the layout
            // gives them.
            this.rootView.findViewById(photoIds[i]).setVisibility(View.VISIBLE);
            ((ImageView) this.rootView.findViewById(photoIds[i])).setImageBitmap((Bitmap) photos.get(i));
            // The file name is epoch milliseconds, so it converts directly into the capture time.
            long millis = Long.parseLong((String) photoNames.get(i));
            Calendar takenAt = Calendar.getInstance();
            takenAt.setTimeInMillis(millis);
            int hour = takenAt.get(Calendar.HOUR_OF_DAY);
            int minute = takenAt.get(Calendar.MINUTE);
            // Minutes are padded to two digits but hours are not: 9 hours 5 minutes shows "9:05"
            // and 14 hours 30 minutes shows "14:30".
            if (minute < 10) {
                str = hour + ":0" + minute;
            } else {
                str = hour + ":" + minute;
            }
            timeTexts[i].setText(str);
        }
        MobclickAgent.onPageStart("shizhisave");
    }

    public final void onStart() {
        super.onStart();
    }

    public final void onStop() {
        super.onStop();
    }
}
