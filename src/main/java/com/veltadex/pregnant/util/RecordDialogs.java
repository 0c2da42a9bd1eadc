/*
 * Builds the input dialogs of the record screens: a day record with temperature and eight yes/no
 * flags, wheel pickers for zodiac year, constellation and last and first period dates, and plain
 * message, confirm and key dialogs. Each show method inflates a layout and fills it from its
 * arguments, stored preferences or the day's record. It then shows an AlertDialog and puts the
 * custom view into that dialog's window. Selections live in fields, and every listener is handed
 * this instance, so those fields are the state a dialog's setup shares with its listeners.
 */
package com.veltadex.pregnant.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.util.widget.WheelAdapter;
import com.veltadex.pregnant.util.widget.WheelView;
import com.veltadex.pregnant.views.adapter.IndataListAdapter;

import java.util.Calendar;

/**
 * Acts as a click listener only for the two temperature buttons; every other button gets its own
 * listener object.
 */
public final class RecordDialogs implements View.OnClickListener {
	
	 /**
	  * Wired to onClick in showRecordDialog, which tells the two apart by view id.
	  */
	 private static Integer[] ADJUST_BUTTON_IDS = {
         R.id.indata_button_temprature_add,
         R.id.indata_button_temprature_minus
     };
     
     /**
      * Row order is the shared index: position i here is position i in FLAG_ICONS, FLAG_LABELS,
      * FLAG_KEYS and the values array, and ToggleClickListener is built with that i. For example,
      * position 4 is the yesuan row, key is_yesuan, label title_indata_yesuan.
      */
     static Integer[] FLAG_ROW_IDS = {
             R.id.indata_intercourse,
             R.id.indata_late,
             R.id.indata_wine,
             R.id.indata_cold,
             R.id.indata_yesuan,
             R.id.indata_unfixedtime,
             R.id.indata_menses_start,
             R.id.indata_menses_end
     };
     
     /**
      * Drawable resource ids as plain numbers, set as each row's icon background in FLAG_ROW_IDS
      * order.
      */
     private static Integer[] FLAG_ICONS = {
         2130837648,
         2130837639,
         2130837652,
         2130837642,
         2130837651,
         2130837647,
         2130837645,
         2130837644
     };
     
     /**
      * String resources set as each row's title, in the same order.
      */
     private static Integer[] FLAG_LABELS = {
         R.string.title_indata_intercourse,
         R.string.title_indata_late,
         R.string.title_indata_wine,
         R.string.title_indata_cold,
         R.string.title_indata_yesuan,
         R.string.title_indata_unfixedtime,
         R.string.title_indata_menses_start,
         R.string.title_indata_menses_end
     };
	
	
	/**
	 * Set by showPregnantKeyDialog, either from preferences or freshly generated.
	 */
	String pregnantKey;
	/**
	 * The day's row loaded by showRecordDialog; its string values fill the form.
	 */
	TableRow record;
	/**
	 * View of the latest record dialog; each showRecordDialog call replaces it.
	 */
	View dialogView;
	/**
	 * Flag strings in row order, taken from the loaded record; "1" marks a row as set.
	 */
	String[] values;
	/**
	 * Wheel positions of the last-period dialog; they carry over between calls on this instance.
	 */
	int yearIndex;
	int monthIndex;
	int dayIndex;
	// 体温
	EditText temperatureInput;
	
	int selectedIndex = 0;
	String lastValue = null;
	
