/*
 * Builds a home-page card for one day that shows its date, year and weekday, the cycle stage from
 * that day's record, and up to six photos with the time each was taken. The photos are files in a
 * folder for that day under AppEnvironment.dataDir. The constructor works out the calendar and the
 * folder key from a day number. createView inflates the layout and fills the static view arrays,
 * so it must run before bindData, which writes into those views. Each photo's file name holds
 * epoch milliseconds before its first dot, and that value is shown as hour:minute.
 */
package com.veltadex.pregnant.views.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.env.AppEnvironment;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.util.DateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class DayPhotoCard {
  /**
   * Resource ids of the six time labels, matched by index with photoIds.
   */
  private static Integer[] timeIds;
  private View rootView;
  private Context context;

  private TextView dateText;
  private TextView yearText;
  private TextView stageText;
  private static ImageView[] photoViews;
  private static Integer[] photoIds;
  /**
   * Static arrays are filled by createView and read by bindData, so bindData needs a prior
   * createView call.
   */
  private static TextView[] timeTexts;

  private int dayNumber;
  /**
   * Folder name for the day in the form year-month-day, with no zero padding.
   */
  private String dateKey;
  private Calendar calendar;

  static {
    DayPhotoCard.photoIds = new Integer[] { 2131296726, 2131296730, 2131296734, 2131296738, 2131296742, 2131296746 };
    DayPhotoCard.timeIds = new Integer[] { 2131296725, 2131296729, 2131296733, 2131296737, 2131296741, 2131296745 };
  }

  public DayPhotoCard(final Context context, final int dayNumber) {
    super();
    this.dayNumber = dayNumber;
    this.context = context;
    this.calendar = DateUtil.calendarFromDayNumber(this.dayNumber);
    // Calendar.MONTH is zero-based, hence the +1; month index 2 and day 5 give a key ending in
    // "-3-5".
    this.dateKey = this.calendar.get(Calendar.YEAR) + "-" + (1 + this.calendar.get(Calendar.MONTH)) + "-" + this.calendar.get(Calendar.DAY_OF_MONTH);
  }

  /**
   * Returns each file name in the day's folder, cut at its first dot. A missing folder is created
   * and gives an empty list. A name with no dot makes indexOf return -1 and substring throw.
   */
  private static List listNames(final String s) {
    final String string = AppEnvironment.dataDir + s + "/";
    final File file = new File(string);
    final ArrayList<String> list = new ArrayList<String>();
    if (!file.exists()) {
      file.mkdirs();
    }
    else {
      for (int i = 0; i < file.list().length; ++i) {
        list.add(file.list()[i].substring(0, file.list()[i].indexOf(".")));
      }
    }
    return list;
  }

  /**
   * Decodes every file in the day's folder into a Bitmap, in directory listing order; a missing
   * folder is created and gives an empty list.
   */
  private static List loadBitmaps(final String s) {
    final String string = AppEnvironment.dataDir + s + "/";
    final ArrayList<Bitmap> list = new ArrayList<Bitmap>();
    final File file = new File(string);
    if (!file.exists()) {
      file.mkdirs();
    }
    else {
      for (int i = 0; i < file.list().length; ++i) {
        final String photoPath = string + file.list()[i];
        final File photoFile = new File(photoPath);
        if (photoFile.exists()) {
          list.add(BitmapFactory.decodeFile(photoPath));
        }
      }
    }
    return list;
  }

  /**
   * Inflates the card and caches its views; call this before bindData.
   */
  public final View createView() {
    this.rootView = View.inflate(this.context, R.layout.view_home_page_day_photo, null);
    DayPhotoCard.timeTexts = new TextView[6];
    DayPhotoCard.photoViews = new ImageView[6];
    for (int i = 0; i < 6; ++i) {
      DayPhotoCard.timeTexts[i] = (TextView) this.rootView.findViewById(DayPhotoCard.timeIds[i]);
      DayPhotoCard.photoViews[i] = (ImageView) this.rootView.findViewById(DayPhotoCard.photoIds[i]);
    }
    this.dateText = (TextView) this.rootView.findViewById(2131296721);
    (this.stageText = (TextView) this.rootView.findViewById(2131296722)).setText("");
    this.yearText = (TextView) this.rootView.findViewById(2131296720);
    return this.rootView;
  }

  public final void bindData() {
    final int countPhotos = this.countPhotos();
    this.dateText.setText(1 + this.calendar.get(Calendar.MONTH) + "." + this.calendar.get(Calendar.DAY_OF_MONTH));
    this.yearText.setText(this.calendar.get(Calendar.YEAR) + "年 " + DateUtil.weekdayName(this.calendar.get(Calendar.DAY_OF_WEEK)));
    final TableRow recordByDays = CycleRecordStore.getRecordByDays(this.dayNumber);
    // Only stage values "1", "2" and "3" set a label (menstrual, safe and fertile period); any
    // other value leaves it blank.
    if (recordByDays != null) {
      final String value = recordByDays.getValue("stage");
      if ("1".equals(value)) {
        this.stageText.setText("月经期");
      }
      else if ("2".equals(value)) {
        this.stageText.setText("安全期");
      }
      else if ("3".equals(value)) {
        this.stageText.setText("宜孕期");
      }
    }
    // Every time label first reads "no photo yet", and labels for the photos found are then
    // overwritten.
    for (int i = 0; i < 6; ++i) {
      DayPhotoCard.timeTexts[i].setText("暂无照片");
    }
    final List loadBitmaps = loadBitmaps(this.dateKey);
    final List listNames = listNames(this.dateKey);
    int n = 0;
    // Bitmap j and file name j are paired by index, and the name is parsed as epoch milliseconds
    // for the time label.
    for (int j = 0; j < countPhotos; ++j) {
      this.rootView.findViewById(DayPhotoCard.photoIds[j]).setVisibility(View.VISIBLE);
      ((ImageView) this.rootView.findViewById(DayPhotoCard.photoIds[j])).setImageBitmap((Bitmap) loadBitmaps.get(j));
      final long longValue = Long.parseLong((String) listNames.get(j));
      final Calendar instance = Calendar.getInstance();
      instance.setTimeInMillis(longValue);
      final int hour = instance.get(Calendar.HOUR_OF_DAY);
      final int minute = instance.get(Calendar.MINUTE);
      final StringBuilder append = new StringBuilder().append(hour).append(":");
      String s;
      // Minutes below 10 get a leading zero, so 9 h 5 min shows as 9:05; the hour is not padded.
      if (minute < 10) {
        s = "0" + minute;
      }
      else {
        s = String.valueOf(minute);
      }
      DayPhotoCard.timeTexts[n++].setText(append.append(s).toString());
    }
  }

  /**
   * Counts the entries in the day's folder; a missing folder is created and the count is 0.
   */
  public final int countPhotos() {
    final File file = new File(AppEnvironment.dataDir + this.dateKey + "/");
    int length = 0;
    if (!file.exists()) {
      file.mkdirs();
    }
    else {
      length = file.list().length;
    }
    return length;
  }
}
