/*
 * Shows and edits one day's record: a temperature field with 0.01 steps, eight on/off items, six
 * radio groups, a note, and photos kept as files in a folder named after the date. onCreateView
 * builds the view once, loads the record for the selected day number and copies its values into
 * the widgets. Radio changes and the finish button write into that same record object, which a
 * background thread then saves. initDateHeader fills the date header and photo slots after the
 * view exists, and the file names it gathers are what the finish button hands to one ImageLoadTask
 * each.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.upload.task.ImageLoadTask;
import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.data.image.ImageViewRecycler;
import com.veltadex.pregnant.env.AppEnvironment;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.util.AnalyticsHelper;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.util.DecimalCalc;
import com.veltadex.pregnant.util.HandlerRegistry;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.util.PreferenceStore;
import com.veltadex.pregnant.util.RecordDialogs;
import com.veltadex.pregnant.views.view.calendar.CalendarItem;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the click listener for every id in clickIds and as the change listener for all six
 * radio groups, so one onClick and one onCheckedChanged switch on view ids to tell their sources
 * apart.
 */
public class TodayRecordFragment extends Fragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    static final String TAG = TodayRecordFragment.class.getSimpleName();
    
    /**
     * Buttons wired to onClick in onCreateView; each id must exist in the inflated layout, because
     * findViewById would return null and the setOnClickListener call would throw.
     */
    private static Integer[] clickIds;
    static {
        clickIds = new Integer[]{
                R.id.today_record_back_button,
                R.id.today_record_camera_finish_button,
                R.id.today_record_temperature_sub_button,
                R.id.today_record_temperature_plus_button,
                R.id.today_record_camera_button,
                R.id.today_record_note_edit_button,
        };
    }
    
    /**
     * The eight toggle items, matched by position with flagValues, flagKeys, itemIconIds and
     * flagLabelIds; index i here is also the index handed to SymptomToggleClickListener, so
     * reordering one array without the others mislabels the items.
     */
    static Integer[] itemIds = new Integer[]{
            R.id.today_record_suanxin_item,
            R.id.today_record_qita_item,
            R.id.today_record_nianzhou_item,
            R.id.today_record_kafei_item,
            R.id.today_record_bali_item,
            R.id.today_record_zaoxie_item,
            R.id.today_record_biliujing_item,
            R.id.today_record_banliujing_item,
    };

    /**
     * Icon set as the background of item i's image; it needs as many entries as itemIds because
     * onCreateView reads it with the same index.
     */
    private static Integer[] itemIconIds = {
            R.drawable.bg_mdhealth_home_record_yuejing,
            R.drawable.bg_mdhealth_home_record_flatfoot,
            R.drawable.bg_mdhealth_home_record_wine,
            R.drawable.bg_mdhealth_home_record_cold,
            R.drawable.bg_mdhealth_home_record_pmstilt,
            R.drawable.bg_mdhealth_home_record_coffee,
            R.drawable.bg_mdhealth_home_start,
            R.drawable.bg_mdhealth_home_end
    };

    /**
     * Label text for item i, read with the same index as itemIds.
     */
    private static Integer[] flagLabelIds = new Integer[]{
            R.string.host_suanxin_046,
            R.string.host_banliujing_048,
            R.string.host_yueji_047,
            R.string.host_nianzhou_050,
            R.string.host_aoye_053,
            R.string.host_kafei_052,
            R.string.host_bali_055,
            R.string.host_leng_051
    };

    /**
     * The six groups below all report to onCheckedChanged; they are looked up and given the
     * listener only after their stored values have been checked.
     */
    private RadioGroup ovulationGroup;
    private RadioGroup breastPainGroup;
    private RadioGroup whitesGroup;
    private RadioGroup moodGroup;

    private RadioGroup backacheGroup;
    private RadioGroup bleedingGroup;

    TextView yearWeekText;
    TextView dateText;
    private EditText temperatureInput;
    ImageView photoButton;
    TextView noteText;

    /**
     * Flags hold the record's strings; only "1" counts as set, both when drawing the item in
     * onCreateView and when the finish button sends its per-flag events. The "0" defaults are
     * replaced by the stored values when the view is built.
     */
    private String intercourseFlag = "0"; // 同房 0 1
    private String lateFlag = "0"; // 晚睡 0 1
    private String wineFlag = "0"; // 饮酒 0 1
    private String coldFlag = "0"; // 受凉 0 1
    private String timeUnfixedFlag = "0"; // 未定点测温 0 1    
    private String mensesStartFlag = "0"; // 月经开始
    private String mensesEndFlag = "0"; // 月经结束
    private String yesuanFlag = "0"; // 叶酸

    /**
     * Rating codes as strings: "1" to "3" for most groups, "1" to "5" for mood, and "0" or "1" for
     * breast pain. onCheckedChanged keeps them in step with the record, and the finish button
     * reports them.
     */
    private String ovulationValue = "0"; // 排卵试纸
    private String breastPainValue = "0"; // 乳房疼 0:没有，1：有
    private String moodValue = "0";// 心情
    private String whitesValue = "0";
    private String backacheValue = "0";
    private String bleedingValue = "0"; // 出血
    private String reserved = "0";

    /**
     * Date as year-month-day without zero padding, built in initDateHeader; month index 2 and day
     * 7 give "<year>-3-7". It also names the photo folder, so it must be set before any of the
     * file helpers run.
     */
    String dateKey = null;
    
    private String ovulationMarker = "!ovulation";

    int imageIndex;

    /**
     * Photo names without extension, in folder order, refreshed by showSavedImages; the finish
     * button starts one load task per entry, so photos go with the record only once
     * showSavedImages has listed them.
     */
    List imageFileNames = new ArrayList();
    /**
     * The day's record, shared by all handlers; radio changes and the finish button write into it,
     * and the save threads pass this same object to CycleRecordStore.
     */
    TableRow recordStore;

    /**
     * Rebuilt from the arguments in onCreateView; its day number is compared with the current day
     * to lock the camera, and it is passed on to NoteFragment.
     */
    CalendarItem calendarModel;

    /**
     * Registered under "note_refresh" so other code can post to this page; the finish button also
     * posts message 2 to it. It is unregistered in onDestroy.
     */
    Handler refreshHandler;
    PopupWindow savingPopup;
    /**
     * Record keys in the same order as flagValues, so flagKeys[i] names the value at flagValues[i]
     * and the item at itemIds[i].
     */
    String[] flagKeys = {"is_intercourse", "is_late", "is_wine", "is_cold",
            "is_yesuan", "is_time_unfixed", "is_menses_start",
            "is_menses_end"};
    String[] flagValues;
    /**
     * One slot per photo, created by the finish button; saveOvulationImages writes nothing while
     * any slot is still null.
     */
    String[] imageNames;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: Calendar numbers Sunday as 1, so it maps to index
     * 0.
     */
    String[] weekdayNames = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * Last image list written into the record by saveOvulationImages.
     */
    String ovulationImagesJson = null;

    /** For the system, when it re-creates the page; the day comes from the arguments. */
    public TodayRecordFragment() {
    }

    /**
     * The selected day's time is captured once here, in the arguments; later changes to the
     * calendar object are not seen by the date header.
     */
    public TodayRecordFragment(CalendarItem calendarModel) {
        // Only the day number and the time in millis are kept, not the object itself; onCreateView
        // rebuilds calendarModel from these two values, so both keys must be present.
        Bundle args = new Bundle();
        args.putLong("days", calendarModel.getDays());
        args.putLong("millis", calendarModel.getCalendar().getTimeInMillis());
        setArguments(args);
    }

    /**
     * Fills photo slots from the files in the date folder. Needs dateKey, imageContainer,
     * calendarModel and photoButton set, so it runs from initDateHeader after onCreateView. The
     * container must have at least as many children as the folder has files, because slot i is
     * taken by index.
     */
    final void showSavedImages() {
        int numImage = countImages(dateKey);
        // The camera is locked when six photos exist or when the page's day number differs from
        // DateUtil.currentDayNumber(); an earlier day with a single photo is still locked.
        if (numImage == 6 || calendarModel.getDays() != DateUtil.currentDayNumber()) {
            photoButton.setClickable(false);
            photoButton.setBackgroundResource(R.drawable.bg_mdhealth_home_recerd_camera_enable);
        }
        // Bitmap i and name i are matched by position: loadImages and listImageNames both walk the
        // same folder listing, and both are read again on each pass.
        for (int i = 0; i < numImage;i++) {
            imageContainer.getChildAt(i).findViewById(R.id.today_record_camera_image_time_layout).setVisibility(
                    View.VISIBLE);
            imageContainer.getChildAt(i).findViewById(R.id.today_record_camera_preview_image).setVisibility(
                    View.VISIBLE);
            ImageView image = (ImageView) imageContainer.getChildAt(i).findViewById(
                    R.id.today_record_camera_preview_image);
            image.setImageBitmap(loadImages(dateKey).get(i));

            // Each file name before its dot is read as a time in millis; a name that is not a
            // whole number makes parseLong throw.
            long time = Long.parseLong((String)listImageNames(dateKey).get(i));
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(time);
            int hour = date.get(Calendar.HOUR_OF_DAY);
            int minute = date.get(Calendar.MINUTE);
            String timeStr = null;
            // Only the minute is padded: hour 9 and minute 5 give "9:05", hour 14 and minute 30
            // give "14:30".
            if (minute < 10) {
                timeStr = hour + ":0" + minute;
            } else {
                timeStr = hour + ":" + minute;
            }
            TextView timeImage = (TextView)imageContainer.getChildAt(i).findViewById(R.id.today_record_camera_preview_time);
            timeImage.setText(timeStr);

            // Kept in the field for the finish button, which starts one load task per entry.
            imageFileNames = listImageNames(dateKey);
            // Each slot gets a listener holding its own index i.
            imageContainer.getChildAt(i).setOnClickListener(new RemovePhotoClickListener(this, i));
        }
    }

    // Writes the image names as a JSON array once every image slot has been filled, then saves
    // the record with them.
    final void saveOvulationImages() {
        Logger.logInfo(TAG, " mIndex >> " + imageIndex);
        // imageNames must already exist, which the finish button ensures. Any null slot stops the
        // write; an empty array counts as filled and produces "[]".
        boolean allFilled = true;
        for (int i = 0; i < imageNames.length; i++) {
            if (imageNames[i] == null) {
                allFilled = false;
                break;
            }
        }
        if (allFilled) {
            // Names are joined as they are, without quotes: "a" and "b" build "[a,b,]", and
            // replacing ",]" gives "[a,b]"; with no names the result is "[]".
            StringBuilder builder = new StringBuilder("[");
            for (int i = 0; i < imageNames.length; i++) {
                builder.append(imageNames[i]).append(",");
            }
            ovulationImagesJson = builder.append("]").toString().replace(",]", "]");
            recordStore.setValue("ovulation_image", ovulationImagesJson);
            Logger.logInfo(TAG, " res >> " + ovulationImagesJson);
            // Finish has already saved and closed the page; this save only adds the image urls.
            new Thread(() -> CycleRecordStore.getInstance().saveRecord(recordStore, true)).start();
        }
    }

    // Fills the date header for the selected day and shows the images saved for it.
    final void initDateHeader() {
        // The container is looked up here rather than in onCreateView, so showSavedImages below
        // depends on this method running first.
        imageContainer = (LinearLayout) rootView.findViewById(R.id.today_record_image_container);
        Calendar date = Calendar.getInstance();
        // selectedMillis comes from the arguments in onCreateView, so this must run after it.
        date.setTimeInMillis(selectedMillis);
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DAY_OF_MONTH);
        dateKey = year + "-" + (month + 1) + "-" + day;
        int weekday = date.get(Calendar.DAY_OF_WEEK);
        yearWeekText = (TextView) rootView.findViewById(R.id.today_record_year_week_text);
        dateText = (TextView) rootView.findViewById(R.id.today_record_date_text);
        // The year and weekday go in one text view, the zero-padded month and day in the other.
        yearWeekText.setText(year + "年    " + weekdayNames[weekday - 1]);
        String monthStr = "" + (month + 1);
        String dayStr = "" + day;
        // Calendar months count from 0: month index 2 becomes 3, shown as "03"; day 7 becomes
        // "07", so the header reads "03.07". Months 10 to 12 keep their own text.
        if (month + 1 < 10) {
            month++;
            monthStr = "0" + month;
        }
        String dayText = day < 10 ? "0" + day : dayStr;
        dateText.setText(monthStr + "." + dayText);
        // Runs last, once dateKey and imageContainer are set.
        showSavedImages();
    }
    
    /**
     * Shows a centered popup with a saving message. If inflating throws, the exception is ignored
     * and savingPopupView keeps the value from an earlier call.
     */
    public final void showSavingPopup() {
        try {
            View popupView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.fragment_home_record_saving, null);
            savingPopupView = popupView;
        } catch (Exception e) {
        }
        savingPopup = new PopupWindow(savingPopupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
        
        TextView focusText = ((TextView) savingPopupView.findViewById(R.id.fragment_home_record_focus_text));
        focusText.setText("正在存储中...");

        // showAtLocation takes its window token from rootView, so the view must be attached to a
        // window.
        savingPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        savingPopup.setOutsideTouchable(false);
        savingPopup.setAnimationStyle(android.R.style.Widget_ProgressBar);
        savingPopup.update();
        savingPopup.setTouchable(true);
        savingPopup.setFocusable(true);
    }

    /**
     * Counts every entry in the folder, whatever its extension; a missing folder is created and
     * counts as 0.
     */
    static int countImages(String dateKey) {
        String savePath = AppEnvironment.dataDir + dateKey + "/";
        File saveDir = new File(savePath);
        int imagesCount = 0;
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        } else {
            imagesCount = saveDir.list().length;
        }
        return imagesCount;
    }

    /**
     * Deletes <dataDir><dateKey>/<imageName>.gk. A missing folder is created instead and nothing
     * is deleted; the result of delete is ignored, so a missing file passes silently.
     */
    final void deleteImageFile(String dateKey, String imageName) {
        String savePath = AppEnvironment.dataDir + dateKey + "/";
        File saveDir = new File(savePath);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        } else {
            String imagePath = savePath + imageName + ".gk";
            new File(imagePath).delete();
        }
    }

    /**
     * Returns each entry's name up to its first dot, so "12345.gk" gives "12345". Every entry must
     * contain a dot, because indexOf returns -1 otherwise and substring throws. A missing folder
     * is created and gives an empty list.
     */
    private static List listImageNames(String dateKey) {
        String savePath = AppEnvironment.dataDir + dateKey + "/";
        File saveDir = new File(savePath);
        List imageNames = new ArrayList();
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        } else {
            for (int i = 0; i < saveDir.list().length; i++) {
                imageNames.add(saveDir.list()[i].substring(0,
                        saveDir.list()[i].indexOf(".")));
            }
        }
        return imageNames;
    }

    /**
     * Decodes every entry in folder order. BitmapFactory.decodeFile returns null for a file it
     * cannot decode, and that null is still added, which keeps positions in step with
     * listImageNames.
     */
    private static List<Bitmap> loadImages(String dateKey) {
        String savePath = AppEnvironment.dataDir + dateKey + "/";
        List<Bitmap> images = new ArrayList<Bitmap>();
        File saveDir = new File(savePath);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        } else {
            for (int i = 0; i < saveDir.list().length; i++) {
                String imagePath = savePath + saveDir.list()[i];
                if (new File(imagePath).exists()) {
                    images.add(BitmapFactory.decodeFile(imagePath));
                }
            }
        }
        return images;
    }

        /**
         * One handler for all six groups, told apart by button id, so ids must be unique across
         * groups. Each case sets the field and the record key together; an id not listed, such as
         * -1 when a group is cleared, changes nothing. Breast pain is the one group coded 0 and 1,
         * while the others count from 1.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
            case R.id.today_record_ovulation_smile_radio:
                ovulationValue = "1";
                recordStore.setValue("ovulation",ovulationValue);
                break;
            case R.id.today_record_ovulation_neutral_radio:
                ovulationValue = "2";
                recordStore.setValue("ovulation",ovulationValue);
                break;
            case R.id.today_record_ovulation_sad_radio:
                ovulationValue = "3";
                recordStore.setValue("ovulation",ovulationValue);
                break;
            case R.id.today_record_breast_pain_sad_radio:
                breastPainValue = "1";
                recordStore.setValue("breast_pain", breastPainValue);
                break;
            case R.id.today_record_breast_pain_smile_radio:
                breastPainValue = "0";
                recordStore.setValue("breast_pain", breastPainValue);
                break;
            case R.id.today_record_bleeding_smile_radio:
                bleedingValue = "1";
                recordStore.setValue("bleeding", bleedingValue);
                break;
            case R.id.today_record_bleeding_neutral_radio:
                bleedingValue = "2";
                recordStore.setValue("bleeding", bleedingValue);
                break;
            case R.id.today_record_bleeding_sad_radio:
                bleedingValue = "3";
                recordStore.setValue("bleeding", bleedingValue);
                break;
            case R.id.today_record_whites_smile_radio:
                whitesValue = "1";
                recordStore.setValue("whites",whitesValue);
                break;
            case R.id.today_record_whites_neutral_radio:
                whitesValue = "2";
                recordStore.setValue("whites",whitesValue);
                break;
            case R.id.today_record_whites_sad_radio:
                whitesValue = "3";
                recordStore.setValue("whites",whitesValue);
                break;
            case R.id.today_record_backache_smile_radio:
                backacheValue = "1";
                recordStore.setValue("backache",backacheValue);
                break;
            case R.id.today_record_backache_neutral_radio:
                backacheValue = "2";
                recordStore.setValue("backache",backacheValue);
                break;
            case R.id.today_record_backache_sad_radio:
                backacheValue = "3";
                recordStore.setValue("backache",backacheValue);
                break;
            case R.id.today_record_smile_radio:
                moodValue = "1";
                recordStore.setValue("mood",moodValue);
                break;
            case R.id.today_record_happy_radio:
                moodValue = "2";
                recordStore.setValue("mood",moodValue);
                break;
            case R.id.today_record_sad_radio:
                moodValue = "3";
                recordStore.setValue("mood",moodValue);
                break;
            case R.id.today_record_cry_radio:
                moodValue = "4";
                recordStore.setValue("mood",moodValue);
                break;
            case R.id.today_record_angry_radio:
                moodValue = "5";
                recordStore.setValue("mood",moodValue);
                break;    
            }

        }

        /**
         * Only enter transitions with a nonzero nextAnim are animated; one without (the page
         * re-created by the system) fills the date header at once. Exit returns null, which keeps
         * the default behaviour.
         */
        @Override
        public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
            Animation anim = null;
            if (enter && nextAnim != 0) {
                anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
                anim.setAnimationListener(new AnimationEndListener(this));
            } else if (enter) {
                initDateHeader();
            }
    
            return anim;
        }
    
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            // The inflated view is cached across calls. On later calls it is detached from its old
            // parent, if it still has one, because a view can have only one parent.
            if (rootView == null) {
                // The arguments come from the one-argument constructor and are kept by the system
                // when it re-creates the page; without them getArguments returns null and this
                // line throws.
                calendarModel = new CalendarItem();
                calendarModel.setDays(getArguments().getLong("days"));
                selectedMillis = getArguments().getLong("millis");
                calendarModel.getCalendar().setTimeInMillis(selectedMillis);
                rootView = View.inflate(getActivity(), R.layout.fragment_home_record,null);
    
                // The root consumes the touches its children leave unhandled, so they stop at this
                // page.
                rootView.setOnTouchListener(new ConsumeTouchListener(this));
    
                for (int id : clickIds) {
                    rootView.findViewById(id).setOnClickListener(this);
                }
                
                // The guide image shows while the preference "yindao_today" is 0, its default
                // here; its click listener is set only in that case.
                if(PreferenceStore.getInstance().getInt("yindao_today", 0) == 0){
                    ImageView  guide = (ImageView) rootView.findViewById(R.id.today_record_guide_button);
                    ImageViewRecycler.showResourceImage("yindao_today",getActivity(), guide, R.drawable.yindao_today);
                    guide.setVisibility(View.VISIBLE);
                    guide.setOnClickListener(new TodayGuideClickListener(this));
                }

                // The record is looked up by the day number as text, not by dateKey.
                recordStore = CycleRecordStore.getInstance().getRecordByDate(
                        "" + calendarModel.getDays());

                Log.i("record", recordStore.toJson());

                temperatureInput = (EditText) rootView
                        .findViewById(R.id.today_record_temperature_edit_input);
                
                // A stored "0" or the text "null" shows an empty field; the finish button writes
                // "0" for an empty field, so an unset temperature comes back as empty.
                if(("0".equals(recordStore.getValue("temperature")) || "null".equals(recordStore.getValue("temperature")))){
                    temperatureInput.setText("");
                }else{
                    temperatureInput.setText(recordStore.getValue("temperature"));
                }

                intercourseFlag = recordStore.getValue("is_intercourse"); // 同房
                lateFlag = recordStore.getValue("is_late"); // 晚睡
                wineFlag = recordStore.getValue("is_wine"); // 饮酒
                coldFlag = recordStore.getValue("is_cold"); // 受凉
                timeUnfixedFlag = recordStore.getValue("is_time_unfixed"); // 未定点测温
                mensesStartFlag = recordStore.getValue("is_menses_start");
                mensesEndFlag = recordStore.getValue("is_menses_end");
                yesuanFlag = recordStore.getValue("is_yesuan"); // 叶酸
                
                // Same order as flagKeys, so index i here matches itemIds[i].
                flagValues = new String[] { intercourseFlag, lateFlag, wineFlag,
                        coldFlag, yesuanFlag, timeUnfixedFlag, mensesStartFlag,
                        mensesEndFlag };
                // Only "1" changes the flag image; every item gets its icon and label whatever its
                // value.
                for (int i = 0; i < flagValues.length; i++) {
                    if ("1".equals(flagValues[i])) {
                        rootView.findViewById(itemIds[i])
                                .findViewById(R.id.today_record_flag_image)
                                .setBackgroundResource(
                                        R.drawable.day_btn_normal);
                    }
                    rootView.findViewById(itemIds[i])
                            .findViewById(R.id.today_record_item_img)
                            .setBackgroundResource(itemIconIds[i]);
                    ((TextView) rootView.findViewById(itemIds[i])
                            .findViewById(R.id.today_record_item_text))
                            .setText(flagLabelIds[i]);
                }

                ovulationValue = recordStore.getValue("ovulation"); // 排卵
                breastPainValue = recordStore.getValue("breast_pain"); // 乳房疼
                whitesValue = recordStore.getValue("whites");
                moodValue = recordStore.getValue("mood"); // 心情
                backacheValue = recordStore.getValue("backache");
                bleedingValue = recordStore.getValue("bleeding"); // 出血
    
                // A value outside the known codes, such as "0" here, leaves the group unchecked.
                if ("1".equals(ovulationValue)) {
                    ((RadioButton) rootView.findViewById(R.id.today_record_ovulation_smile_radio)).setChecked(true);
                } else if ("2".equals(ovulationValue)) {
                    ((RadioButton) rootView.findViewById(R.id.today_record_ovulation_neutral_radio)).setChecked(true);
                } else if ("3".equals(ovulationValue)) {
                    ((RadioButton) rootView.findViewById(R.id.today_record_ovulation_sad_radio)).setChecked(true);
                }
    
                // Breast pain is restored from "0" and "1", matching the codes onCheckedChanged
                // writes for it.
                if ("0".equals(breastPainValue)) {
                    ((RadioButton) rootView
                            .findViewById(R.id.today_record_breast_pain_smile_radio))
                            .setChecked(true);
                } else if ("1".equals(breastPainValue)) {
                    ((RadioButton) rootView
                            .findViewById(R.id.today_record_breast_pain_sad_radio))
                            .setChecked(true);
                }
                
                if ("1".equals(whitesValue)) {
                    ((RadioButton) rootView.findViewById(R.id.today_record_whites_smile_radio))
                            .setChecked(true);
                } else if ("2".equals(whitesValue)) {
                    ((RadioButton) rootView
                            .findViewById(R.id.today_record_whites_neutral_radio))
                            .setChecked(true);
                } else if ("3".equals(whitesValue)) {
                    ((RadioButton) rootView
                            .findViewById(R.id.today_record_whites_sad_radio))
                            .setChecked(true);
                }
                
                if ("1".equals(backacheValue)) {
                    ((RadioButton) rootView
                            .findViewById(R.id.today_record_backache_smile_radio))
                            .setChecked(true);
                } else if ("2".equals(backacheValue)) {
                    ((RadioButton) rootView
                            .findViewById(R.id.today_record_backache_neutral_radio))
                            .setChecked(true);
                } else if ("3".equals(backacheValue)) {
                    ((RadioButton) rootView
                            .findViewById(R.id.today_record_backache_sad_radio))
                            .setChecked(true);
                }
    
                if ("1".equals(bleedingValue)) {
                    ((RadioButton) rootView
                            .findViewById(R.id.today_record_bleeding_smile_radio))
                            .setChecked(true);
                } else if ("2".equals(bleedingValue)) {
                    ((RadioButton) rootView
                            .findViewById(R.id.today_record_bleeding_neutral_radio))
                            .setChecked(true);
                } else if ("3".equals(bleedingValue)) {
                    ((RadioButton) rootView
                            .findViewById(R.id.today_record_bleeding_sad_radio))
                            .setChecked(true);
                }
    
                // Mood has five codes, "1" to "5", one per button.
                if ("1".equals(moodValue)) {
                    ((RadioButton) rootView
                            .findViewById(R.id.today_record_smile_radio))
                            .setChecked(true);
                } else if ("2".equals(moodValue)) {
                    ((RadioButton) rootView
                            .findViewById(R.id.today_record_happy_radio))
                            .setChecked(true);
                } else if ("3".equals(moodValue)) {
                    ((RadioButton) rootView
                            .findViewById(R.id.today_record_sad_radio))
                            .setChecked(true);
                } else if ("4".equals(moodValue)) {
                    ((RadioButton) rootView
                            .findViewById(R.id.today_record_cry_radio))
                            .setChecked(true);
                } else if ("5".equals(moodValue)) {
                    ((RadioButton) rootView
                            .findViewById(R.id.today_record_angry_radio))
                            .setChecked(true);
                }
    
                ovulationGroup = (RadioGroup) rootView
                        .findViewById(R.id.today_record_ovulation_radio_group);
                breastPainGroup = (RadioGroup) rootView
                        .findViewById(R.id.today_record_breast_pain_radio_group);
                whitesGroup = (RadioGroup) rootView
                        .findViewById(R.id.today_record_whites_smile_radio_group);
                
                moodGroup = (RadioGroup) rootView
                        .findViewById(R.id.today_record_mood_radio_group);
    
                backacheGroup = (RadioGroup) rootView
                        .findViewById(R.id.today_record_backache_smile_radio_group);
                bleedingGroup = (RadioGroup) rootView
                        .findViewById(R.id.today_record_bleeding_radio_group);
                
                // Listeners are attached only after the checks above, so restoring stored values
                // does not run onCheckedChanged and rewrite the record.
                ovulationGroup.setOnCheckedChangeListener(this);
                breastPainGroup.setOnCheckedChangeListener(this);
                whitesGroup.setOnCheckedChangeListener(this);
                
                moodGroup.setOnCheckedChangeListener(this);
                backacheGroup.setOnCheckedChangeListener(this);
                bleedingGroup.setOnCheckedChangeListener(this);
    
                photoButton = (ImageView) rootView
                        .findViewById(R.id.today_record_camera_button);
                noteText = (TextView) rootView
                        .findViewById(R.id.today_record_note_input);
                // The note is read from the record once; the finish button writes the text view's
                // contents back.
                noteText.setText(recordStore.getValue("note"));
    
                final String prefName = "Today_Record";
                getActivity().getSharedPreferences(prefName, Context.MODE_PRIVATE);
    
                // Registered only while the view is first built, so each instance registers once;
                // onDestroy removes the same key.
                refreshHandler = new TodayRecordHandler(this);
                HandlerRegistry.register("note_refresh", refreshHandler);
    
                // Item i gets a listener holding index i, the same index used for flagValues and
                // flagKeys.
                for (int i = 0; i < itemIds.length; i++) {
                    rootView.findViewById(itemIds[i]).setOnClickListener(
                            new SymptomToggleClickListener(this, i));
                }
            } else {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    parent.removeView(rootView);
                }
            }
    
            return rootView;
        }
    
        @Override
        public void onDestroy() {
            Logger.logInfo(TAG, " onDestroy() ");
            // Pairs with the register call in onCreateView.
            HandlerRegistry.unregister("note_refresh");
            super.onDestroy();
        }
    
        @Override
        public void onDetach() {
            Logger.logInfo(TAG, " onDetach() ");
            // On every detach, message code 5002 goes to the handler registered as
            // "fragment_home".
            HandlerRegistry.sendMessage("fragment_home", 5002);
            super.onDetach();
        }
 
        /**
         * Handles the buttons in clickIds; item, guide and photo clicks use their own listeners.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
            case R.id.today_record_note_edit_button:
                // The note page gets the same calendar object, so it edits the same day.
                NoteFragment noteFragment = new NoteFragment(calendarModel);

                // The transaction goes on the back stack, so back returns here, and onCreateView
                // then hands back the cached view instead of rebuilding it.
                getActivity()
                        .getSupportFragmentManager()
                        .beginTransaction()

                        .setCustomAnimations(R.anim.slide_in_right,
                                R.anim.slide_out_left, R.anim.slide_in_left,
                                R.anim.slide_out_right)
                        .replace(R.id.container, noteFragment)
                        .addToBackStack(null)
                        .commit();
                break;
    
            case R.id.today_record_camera_finish_button:

                // One event per flag that is "1"; a flag stored as anything else sends nothing.
                if ("1".equals(intercourseFlag)) {
                    AnalyticsHelper.trackEvent(getActivity(), "tongfang");
                }

                if ("1".equals(lateFlag)) {
                    AnalyticsHelper.trackEvent(getActivity(), "aoye");
                }

                if ("1".equals(wineFlag)) {
                    AnalyticsHelper.trackEvent(getActivity(), "drink");
                }

                if ("1".equals(coldFlag)) {
                    AnalyticsHelper.trackEvent(getActivity(), "cold");
                }

                if ("1".equals(yesuanFlag)) {
                    AnalyticsHelper.trackEvent(getActivity(), "yesuan");
                }

                if ("1".equals(timeUnfixedFlag)) {
                    AnalyticsHelper.trackEvent(getActivity(), "not_6time");
                }

                if ("1".equals(mensesStartFlag)) {
                    AnalyticsHelper.trackEvent(getActivity(), "mense_start");
                }

                if ("1".equals(mensesEndFlag)) {
                    AnalyticsHelper.trackEvent(getActivity(), "mense_end");
                }
                
                // Each rating goes out as its own event with a one-entry map keyed by name; a
                // fresh map is made for each event.
                Map<String, String> map = new HashMap<String, String>(); 
                
                map.put("shizhi", ovulationValue +"");            
                AnalyticsHelper.trackEvent(getActivity(), "shizhi", map);
                        
                map = new HashMap<String, String>();         
                map.put("rufang", breastPainValue + "");            
                AnalyticsHelper.trackEvent(getActivity(), "rufang", map);
                
                map = new HashMap<String, String>();         
                map.put("baidai", whitesValue + "");            
                AnalyticsHelper.trackEvent(getActivity(), "white", map);
                
                map = new HashMap<String, String>(); 
                map.put("backache", backacheValue + "");            
                AnalyticsHelper.trackEvent(getActivity(), "backache", map);
                
                map = new HashMap<String, String>(); 
                map.put("bleeding", bleedingValue + "");            
                AnalyticsHelper.trackEvent(getActivity(), "bleed", map);
                
                map = new HashMap<String, String>(); 
                map.put("mood", moodValue + "");            
                AnalyticsHelper.trackEvent(getActivity(), "mood", map);
                                
                // The note is stored before the temperature check; a refused temperature saves
                // nothing.
                recordStore.setValue("note", noteText.getText().toString());

                // An empty field skips validation and goes to the else branch, which stores "0".
                if (temperatureInput.getText().toString().length() != 0) {
                    AnalyticsHelper.trackEvent(getActivity(), "today_record_has_temp");
                    // Accepted range is 28 to 42 inclusive. Text that is not a number, such as
                    // ".", stays 0 and is refused the same way.
                    double temperatureValue = 0;
                    try {
                        temperatureValue = Double.parseDouble(temperatureInput.getText().toString());
                    } catch (NumberFormatException e) {
                    }
                    // 36.5 passes; 45 or 27.9 show the error dialog, and break leaves the switch,
                    // so the keyboard stays up, no photo task runs, and neither the refresh
                    // message nor the save thread starts.
                    if ((temperatureValue < 28) || (temperatureValue > 42)) {
                        RecordDialogs recordDialogs = new RecordDialogs();
                        recordDialogs.showMessageDialog(getActivity(), "温度错误", "错误提示");
                        break;
                    } else {
                        // A fresh array of nulls, one slot per listed photo, replaces any earlier
                        // one before the tasks start.
                        imageNames = new String[imageFileNames.size()];
                        
                        for (int i = 0; i < imageFileNames.size(); i++) {
                            AnalyticsHelper.trackEvent(getActivity(), "today_record_shizhi_image_num");
                            // Full path of photo i, built the same way as in deleteImageFile; the
                            // task also gets index i.
                            String imageFileName = AppEnvironment.dataDir + dateKey + "/"
                                    + imageFileNames.get(i) + ".gk";
                            ImageLoadTask loadTask = new ImageLoadTask(
                                    getActivity(), imageFileName,
                                    new PhotoUrlSelectListener(this), i);
                            loadTask.execute();
                        }
                        String temperatureText = temperatureInput.getText().toString();
                        Logger.logInfo(TAG,"temp=["+temperatureText+"]");
                        if("".equals(temperatureInput.getText().toString())){
                            recordStore.setValue("temperature",
                                    "0");
                        }else{
                            recordStore.setValue("temperature",
                                    temperatureInput.getText().toString());
                        }
                        
                    }
                } else {
                    // Same photo loop as the branch with a valid temperature, but with
                    // PhotoPreviewSelectListener as the callback.
                    imageNames = new String[imageFileNames.size()];

                    for (int i = 0; i < imageFileNames.size(); i++) {
                        AnalyticsHelper.trackEvent(getActivity(), "today_record_shizhi_image_num");
                        String imageFileName = AppEnvironment.dataDir + dateKey + "/"
                                + imageFileNames.get(i) + ".gk";
                        ImageLoadTask loadTask = new ImageLoadTask(
                                getActivity(), imageFileName,
                                new PhotoPreviewSelectListener(this), i);
                        loadTask.execute();
                    }
                    // An empty field is stored as "0", which onCreateView shows as an empty field
                    // again.
                    if("".equals(temperatureInput.getText().toString())){
                        recordStore.setValue("temperature",
                                "0");
                    }else{
                        recordStore.setValue("temperature",
                                temperatureInput.getText().toString());
                    }
                    
                }

                // The keyboard is hidden through rootView's window token, so the view must still
                // be attached.
                InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(
                		Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(
                        rootView.getWindowToken(), 0);
                // Message code 2 reaches the TodayRecordHandler after 200 ms.
                Message msg = Message.obtain();
                msg.what = 2;
                refreshHandler.sendMessageDelayed(msg, 200);

                // Saving runs off the UI thread; with photos, saveOvulationImages saves again once
                // their uploads have answered.
                new Thread(new SaveRecordRunnable(this)).start();
                break;
    
            case R.id.today_record_temperature_plus_button:
                // The plus and minus buttons do nothing on an empty field or on text that is not a
                // number.
                if (temperatureInput.getText().toString().length() != 0) {
                    String temp;
                    Double tempValue;
                    try {
                        tempValue = Double.parseDouble(temperatureInput.getText().toString());
                    } catch (NumberFormatException e) {
                        break;
                    }
                    // Steps up by 0.01 via DecimalCalc. The text from the first dot on needs at
                    // least three characters: if the sum prints as 37.0, ".0" has two, so "37.00"
                    // is shown; a sum printed as 36.51 is shown as is.
                    temp = String
                            .valueOf(DecimalCalc.add(tempValue, 0.01));
                    String decimal = temp.substring(temp.indexOf("."));
                    if (decimal.length() < 3) {
                        temperatureInput.setText(temp + "0");
                    } else {
                        temperatureInput.setText(temp);
                    }
                }
                break;
    
            // Mirrors the plus button, stepping down by 0.01 with the same padding and the same
            // silent exit on empty or unparsable text.
            case R.id.today_record_temperature_sub_button:
                if (temperatureInput.getText().toString().length() != 0) {
                    String temp;
                    Double tempValue;
                    try {
                        tempValue = Double.parseDouble(temperatureInput.getText().toString());
                    } catch (NumberFormatException e) {
                        break;
                    }
                    temp = String
                            .valueOf(DecimalCalc.subtract(tempValue, 0.01));
                    String decimal = temp.substring(temp.indexOf("."));
                    if (decimal.length() < 3) {
                        temperatureInput.setText(temp + "0");
                    } else {
                        temperatureInput.setText(temp);
                    }
                }
                break;
    
            case R.id.today_record_back_button:
                // Leaves the page with no save call of its own.
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.today_record_camera_button:

                // Opens the camera page on the back stack, as the note page does; on return,
                // onCreateView hands back the cached view.
                CameraFragment cameraFragment = new CameraFragment();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                        .replace(R.id.container, cameraFragment).addToBackStack(null)
                        .commit();
                break;
            }
        }

        public final int MODE_ONE = 1;
        public final int MODE_TWO = 2;
        public final int MODE_THREE = 3;
    
        /**
         * Inflated once and reused; null until the first onCreateView, which uses that null as its
         * test for a first build.
         */
        View rootView;
        /**
         * Content of savingPopup, kept from the last inflation that did not throw.
         */
        private View savingPopupView;
        /**
         * Set by initDateHeader and null before it runs.
         */
        LinearLayout imageContainer;
    
        @Override
        public void onPause() {
            super.onPause();
            // Pairs with onPageStart in onResume, so the page is timed under "today_record" while
            // it is in the foreground.
            MobclickAgent.onPageEnd("today_record");
        }
        
        @Override
        public void onResume() {
            super.onResume();
            MobclickAgent.onPageStart("today_record");
        }
        
        @Override
        public void onStart() {
            super.onStart();
        }
        
        @Override
        public void onStop() {
            super.onStop();
        }

    /**
     * Selected day's time in millis, taken from the arguments in onCreateView and read by
     * initDateHeader.
     */
    long selectedMillis;
}