	// 属相
	// From 2015 (stored indexes and the hint year count from there) to 11 years past this one.
	public final String[] ZODIAC_YEARS = zodiacYears(2015, Calendar.getInstance().get(Calendar.YEAR) + 11);
	// 星座
	public final String[] CONSTELLATIONS = { 
	     "水瓶座 1月20日-2月18日", 
	     "双鱼座 2月19日-3月20日",
		 "白羊座 3月21日-4月19日",
		 "金牛座 4月20日-5月20日",
		 "双子座 5月21日-6月21日",
		 "巨蟹座 6月22日-7月22日",
		 "狮子座 7月／23日-8月22日",
		 "处女座 8月23日-9月22日",
		 "天秤座 9月23日-10月23日",
		 "天蝎座 10月24日-11月22日",
		 "射手座 11月23日-12月21日",
		 "魔羯座 12月22日-1月19日", 
		 "随便吧" 
	};
	// 选项
	int starIndex = 0;
	// 星座名字
	String starName = null;
	
	
	// 选项
	 int firstYearIndex = 0;
	 // 选项
	 int firstMonthIndex = 0;
	 // 选项
	 int firstDayIndex = 0;
	 
	 
	 // 同房
	 String intercourse = "0";
	 // 迟发
	 String late = "0";
	 // 酒精
	 String wine = "0";
	 // 着凉感冒
	 String cold = "0";
	 // 时间不固定
	 String unfixedTime = "0";
	 // 月事开始
	 String mensesStart = "0";
	 // 月事结束
	 String mensesEnd = "0";
	 // 叶酸
	 String yesuan = "0";
	 // 记录字段名
     String[] FLAG_KEYS = {
        "is_intercourse",
        "is_late",
        "is_wine",
        "is_cold",
        "is_yesuan","is_time_unfixed",
        "is_menses_start",
        "is_menses_end"
    };
	
	
	/** 
	 * 记录对话框
	 * @param ctx
	 * @param instant
	 * @param mCalendar
	 * @param inputAdapter 
	 */
	public final void showRecordDialog(final Activity ctx, final long instant,
	      final Calendar mCalendar, final IndataListAdapter inputAdapter)
    {
        // Opens the record for instant. It loads the stored row, shows its temperature and marks
        // the flag rows whose value is "1". It wires the temperature buttons to onClick, each flag
        // row to a toggle listener, and cancel and save to their own listeners. The inflated view
        // is kept in dialogView, replacing that of any earlier call.
        this.dialogView = ctx.getLayoutInflater().inflate(
        		R.layout.indata_dialog, null);
        
        // Created without content; the custom view is put on its window after show().
        final Dialog dialog = new AlertDialog.Builder(ctx).create();
        
        TextView dateTextView = (TextView) dialogView.findViewById(R.id.indata_year);
        
        // The header shows instant's date in the yyyy年MM月dd日 pattern.
        dateTextView.setText(DateUtil.formatWithPattern(instant,
                "yyyy年MM月dd日"));
        // 取消
        RelativeLayout cancelButton = (RelativeLayout) dialogView.findViewById(R.id.cancel_btn);
        // 保存
        RelativeLayout submitButton = (RelativeLayout) dialogView.findViewById(R.id.submit_btn);
        
        // 体温
        for (final Integer buttonId : ADJUST_BUTTON_IDS)
        {
            dialogView.findViewById(buttonId).setOnClickListener(this);
        }
        
        int row = 0;
        for (; row < FLAG_ROW_IDS.length; row++)
        {
            // Each flag row gets its own listener holding its position, which indexes values,
            // FLAG_KEYS and the other row tables.
            dialogView.findViewById(FLAG_ROW_IDS[row]).setOnClickListener(
                    new ToggleClickListener(this, row));
        }
        
        // 查询当日数据
        record = CycleRecordStore.getInstance().getRecordByDate(instant + "");
        
        // The store must return a row for the date, since toJson and getValue are called on it
        // without a null check.
        Log.i("record", record.toJson());
        temperatureInput = (EditText) dialogView
                .findViewById(R.id.indata_edit_value_temprature);
        
        // 如果相关数值是默认值则显示为空
        if ("0".equals(record.getValue("temperature")) || "null".equals(record.getValue("temperature"))) {
        	// Both "0" and the text "null" count as no temperature, so the field starts empty with
        	// the cursor at 0.
        	temperatureInput.setText("");
        	temperatureInput.setSelection(0);
        } else {
        	// Otherwise the stored text is shown with the cursor after it; for example, "36.50"
        	// puts it at 5.
        	temperatureInput.setText(record.getValue("temperature"));
            temperatureInput.setSelection(record
                    .getValue("temperature").length());
        }
        
        // Each flag is read by its record key; these strings stay in the fields and in values.
        intercourse = record.getValue("is_intercourse");
        late = record.getValue("is_late");
        wine = record.getValue("is_wine");
        cold = record.getValue("is_cold");
        unfixedTime = record.getValue("is_time_unfixed");
        mensesStart = record.getValue("is_menses_start");
        mensesEnd = record.getValue("is_menses_end");
        yesuan = record.getValue("is_yesuan");
        
        // The order here follows FLAG_ROW_IDS, not the reads above: yesuan comes fifth, after
        // cold, because indata_yesuan is fifth there.
        this.values = new String[] { intercourse, late, wine, cold, yesuan,
        		unfixedTime, mensesStart, mensesEnd };
        
        for (int i = 0; i < this.values.length; i++)
        {
            // Only the exact string "1" marks a row; "0", null or any other value keeps the
            // layout's default button.
            if ("1".equals(values[i]))
            {
                dialogView.findViewById(FLAG_ROW_IDS[i]).findViewById(
                        R.id.indata_item_button).setBackgroundResource(
                        R.drawable.btn_checks_w46xh53_checked_1);
            }
            
            // Icon and title are set on every row, checked or not.
            dialogView
                    .findViewById(FLAG_ROW_IDS[i])
                    .findViewById(R.id.indata_item_icon)
                    .setBackgroundResource(FLAG_ICONS[i]);
            
            ((TextView) dialogView.findViewById(FLAG_ROW_IDS[i]).findViewById(
                    R.id.indata_item_title))
                    .setText(FLAG_LABELS[i].intValue());
        }
        // 取消按钮（关闭窗口）
        cancelButton.setOnClickListener(new CloseButtonListener(this, dialog));
        // 提交按钮
        submitButton.setOnClickListener(new SaveRecordListener(this, ctx,
        	 mCalendar, inputAdapter, dialog));
        
        // Touching outside does not close it; the cancel and save listeners are handed the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        
        // Window attributes and content are set after show(), once the AlertDialog has built its
        // own content, so setContentView replaces that layout instead of being replaced by it.
        LayoutParams params = dialog.getWindow()
                .getAttributes();
        // Full screen width and content height; with the bottom gravity below, this makes a sheet
        // along the bottom edge.
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        
        dialog.getWindow().setContentView(dialogView);
        // 调整位置
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // 动画显示
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        
        // AlertDialog sets this flag when its own layout holds no text editor; clearing it lets
        // the temperature EditText in the custom view bring up the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

	/**
	 * @param ctx
	 * @param tv
	 * @param descrTextView 
	 */
	public final void showZodiacDialog(final Activity ctx, final TextView tv,
            final TextView descrTextView) {
        // Zodiac-year picker on the shared one-wheel layout, told apart from the constellation
        // picker only by its label. The wheel lists ZODIAC_YEARS and starts at the stored
        // current_year_index. Cancel and confirm get their own listeners, and a change listener
        // built with the wheel is added last.
        final View vw = ctx.getLayoutInflater().inflate(
                R.layout.common_date_pick_dialog, null);
        
        TextView labelTextView = (TextView) vw.findViewById(R.id.common_text_label);
        labelTextView.setText("属相");
        
        final Dialog yearDialog = new AlertDialog.Builder(ctx).create();
        
        final WheelView yearWheel = (WheelView) vw
                .findViewById(R.id.common_date_pick_year);
        yearWheel.setVisibleItems(5);
        yearWheel.setAdapter(new WheelAdapter(ZODIAC_YEARS)); // 设置属相数据
        
        // With no stored index the wheel starts at 0, the first label, which zodiacYears(2015,
        // ...) makes "羊 2015".
        yearWheel.setCurrentItem(PreferenceStore.getInstance().getInt(
                "current_year_index", 0));
        
        RelativeLayout cancelBtn = (RelativeLayout) vw
                .findViewById(R.id.common_date_pick_button_cancel);
        RelativeLayout submitBtn = (RelativeLayout) vw
                .findViewById(R.id.common_date_pick_button_submit);
        // 取消
        cancelBtn.setOnClickListener(new DismissClickListener(this, yearDialog));
        // 选择 取得属相
        submitBtn.setOnClickListener(new YearPickClickListener(this, yearWheel, tv, descrTextView,
                yearDialog));
        
        yearDialog.setCanceledOnTouchOutside(false);
        yearDialog.show();
        
        LayoutParams params = yearDialog.getWindow()
                .getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        yearDialog.getWindow().setAttributes(params);
        
        yearDialog.getWindow().setContentView(vw);
        yearDialog.getWindow().setGravity(Gravity.BOTTOM);
        // 加载动画
        yearDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        
        yearWheel.addChangingListener(new YearWheelListener(this, yearWheel));
    }
	
	/** 
	 * @param ctx
	 * @param defaultYear
	 * @param defaultMonth
	 * @param defaultDay
	 * @param lastPeriodTextView 
	 */
	public final void showLastPeriodDialog(final FragmentActivity ctx, int defaultYear,
            int defaultMonth,int defaultDay, final TextView lastPeriodTextView) {
        
        // Last-period date picker with year, month and day wheels. Positions saved in the
        // "Question" preferences under current_myear_index, current_mmonth_index and
        // current_mday_index take precedence over the defaults passed in. The wheels' final
        // positions are copied to the index fields before the buttons are wired.
        SharedPreferences preferences = ctx
                .getSharedPreferences("Question", FragmentActivity.MODE_PRIVATE);
        final View vw = ctx.getLayoutInflater().inflate(
                R.layout.indata_last_dialog, null);
        final Dialog lastPeriodDialog = new AlertDialog.Builder(ctx).create();
        
        TextView dateTextView = (TextView) vw.findViewById(R.id.indata_year);
        dateTextView.setText("最近月经开始时间");
        
        final WheelView yearWheel = (WheelView) vw
                .findViewById(R.id.indata_date_pick_year);
        // Eight labels ending at the current year, so position 7 is this year.
        String[] yearValues = recentYears(8);
        yearWheel.setVisibleItems(5);
        yearWheel.setAdapter(new WheelAdapter(yearValues)); // 设置年数据
        
        // Finds the position of defaultYear among the last 8 years; this year is the last. A year
        // outside them leaves yearIndex at its value from the previous call.
        for (int i = 0; i < 8; i++) {
            if ((defaultYear + "").equals(yearValues[i])) {
                this.yearIndex = i;
            }
        }
        
        // A saved year position wins; otherwise the position matched above is used.
        yearWheel.setCurrentItem(preferences.getInt("current_myear_index",
                this.yearIndex));
        
        final WheelView monthWheel = (WheelView) vw
                .findViewById(R.id.indata_date_pick_month);
        String[] monthValues = { "1", "2", "3", "4", "5", "6", "7", "8", "9",
                "10", "11", "12" };
        monthWheel.setVisibleItems(5);
        monthWheel.setAdapter(new WheelAdapter(monthValues)); // 设置月数据
        
        for (int i = 0; i < 12; i++) {
            if ((defaultMonth + "").equals(monthValues[i])) {
                this.monthIndex = defaultMonth;
            }
        }
        
        monthWheel.setCurrentItem(preferences.getInt("current_mmonth_index",
                defaultMonth));
        
        final WheelView dayWheel = (WheelView) vw
                .findViewById(R.id.indata_date_pick_day);
        String[] dayValues = { "1", "2", "3", "4", "5", "6", "7", "8", "9",
                "10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
                "20", "21", "22", "23", "24", "25", "26", "27", "28", "29",
                "30", "31" };
        dayWheel.setVisibleItems(5);
        dayWheel.setAdapter(new WheelAdapter(dayValues)); // 设置日数据
        for (int i = 0; i < 31; i++) {
            if ((defaultDay + "").equals(dayValues[i])) {
                this.dayIndex = i;
            }
        }
        // Without a saved position, defaultDay - 1 is used, so day 15 lands on position 14, whose
        // label is "15".
        dayWheel.setCurrentItem(preferences.getInt("current_mday_index",
                defaultDay - 1));
        // Confirming reads these indexes, so they start from what the wheels show.
        this.yearIndex = yearWheel.getCurrentItem();
        this.monthIndex = monthWheel.getCurrentItem();
        this.dayIndex = dayWheel.getCurrentItem();
        
        RelativeLayout cancelBtn = (RelativeLayout) vw
                .findViewById(R.id.cancel_btn);
        RelativeLayout submitBtn = (RelativeLayout) vw
                .findViewById(R.id.submit_btn);
        
        cancelBtn.setOnClickListener(new CloseDialogListener(this, lastPeriodDialog));
        // The confirm listener is handed the three label arrays, the preferences, the activity,
        // the target text view and the dialog.
        submitBtn.setOnClickListener(new DateConfirmListener(this, yearValues,  monthValues,
        		dayValues, lastPeriodTextView, preferences, ctx,lastPeriodDialog));
        
        lastPeriodDialog.setCanceledOnTouchOutside(false);
        lastPeriodDialog.show();
        LayoutParams params = lastPeriodDialog.getWindow()
                .getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT; // 设置对话框高度
        lastPeriodDialog.getWindow().setAttributes(params);
        
        lastPeriodDialog.getWindow().setContentView(vw);
        lastPeriodDialog.getWindow().setGravity(Gravity.BOTTOM);
        lastPeriodDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        
        // One listener object, built with all three wheels, is added to each of them.
        DateWheelListener wheelListener = new DateWheelListener(this, yearWheel, monthWheel, dayWheel);
        yearWheel.addChangingListener(wheelListener);
        monthWheel.addChangingListener(wheelListener);
        dayWheel.addChangingListener(wheelListener);
    }

	/**
	 * @param ctx
	 * @param mTitle
	 * @param messText 
	 */
	public final void showMessageDialog (final FragmentActivity ctx, String mTitle,String messText) {
        // Message dialog on alert_child_dialog: the title and text come from the arguments, and a
        // single button's listener also gets the message text. Unlike the pickers, it keeps the
        // default window size and position.
        final View vw = ctx.getLayoutInflater().inflate(
                R.layout.alert_child_dialog, null);
        
        final Dialog mDialog = new AlertDialog.Builder(ctx).create();
        TextView alertText = (TextView) vw.findViewById(R.id.alert_text);
        TextView titleText = (TextView) vw.findViewById(R.id.alert_title);
        alertText.setText(messText);
        titleText.setText(mTitle);
        RelativeLayout alertButton = (RelativeLayout) vw
                .findViewById(R.id.alert_cancel_btn);
        // 退出
        alertButton.setOnClickListener(new DismissRegisterListener (this, messText, mDialog));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // Set after show(), as in the other dialogs, so the custom layout replaces the alert's
        // own.
        mDialog.getWindow().setContentView(vw);
    }

	/**
	 * @param ctx
	 * @param mTitle
	 * @param messText
	 * @param submit 
	 */
	public final void showConfirmDialog (final FragmentActivity ctx, String mTitle,String messText, String submit) {
        // Same layout as showMessageDialog, with the button caption set from submit; its listener
        // gets the activity and the dialog instead of the text.
        final View vw = ctx.getLayoutInflater().inflate(
                R.layout.alert_child_dialog, null);
        
        final Dialog mDialog = new AlertDialog.Builder(ctx).create();
        TextView alertText = (TextView) vw.findViewById(R.id.alert_text);
        TextView titleText = (TextView) vw.findViewById(R.id.alert_title);
        RelativeLayout alertButton = (RelativeLayout) vw
                .findViewById(R.id.alert_cancel_btn);
        TextView clickText  = (TextView) vw.findViewById(R.id.alert_cancel_text);
        alertText.setText(messText);
        titleText.setText(mTitle);
        clickText.setText(submit);
        
        // 退出
        alertButton.setOnClickListener(new OpenPersonalFragmentListener(this, ctx, mDialog));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        mDialog.getWindow().setContentView(vw);
    }

	
	/** 
	 * @param ctx
	 * @param mTitle
	 * @param messText
	 * @param submit
	 * @param cancelTxt 
	 */
	public final void showPregnantKeyDialog (final FragmentActivity ctx, String mTitle,String messText,
            String submit, String cancelTxt, final TextView keyTextView) {
        // Shows a key with cancel and submit captions. The key is generated on the first call and
        // read from preferences afterwards, so it stays the same across calls.
        final View vw = ctx.getLayoutInflater().inflate(
                R.layout.alert_pregnantkey_dialog, null);
        
        final Dialog mDialog = new AlertDialog.Builder(ctx).create();
        TextView alertText = (TextView) vw.findViewById(R.id.alert_text);
        TextView titleText = (TextView) vw.findViewById(R.id.alert_title);
        TextView pregnantKeyTxt = (TextView) vw.findViewById(R.id.pregnant_key);
        
        // 判断有没有key，没有则生成，有就取出来
        if (PreferenceStore.getInstance().getStringWithDefault("pregnant_key", "").length() != 0) {
        	pregnantKey = PreferenceStore.getInstance().getStringWithDefault("pregnant_key", "");
        } else {
        	// A new key is the digits 101, then the current time passed through
        	// DateUtil.dayNumberOfMillis and formatted yyyyMMdd, then a whole number from 101 to
        	// 500. That last part comes from 101 + Math.random() * 400, which lies in [101, 501)
        	// before the cast, so the key is 14 characters in all.
        	pregnantKey = 101 + DateUtil.formatWithPattern(
                    DateUtil.dayNumberOfMillis(Calendar.getInstance()
                            .getTimeInMillis()), "yyyyMMdd")
                    + (int) (101 + Math.random() * 400);
            // Stored at once, so the next call takes the first branch.
            PreferenceStore.getInstance().putString("pregnant_key",
            		pregnantKey);
        }
        
        pregnantKeyTxt.setText(pregnantKey);
        alertText.setText(messText);
        titleText.setText(mTitle);
        RelativeLayout cancelBtn = (RelativeLayout) vw
                .findViewById(2131296922);
        RelativeLayout submitBtn = (RelativeLayout) vw
                .findViewById(2131296924);
        TextView cancelTextView = (TextView) vw.findViewById(R.id.text_cancel);
        TextView submitTextView = (TextView) vw.findViewById(R.id.text_submit);
        cancelTextView.setText(cancelTxt);
        submitTextView.setText(submit);
        // 退出
        cancelBtn.setOnClickListener(new DismissDialogListener(this, mDialog));
        // Besides the dialog, the submit listener gets the cancel caption, the activity and
        // keyTextView.
        submitBtn.setOnClickListener(new PregnancyResultClickListener(this, cancelTxt, mDialog, ctx, keyTextView));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        mDialog.getWindow().setContentView(vw);
    }
	
	/** 
	 * @param ctx
	 * @param starTextView
	 * @param descrTextView 
	 */
	public final void showStarDialog(final Activity ctx,
            final TextView starTextView, final TextView descrTextView) {
        // Constellation picker on the same one-wheel layout as the zodiac picker; it lists the 13
        // CONSTELLATIONS entries and starts from the stored current_star_index.
        final View vw = ctx.getLayoutInflater().inflate(
                R.layout.common_date_pick_dialog, null);
        
        TextView labelTextView = (TextView) vw.findViewById(R.id.common_text_label);
        labelTextView.setText("星座");
        
        final Dialog starDialog = new AlertDialog.Builder(ctx).create();
        
        final WheelView starWheel = (WheelView) vw
                .findViewById(R.id.common_date_pick_year);
        
        starWheel.setVisibleItems(5);
        starWheel.setAdapter(new WheelAdapter(CONSTELLATIONS)); // 设置星座数据
        
        starWheel.setCurrentItem(PreferenceStore.getInstance().getInt(
                "current_star_index", 2));
        
        // starIndex and starName are primed from the stored index before any scroll; that value
        // must lie in 0 to 12, or the lookup below throws ArrayIndexOutOfBoundsException.
        this.starIndex = PreferenceStore.getInstance().getInt(
                "current_star_index", 0);
        starName = CONSTELLATIONS[starIndex];
        
        RelativeLayout cancelBtn = (RelativeLayout) vw
                .findViewById(R.id.common_date_pick_button_cancel);
        RelativeLayout submitBtn = (RelativeLayout) vw
                .findViewById(R.id.common_date_pick_button_submit);
        
        // 取消
        cancelBtn.setOnClickListener(new CancelClickListener (this, starDialog));
        // 选择 取得星座
        submitBtn.setOnClickListener(new StarPickClickListener(this, starWheel, starTextView, descrTextView,
                starDialog));
        
        starDialog.setCanceledOnTouchOutside(false);
        starDialog.show();
        LayoutParams params = starDialog.getWindow()
                .getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        starDialog.getWindow().setAttributes(params);
        
        starDialog.getWindow().setContentView(vw);
        starDialog.getWindow().setGravity(Gravity.BOTTOM);
        // 动画显示
        starDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        // Added after show() and built with the wheel.
        starWheel.addChangingListener(new WheelChangeListener(this, starWheel));
    }
	
	/** 
	 * @param ctx
	 * @param firstYear
	 * @param firstMonth
	 * @param firstDay
	 * @param firstPeroidTextView 
	 */
	public final void showFirstPeriodDialog(
            final FragmentActivity ctx, final int firstYear,
            final int firstMonth, final int firstDay,
            final TextView firstPeroidTextView) {
        // First-period date picker on the last-period layout. Unlike showLastPeriodDialog, it
        // reads no saved positions: each wheel starts at the index field matched from firstYear,
        // firstMonth and firstDay. The confirm listener also gets the wheels and those original
        // values.
        final View vw = ctx.getLayoutInflater().inflate(
                R.layout.indata_last_dialog, null);
        final Dialog firstPeriodDialog = new AlertDialog.Builder(ctx).create();
        
        TextView dateTextView = (TextView) vw.findViewById(R.id.indata_year);
        dateTextView.setText("最早起始时间");
        
        final WheelView yearWheel = (WheelView) vw
                .findViewById(R.id.indata_date_pick_year);
        // The same eight years as the last-period picker, ending at the current year.
        String[] yearValues = recentYears(8);
        yearWheel.setVisibleItems(5);
        yearWheel.setAdapter(new WheelAdapter(yearValues)); // 设置年数据
        
        // A year outside the last 8 leaves firstYearIndex at its value from the previous call.
        for (int i = 0; i < 8; i++) {
            if ((firstYear + "").equals(yearValues[i])) {
            	this.firstYearIndex = i;
            }
        }
        
        yearWheel.setCurrentItem(this.firstYearIndex);
        
        final WheelView monthWheel = (WheelView) vw
                .findViewById(R.id.indata_date_pick_month);
        String[] monthValues = { "1", "2", "3", "4", "5", "6", "7", "8", "9",
                "10", "11", "12" };
        monthWheel.setVisibleItems(5);
        monthWheel.setAdapter(new WheelAdapter(monthValues)); // 设置月数据
        
        for (int i = 0; i < 12; i++) {
            if ((firstMonth + "").equals(monthValues[i])) {
            	this.firstMonthIndex = firstMonth;
            }
        }
        
        monthWheel.setCurrentItem(this.firstMonthIndex);
        
        final WheelView dayWheel = (WheelView) vw
                .findViewById(R.id.indata_date_pick_day);
        String[] dayValues = { "1", "2", "3", "4", "5", "6", "7", "8", "9",
                "10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
                "20", "21", "22", "23", "24", "25", "26", "27", "28", "29",
                "30", "31" };
        dayWheel.setVisibleItems(5);
        dayWheel.setAdapter(new WheelAdapter(dayValues)); // 设置日数据
        for (int i = 0; i < 31; i++) {
            if ((firstDay + "").equals(dayValues[i])) {
            	// Day 1 matches position 0 and day 31 matches position 30.
            	this.firstDayIndex = i;
            }
        }
        dayWheel.setCurrentItem(this.firstDayIndex);
        
        RelativeLayout cancelBtn = (RelativeLayout) vw
                .findViewById(R.id.cancel_btn);
        RelativeLayout submitBtn = (RelativeLayout) vw
                .findViewById(R.id.submit_btn);
        
        cancelBtn.setOnClickListener(new CancelDialogListener (this, firstPeriodDialog));
        
        // Labels, wheels, the passed-in date, the activity, the target view and the dialog all go
        // to the confirm listener.
        submitBtn.setOnClickListener(new DateSelectListener(this, yearValues, yearWheel,
        		monthValues, monthWheel, dayValues, dayWheel, firstYear, firstMonth, firstDay,
        		ctx, firstPeroidTextView, firstPeriodDialog));
        
        firstPeriodDialog.setCanceledOnTouchOutside(false);
        firstPeriodDialog.show();
        LayoutParams params = firstPeriodDialog.getWindow()
                .getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT; // 设置对话框高度
        firstPeriodDialog.getWindow().setAttributes(params);
        
        firstPeriodDialog.getWindow().setContentView(vw);
        // 调整位置
        firstPeriodDialog.getWindow().setGravity(Gravity.BOTTOM);
        // 动画显示
        firstPeriodDialog.getWindow()
                .setWindowAnimations(R.style.DialogAnimation);
        
        WheelsChangeListener wheelListener = new WheelsChangeListener(this, yearWheel, monthWheel, dayWheel);
        yearWheel.addChangingListener(wheelListener);
        monthWheel.addChangingListener(wheelListener);
        dayWheel.addChangingListener(wheelListener);
        
    }

	/** The count years up to this one, oldest first, as wheel labels. */
	static String[] recentYears(int count) {
		// Labels start at last - count + 1: for count 8 and current year Y, position 0 is Y - 7
		// and position 7 is Y. A count of 0 gives an empty array.
		int last = Calendar.getInstance().get(Calendar.YEAR);
		String[] years = new String[count];
		for (int i = 0; i < count; i++) {
			years[i] = String.valueOf(last - count + 1 + i);
		}
		return years;
	}

	/** Labels "生肖 year" from first to last. */
	static String[] zodiacYears(int first, int last) {
		// One label per year with both ends included, so (2015, 2020) gives six; a last below
		// first - 1 makes a negative size and throws.
		String[] years = new String[last - first + 1];
		for (int i = 0; i < years.length; i++) {
			// (year - 4) % 12 picks the animal and puts 鼠 on years where year - 4 is a multiple of
			// 12. For example, 2015 gives 2011 % 12 = 7, which is 羊, and 2020 gives 0, which is 鼠.
			years[i] = "鼠牛虎兔龙蛇马羊猴鸡狗猪".charAt((first + i - 4) % 12) + " " + (first + i);
		}
		return years;
	}

	/** 
	 * @param v 
	 */
	@Override
	public final void onClick(View v) {
	 	// 体温
		// Both buttons do nothing while the field holds no number: empty, or a lone "." (the field
		// takes digits and one point).
		if (!temperatureInput.getText().toString().matches(".*\\d.*")) {
			return;
		}
        // Other ids fall through the switch and change nothing.
        switch (v.getId()) {
            case R.id.indata_button_temprature_add:
			// Adds 0.01 through DecimalCalc and turns the result back into text.
			Double a = Double.parseDouble(temperatureInput.getText()
                    .toString());
			String str = String.valueOf(DecimalCalc.add(a, .01));
            // The part from the decimal point decides padding. If the sum prints as "36.5", last
            // is ".5", shorter than 3, so "36.50" is shown; "36.51" gives ".51" and is kept.
            String last = str.substring(str.indexOf("."));
            if (last.length() < 3) {
                temperatureInput.setText(str + "0");
            } else {
                temperatureInput.setText(str);
            }
	       break;
	    		
            case R.id.indata_button_temprature_minus:
	       Double b = Double.parseDouble(temperatureInput.getText()
	               .toString());
	       // Same as the add case with 0.01 subtracted; a result printing as "36.6" is shown as
	       // "36.60".
	       String another = String
	               .valueOf(DecimalCalc.subtract(b, .01));
	       String otherLast = another.substring(another.indexOf("."));
	       if (otherLast.length() < 3) {
	           temperatureInput.setText(another + "0");
	       } else {
	           temperatureInput.setText(another);
	       }
	       break;
        	}
        }
}
