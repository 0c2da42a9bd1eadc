/*
 * Shows one calendar day's records on a full-screen detail page and leads to the editor, the photo
 * page or the cycle page. The day number, time and stage travel in the arguments, and onCreateView
 * rebuilds a CalendarItem from them and looks up every view. The record itself is read later, from
 * onCreateAnimation: an enter animation gets DetailEnterAnimationListener, and an enter without
 * one loads at once. loadRecordDetail resets each item to its default, then colours and labels the
 * ones set in the stored record. refreshPhotos fills up to six photo slots from the day's folder
 * under AppEnvironment.dataDir.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.env.AppEnvironment;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.data.image.ImageViewRecycler;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.util.AnalyticsHelper;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.util.HandlerRegistry;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.util.PreferenceStore;
import com.veltadex.pregnant.views.view.calendar.CalendarItem;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** 日历详情窗口 */
public final class CalendarDetailFragment extends Fragment implements
        View.OnClickListener {
    /** 摄氏度符号： ℃ */
    private final String celsiusSymbol = "℃";

    /** 显示日期，如"24"*/
    TextView dayOfMonthView;
    /** 显示年月*/
    TextView yearMonthView;
    /** 显示日期对应的星期*/
    TextView weekdayView;
    /** 显示周期阶段*/
    TextView stageView;
    /** 温度*/
    TextView temperatureView;
    /** 性生活*/
    TextView intercourseView;
    /** 熬夜*/
    TextView lateView;
    /** 饮酒*/
    TextView wineView;
    /** 叶酸*/
    TextView yesuanView;
    /** 排卵试纸*/
    TextView ovulationView;
    /** 非固定时间测量*/
    TextView timeUnfixedView;
    /** 感冒*/
    TextView coldView;
    /** 腰腹胀痛*/
    TextView backacheView;
    /** 出血*/
    TextView bleedingView;
    /** 白带*/
    TextView whitesView;
    /** 乳房胀痛*/
    TextView breastPainView;
    /** 照片母布局*/
    private LinearLayout photoContainer;
    /** 添加照片按钮*/
    private ImageView photosButton;
    /** 时间显示-照片*/
    private static TextView[] timeTexts;
    /** 照片容器*/
    private static ImageView[] photoViews;
    /** 备注*/
    TextView noteView;
    /** 主布局*/
    View rootView;
    /** 当前加载内容所属日期*/
    CalendarItem calendarDay;
    /** 当前被选日期、记录标记*/
    private String selectedDate;
    /**
     * Package-visible so GuideClickListener, which is built with this fragment, can reach it;
     * starts at zero.
     */
    int guideClickCount = 0;

    /** For the system, when it re-creates the page; the day comes from the arguments. */
    public CalendarDetailFragment() {
    }

    /** 构造器 */
    public CalendarDetailFragment(CalendarItem calendarDay) {
        // The day, its time and its stage go into the arguments, which survive re-creation.
        Bundle args = new Bundle();
        // days is the day number used by DateUtil.calendarFromDayNumber and the CycleRecordStore
        // lookup, and millis restores the CalendarItem's own Calendar.
        args.putLong("days", calendarDay.getDays());
        args.putLong("millis", calendarDay.getCalendar().getTimeInMillis());
        // Only the stage is carried over from the day's record. onCreateView builds a fresh row
        // holding just this value, and loadRecordDetail reads every other field from
        // CycleRecordStore.
        args.putString("stage", calendarDay.getRecord().getValue("stage"));
        setArguments(args);
    }

    /** 输出该文件夹内所有图片的文件名（不含扩展名） */
    private static List listPhotoNames(String dirName) {
        String dstFilePath = null;
        // 读取目录里的文件数量
        dstFilePath = AppEnvironment.dataDir
                + dirName
                + "/";
        File dir = new File(dstFilePath);
        List<String> dirNames = new ArrayList<String>();
        // A missing folder is created and the list comes back empty, so a day without photos
        // yields no names.
        if (!dir.exists()) {
            dir.mkdirs();

        } else {
            for (int i = 0; i < dir.list().length; i++) {
                // Keeps the part of each file name before its first dot, so 123.jpg gives 123,
                // which refreshPhotos parses as milliseconds.
                dirNames.add(dir.list()[i].substring(0, dir.list()[i].indexOf(".")));
            }
        }
        return dirNames;
    }

    /** 刷新照片容器 */
    final void refreshPhotos() {
        // 构造日期的数字标识
        Calendar calendar = DateUtil.calendarFromDayNumber(
                calendarDay.getDays()
        );
        // 构造当前对应的日期标识
        selectedDate = calendar.get(Calendar.YEAR)
                + "-"
                + (calendar.get(Calendar.MONTH) + 1)
                + "-"
                + calendar.get(Calendar.DAY_OF_MONTH);
        // 读取目录里的文件数量
        String dstFilePath = AppEnvironment.dataDir
                + selectedDate
                + "/";
        // The folder is named year-month-day from the day number, with Calendar.MONTH plus one
        // because Calendar months start at zero, and with no zero padding on month or day.
        File dir = new File(dstFilePath);
        // A missing folder is created and keeps a count of 0, which sends the method to the
        // no-photo branch below.
        int fileCount = 0;
        if (!dir.exists()) {
            dir.mkdirs();

        } else {
            fileCount = dir.list().length;
        }
        // 首先清除所有文字
        for (int i = 0; i < 6; i++) {
            // All six time labels are reset first, so slots past fileCount don't keep times from a
            // day shown earlier.
            timeTexts[i].setText("暂无照片");
        }
        if (fileCount > 0) {
            // With at least one file, the button shows the photo icon and takes clicks, which
            // onClick turns into the ShiZhiSaveFragment page.
            photosButton.setImageResource(
                    R.drawable.ic_photo);
            // 添加可点击效果
            photosButton.setClickable(true);

            // 刷新加载图片
            List<Bitmap> bitmaps = loadPhotoBitmaps(selectedDate);
            // Bitmaps and names come from two separate listings of the same folder, and slot i
            // pairs bitmaps.get(i) with timeStamps.get(i).
            List<String> timeStamps = listPhotoNames(selectedDate);

            for (int i = 0; i < fileCount; i++) {
                // In each filled slot the delete icon is hidden and the image view is shown with
                // the decoded bitmap.
                photoContainer.getChildAt(i).findViewById(
                        R.id.daily_report_img_record_delete
                ).setVisibility(View.INVISIBLE);
                photoContainer.getChildAt(i).findViewById(
                        R.id.daily_report_img_record
                ).setVisibility(View.VISIBLE);
                ((ImageView) photoContainer.getChildAt(i).findViewById(
                        R.id.daily_report_img_record
                )).setImageBitmap(
                        bitmaps.get(i)
                );

                // 文件名为拍摄时间的毫秒数
                long timeStampLong = Long.parseLong(timeStamps.get(i));
                // The file name is read as milliseconds since the epoch, and the local hour and
                // minute of that instant become the slot's label.
                Calendar calendarItem = Calendar.getInstance();
                calendarItem.setTimeInMillis(timeStampLong);

                int itemHour = calendarItem.get(Calendar.HOUR_OF_DAY);
                int itemMinute = calendarItem.get(Calendar.MINUTE);
                String shortTime = "";
                // Minutes below 10 get a leading zero and hours are not padded, so 9 hours 5
                // minutes shows as 9:05.
                if (itemMinute < 10) {
                    shortTime = itemHour + ":0" + itemMinute;
                } else {
                    shortTime = itemHour + ":" + itemMinute;
                }
                timeTexts[i].setText(shortTime);
            }
        } else {
            // With no files, the button shows the no-photo icon and stops taking clicks.
            photosButton.setImageResource(
                    R.drawable.ic_nophoto);
            // 取消可点击效果
            photosButton.setClickable(false);
        }

    }

    /** 加载所有图片位图 */
    private static List loadPhotoBitmaps(String dirName) {
        String dstFilePath = null;
        String dstFileUri = null;
        // 读取目录里的文件数量
        dstFilePath = AppEnvironment.dataDir
                + dirName
                + "/";
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        File dir = new File(dstFilePath);
        if (!dir.exists()) {
            dir.mkdirs();

        } else {
            // Each folder entry is decoded with BitmapFactory.decodeFile, and the list keeps the
            // listing order that refreshPhotos pairs by index with listPhotoNames.
            for (int i = 0; i < dir.list().length; i++) {
                dstFileUri = dstFilePath + dir.list()[i];
                File file = new File(dstFileUri);

                // The exists check skips an entry that has gone since the listing. A file that
                // can't be decoded still adds a null, because decodeFile returns null for it.
                if (file.exists()) {
                    // 添加图片位图
                    bitmaps.add(BitmapFactory.decodeFile(dstFileUri));
                }
            }
        }
        return bitmaps;
    }

    /** 进入动画结束后加载当天记录 */
    static void onEnterAnimationEnd(CalendarDetailFragment fragment) {
        // Static entry point that lets a listener holding only the fragment start the record load.
        fragment.loadRecordDetail();
    }

    /** 加载当天记录并刷新各项视图 */
    final void loadRecordDetail() {
        // The full record is looked up by the day number as a string, while calendarDay's own row
        // holds only the stage. The lookup must return a row, since the next line calls toJson on
        // it.
        TableRow record = CycleRecordStore.getInstance().getRecordByDate("" + calendarDay.getDays());
        Logger.logInfo("Fragment_CalendarDetail", "record >>" + record.toJson());
        TableRow dayRecord = calendarDay.getRecord();
        Calendar calendar = DateUtil.calendarFromDayNumber(calendarDay.getDays());
        // Both names point at the activity's resources, so the page must be attached when this
        // runs.
        Resources resources = getActivity().getResources();
        Resources defaultResources = getActivity().getResources();

        // 首先恢复所有项的默认状态
        temperatureView.setBackgroundColor(defaultResources.getColor(R.color.detail_default));
        temperatureView.setText("体温");
        intercourseView.setBackgroundColor(defaultResources.getColor(R.color.detail_default));
        lateView.setBackgroundColor(defaultResources.getColor(R.color.detail_default));
        wineView.setBackgroundColor(defaultResources.getColor(R.color.detail_default));
        yesuanView.setBackgroundColor(defaultResources.getColor(R.color.detail_default));
        timeUnfixedView.setBackgroundColor(defaultResources.getColor(R.color.detail_default));
        coldView.setBackgroundColor(defaultResources.getColor(R.color.detail_default));
        backacheView.setBackgroundColor(defaultResources.getColor(R.color.detail_default));
        backacheView.setText("无腰腹胀痛");
        bleedingView.setBackgroundColor(defaultResources.getColor(R.color.detail_default));
        bleedingView.setText("无非经期出血");
        whitesView.setBackgroundColor(defaultResources.getColor(R.color.detail_default));
        breastPainView.setBackgroundColor(defaultResources.getColor(R.color.detail_default));
        ovulationView.setBackgroundColor(defaultResources.getColor(R.color.detail_default));
        ovulationView.setText("排卵试纸无记录");
        stageView.setText("");
        noteView.setText("没有记录......");

        // 日期、星期
        String dateText = DateUtil.formatWithPattern(calendarDay.getDays(), "yyyy年MM.dd");
        // The pattern gives yyyy年 followed by MM.dd. With a four-digit year, the first five
        // characters go to the year-month label and the rest to the day label.
        dayOfMonthView.setText(dateText.substring(5, dateText.length()));
        yearMonthView.setText(dateText.substring(0, 5));
        weekdayView.setText(DateUtil.weekdayName(calendar.get(Calendar.DAY_OF_WEEK)));

        // 周期阶段
        String stage = dayRecord.getValue("stage");
        // Stage codes 1, 2 and 3 pick the period, safe and fertile labels. Any other value, null
        // included, leaves the label empty because the literal is on the left of equals.
        if ("1".equals(stage)) {
            stageView.setText("经期");
        } else if ("2".equals(stage)) {
            stageView.setText("安全期");
        } else if ("3".equals(stage)) {
            stageView.setText("宜孕期");
        }

        String temperature = record.getValue("temperature");
        // A temperature is shown only when it is not the text "null", "0" or empty, so 36.5
        // becomes 36.5℃ on the temperature colour.
        if (!"null".equals(temperature) && !"0".equals(temperature) && !"".equals(temperature)) {
            temperatureView.setText(temperature + "℃");
            temperatureView.setBackgroundColor(resources.getColor(R.color.detail_temperature));
        }
        // Yes/no flags count only the text "1" as set, and any other value keeps the default
        // colour set above.
        if ("1".equals(record.getValue("is_intercourse"))) {
            intercourseView.setBackgroundColor(resources.getColor(R.color.detail_intercourse));
        }
        if ("1".equals(record.getValue("is_late"))) {
            lateView.setBackgroundColor(resources.getColor(R.color.detail_late));
        }
        if ("1".equals(record.getValue("is_wine"))) {
            wineView.setBackgroundColor(resources.getColor(R.color.detail_drink));
        }
        if ("1".equals(record.getValue("is_yesuan"))) {
            yesuanView.setBackgroundColor(resources.getColor(R.color.detail_yesuan));
        }
        if ("1".equals(record.getValue("is_time_unfixed"))) {
            timeUnfixedView.setBackgroundColor(resources.getColor(R.color.detail_time_unfixed));
            timeUnfixedView.setText("非固定时间测量");
        }
        if ("1".equals(record.getValue("is_cold"))) {
            coldView.setBackgroundColor(resources.getColor(R.color.detail_cold));
        }
        // For graded items, -1 means not recorded. Any other value takes the item colour, and 1, 2
        // or 3 picks the severity text. A value of 0, or a null, gets the colour but keeps the
        // default text "无腰腹胀痛".
        if (!"-1".equals(record.getValue("backache"))) {
            backacheView.setBackgroundColor(resources.getColor(R.color.detail_backache));
            if ("1".equals(record.getValue("backache"))) {
                backacheView.setText("腰腹隐隐胀痛");
            }
            if ("2".equals(record.getValue("backache"))) {
                backacheView.setText("腰腹较轻胀痛");
            }
            if ("3".equals(record.getValue("backache"))) {
                backacheView.setText("腰腹严重胀痛");
            }
        }
        // Same -1, colour and grade rule as backache.
        if (!"-1".equals(record.getValue("bleeding"))) {
            bleedingView.setBackgroundColor(resources.getColor(R.color.detail_bleeding));
            if ("1".equals(record.getValue("bleeding"))) {
                bleedingView.setText("非经期出血点滴");
            }
            if ("2".equals(record.getValue("bleeding"))) {
                bleedingView.setText("非经期出血较少");
            }
            if ("3".equals(record.getValue("bleeding"))) {
                bleedingView.setText("非经期出血较多");
            }
        }
        // Same rule again; the text is only replaced for grades 1 to 3.
        if (!"-1".equals(record.getValue("whites"))) {
            whitesView.setBackgroundColor(resources.getColor(R.color.detail_whites));
            if ("1".equals(record.getValue("whites"))) {
                whitesView.setText("白带拉丝");
            }
            if ("2".equals(record.getValue("whites"))) {
                whitesView.setText("白带粘稠");
            }
            if ("3".equals(record.getValue("whites"))) {
                whitesView.setText("白带没有");
            }
        }
        // The ovulation grades come in a different order: 1 is strong positive, 2 negative, 3 weak
        // positive.
        if (!"-1".equals(record.getValue("ovulation"))) {
            ovulationView.setBackgroundColor(resources.getColor(R.color.detail_ovulation));
            if ("1".equals(record.getValue("ovulation"))) {
                ovulationView.setText("排卵试纸强阳");
            }
            if ("2".equals(record.getValue("ovulation"))) {
                ovulationView.setText("排卵试纸阴性");
            }
            if ("3".equals(record.getValue("ovulation"))) {
                ovulationView.setText("排卵试纸弱阳");
            }
        }
        if ("1".equals(record.getValue("breast_pain"))) {
            breastPainView.setBackgroundColor(resources.getColor(R.color.detail_breast_pain));
            breastPainView.setText("乳房胀痛有");
        }
        // A note shorter than two characters counts as empty and keeps the placeholder; getValue
        // must return non-null here.
        if (record.getValue("note").length() > 1) {
            noteView.setText(record.getValue("note"));
        }
        // Photos come last, and this call also sets selectedDate for the day.
        refreshPhotos();
    }

    /** 点击事件 */
    @Override
    public final void onClick(View v) {
        // Edit, photo and cycle each replace home_main_layout with a new page, using the same four
        // slide animations, and add the change to the back stack so Back returns here. Exit pops
        // the back stack.
        switch (v.getId()) {
            // 关闭界面
            case R.id.calendar_detail_btn_exit:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            // 跳转至编辑界面
            case R.id.calendar_detail_btn_edit:
                // 添加统计
                AnalyticsHelper.trackEvent(
                        getActivity(),
                        "detail_to_record"
                );
                // The editor gets this page's CalendarItem, which holds the day number, time and
                // the stage-only row built in onCreateView.
                TodayRecordFragment fragment = new TodayRecordFragment(calendarDay);
                FragmentTransaction transaction =
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(
                                        R.anim.slide_right_in,
                                        R.anim.slide_left_out,
                                        R.anim.slide_left_in,
                                        R.anim.slide_right_out
                                );
                transaction.replace(R.id.home_main_layout, fragment);
                transaction.addToBackStack(null).commit();
                break;
            // 照片按钮
            case R.id.calendar_detail_btn_save:
                // Photo page for the same day; this button only takes clicks after refreshPhotos
                // has found files.
                ShiZhiSaveFragment saveFragment = new ShiZhiSaveFragment(calendarDay);
                FragmentTransaction saveTransaction =
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(
                                        R.anim.slide_right_in,
                                        R.anim.slide_left_out,
                                        R.anim.slide_left_in,
                                        R.anim.slide_right_out
                                );
                saveTransaction.replace(R.id.home_main_layout, saveFragment);
                saveTransaction.addToBackStack(null).commit();
                break;
            case R.id.calendar_detail_btn_cycle:
                // The cycle page is opened without any day.
                ShiZhiCycleFragment cycleFragment = new ShiZhiCycleFragment();
                FragmentTransaction cycleTransaction =
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(
                                        R.anim.slide_right_in,
                                        R.anim.slide_left_out,
                                        R.anim.slide_left_in,
                                        R.anim.slide_right_out
                                );
                cycleTransaction.replace(R.id.home_main_layout, cycleFragment);
                cycleTransaction.addToBackStack(null).commit();
                break;
            // Clicks from any other view are ignored.
            default:
        }
    }

    /** 创建切换动画，进入时监听动画结束 */
    @Override
    public final Animation onCreateAnimation(
            int transit, boolean enter, int nextAnim) {
        // Only an enter animation gets DetailEnterAnimationListener; an enter without one (the page
        // re-created by the system) loads the record at once. Exit uses the default.
        Animation anim = null;
        if (enter && nextAnim != 0) {
            // The listener is set before the animation goes back to the fragment manager, which
            // starts it, so the end callback is not missed.
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            anim.setAnimationListener(
                    new DetailEnterAnimationListener(this)
            );

        } else if (enter) {
            loadRecordDetail();
        } else {
            // The default from the support Fragment is null, which leaves the fragment manager to
            // play nextAnim on its own.
            anim = super.onCreateAnimation(transit, enter, nextAnim);
        }
        return anim;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // The CalendarItem is rebuilt from the arguments on every view creation, so construction
        // by code and re-creation by the system take the same path.
        calendarDay = new CalendarItem();
        calendarDay.setDays(getArguments().getLong("days"));
        calendarDay.getCalendar().setTimeInMillis(getArguments().getLong("millis"));
        calendarDay.setRecord(new TableRow(12));
        calendarDay.getRecord().setValue("stage", getArguments().getString("stage"));
        // 显示窗口
        rootView = inflater.inflate(
                R.layout.fragment_calendar_detail, null);
        // 阻止向下传递的点击事件
        rootView.setOnTouchListener(
                new CalendarDetailTouchListener(this)
        );
        // 加载引导层
        if (PreferenceStore.getInstance().getInt("yindao_detail", 0) == 0) {
            // The guide overlay shows while the preference yindao_detail still holds its default
            // 0, and GuideClickListener handles taps on it.
            ImageView guide = (ImageView) rootView.findViewById(
                    R.id.daily_report_img_guide);
            ImageViewRecycler.showResourceImage("yindao_detail", getActivity(),
                    guide, R.drawable.img_yindao_detail);
            guide.setVisibility(View.VISIBLE);
            guide.setOnClickListener(
                    new GuideClickListener(this)
            );
        }

        // 跳转至编辑
        rootView.findViewById(R.id.calendar_detail_btn_edit)
                .setOnClickListener(this);
        // All four buttons share this fragment as their listener, and onClick tells them apart by
        // id.
        rootView.findViewById(R.id.calendar_detail_btn_cycle)
                .setOnClickListener(this);
        // 关闭弹出框
        rootView.findViewById(R.id.calendar_detail_btn_exit)
                .setOnClickListener(this);
        // 照片按钮
        photosButton = (ImageView) rootView.findViewById(R.id.calendar_detail_btn_save);
        photosButton
                .setOnClickListener(this);

        // 获取日期、星期、混合文本
        dayOfMonthView = (TextView) rootView.findViewById(R.id.calendar_detail_day_of_month);
        // Every view field must be bound here, because loadRecordDetail may run from
        // onCreateAnimation right after this method.
        yearMonthView = (TextView) rootView.findViewById(R.id.calendar_detail_year_month);
        weekdayView = (TextView) rootView.findViewById(R.id.calendar_detail_weekday);
        stageView = (TextView) rootView.findViewById(R.id.calendar_detail_stage);

        // 编辑布局
        photoContainer = (LinearLayout) rootView.findViewById(R.id.calendar_detail_photos);
        temperatureView = (TextView) rootView.findViewById(R.id.calendar_detail_temperature);
        intercourseView = (TextView) rootView.findViewById(R.id.calendar_detail_intercourse);
        lateView = (TextView) rootView.findViewById(R.id.calendar_detail_late);
        wineView = (TextView) rootView.findViewById(R.id.calendar_detail_wine);
        yesuanView = (TextView) rootView.findViewById(R.id.calendar_detail_yesuan);
        timeUnfixedView = (TextView) rootView.findViewById(R.id.calendar_detail_time_unfixed);
        coldView = (TextView) rootView.findViewById(R.id.calendar_detail_cold);
        backacheView = (TextView) rootView.findViewById(R.id.calendar_detail_backache);
        bleedingView = (TextView) rootView.findViewById(R.id.calendar_detail_bleeding);
        whitesView = (TextView) rootView.findViewById(R.id.calendar_detail_whites);
        breastPainView = (TextView) rootView.findViewById(R.id.calendar_detail_breast_pain);
        ovulationView = (TextView) rootView.findViewById(R.id.calendar_detail_hbt);
        noteView = (TextView) rootView.findViewById(R.id.calendar_detail_note);

        // 时间显示
        timeTexts = new TextView[6];
        // 照片容器
        photoViews = new ImageView[6];

        // 初始化6个照片项
        for (int i = 0; i < 6; i++) {
            // photoContainer must have at least six children, each with a time text and an image.
            // The static arrays are replaced on each view creation, so they point at the newest
            // page's views.
            timeTexts[i] = (TextView) photoContainer.getChildAt(i).findViewById(
                    R.id.daily_report_img_time);
            photoViews[i] = (ImageView) photoContainer.getChildAt(i).findViewById(
                    R.id.daily_report_img_record);
        }


        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /** 通知主页 */
    @Override
    public final void onDetach() {
        // Message 5002 goes to the handler registered as fragment_home each time this page
        // detaches, before super.onDetach.
        HandlerRegistry.getInstance().sendMessage(
                "fragment_home",
                5002
        );
        super.onDetach();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The page is named calendar_detail for analytics, matched by onPageStart in onResume.
        MobclickAgent.onPageEnd("calendar_detail");
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("calendar_detail");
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
