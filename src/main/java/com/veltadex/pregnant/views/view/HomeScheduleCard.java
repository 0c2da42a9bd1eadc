/*
 * Home-page cycle card that inflates its layout and wires a horizontal ScheduleListView of day
 * items to a ScheduleAdapter. It also shows the predicted next period and whether today has been
 * recorded, and opens fragments when its balloons are tapped. Day records load on a background
 * thread (InitRecordsTask or ReloadRecordsTask), which fills the package-private records and
 * todayIndex fields and then messages UpdateHandler, registered as "fragment_home", to bind them
 * on the main thread. Helper listener classes in this package read and write the card's
 * package-private fields directly.
 */
package com.veltadex.pregnant.views.view;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.env.AppEnvironment;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.util.AnalyticsHelper;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.util.HandlerRegistry;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.views.fragments.home.AboutUsFragment;
import com.veltadex.pregnant.views.fragments.home.TodayRecordFragment;
import com.veltadex.pregnant.views.view.calendar.CalendarItem;
import com.veltadex.pregnant.views.view.schedule.ScheduleAdapter;
import com.veltadex.pregnant.views.view.schedule.ScheduleListView;

import java.util.ArrayList;

/**
 * 首页周期卡片
 */
public class HomeScheduleCard implements OnClickListener {
  static final String TAG = HomeScheduleCard.class.getSimpleName();

  FragmentActivity activity;

  private View cardView;
  private TextView titleText;
  ImageView backToTodayButton;
  ScheduleAdapter scheduleAdapter;
  ScheduleListView scheduleList;
  private ListView listView;
  ImageView stageIconOne;
  ImageView stageIconTwo;
  ImageView stageIconThree;
  private TextView predictionText;
  Handler handler;
  /**
   * Set by UpdateHandler after a reload; message 1000 clears it and triggers one extra relayout.
   */
  boolean scrollPending;

  private TextView summaryText;
  /**
   * Row holding "title" and "summary", shown on the card and used for sharing; null until setTopic
   * is called.
   */
  TableRow topic;
  private final int stateOne = 1;
  private final int stateTwo = 2;
  /**
   * List of CalendarItem objects in ascending day order; null until the first load task replaces
   * it.
   */
  ArrayList records;
  /**
   * Position of today's row in records, used to compute the list's start position.
   */
  int todayIndex;
  /**
   * Set by message 5003 and cleared once a 5002 message triggers a reload.
   */
  boolean needRefresh;

  public HomeScheduleCard(FragmentActivity activity, ListView listView) {
    this.activity = activity;
    this.listView = listView;

    cardView = View.inflate(this.activity, R.layout.view_home_card_schedule, null);
    predictionText = (TextView) cardView.findViewById(R.id.text_prediction);
    titleText = (TextView) cardView.findViewById(R.id.text_home_card_title);
    summaryText = (TextView) cardView.findViewById(R.id.text_home_card_content);
    stageIconOne = (ImageView) cardView.findViewById(R.id.image_stage_icon_one);
    stageIconTwo = (ImageView) cardView.findViewById(R.id.image_stage_icon_two);
    stageIconThree = (ImageView) cardView.findViewById(R.id.image_stage_icon_three);
    backToTodayButton = (ImageView) cardView.findViewById(R.id.image_schedule_back_to_today);
    backToTodayButton.setOnClickListener(new TodayClickListener(this));

    cardView.findViewById(R.id.ll_about_balloon).setOnClickListener(this);

    // 今日记录
    cardView.findViewById(R.id.ll_today_balloon).setOnClickListener(this);
    cardView.findViewById(R.id.ll_share).setOnClickListener(new ShareClickListener(this));

    scrollPending = false;

    handler = new UpdateHandler(this);
    // Registering by name lets other code post 5002, 5003 and 1000 messages to this card.
    HandlerRegistry.register("fragment_home", handler);

    scheduleList = (ScheduleListView) cardView.findViewById(R.id.calendar_schedule_top_collection);
    Logger.logInfo(TAG, " childwidth >> "
        + this.activity.getResources().getDimension(R.dimen.calendar_item_with_height));
    // The item width comes from a dimension resource and is truncated to whole pixels.
    scheduleList
        .setItemWidth((int) this.activity.getResources().getDimension(R.dimen.calendar_item_with_height));
    scheduleList.setListView(this.listView);

    scheduleAdapter = new ScheduleAdapter(this.activity);
    scheduleList.bindAdapter(scheduleAdapter);
    // The adapter and list hold references to each other.
    scheduleAdapter.setScheduleList(scheduleList);

    scheduleList.setScrollStateListener(new ScrollStateListener(this));

    scheduleList.setPageListener(new SelectionListener(this));

    scheduleList.setOnItemClickListener(new ItemClickListener(this));

    // Prediction text and today's state are filled at once; the list stays empty until
    // loadRecordsIfEmpty runs a load.
    updatePredictionText();
    updateTodayRecord();

  }

  public final View getView() {
    return cardView;
  }

  /**
   * topic must be non-null, since it is logged through toJson before it is stored.
   */
  public final void setTopic(TableRow topic) {
    Logger.logInfo(TAG, " topic  >> " + topic.toJson());
    this.topic = topic;
    titleText.setText(topic.getValue("title"));
    summaryText.setText(topic.getValue("summary"));
  }

  /**
   * 更新今日记录的状态
   */
  public final void updateTodayRecord() {
    // With no record for today, the balloon keeps its current look.
    TableRow recordByDays = CycleRecordStore.getRecordByDays(DateUtil.currentDayNumber());
    if (recordByDays == null) {
      Logger.logInfo(TAG, "recordByDays is null");
      return;
    }
    Logger.logInfo(TAG, "recordByDays " + recordByDays.toJson());
    String isRecord = recordByDays.getValue("isrecord");

    // Only "1" switches the balloon to the recorded background and the text "recorded today"; no
    // branch switches it back.
    if ("1".equals(isRecord)) {
      cardView.findViewById(R.id.ll_today_balloon).setBackgroundResource(R.drawable.icon_glow_sleep_bg);
      cardView.findViewById(R.id.ll_today_balloon).findViewById(R.id.fl_floating_icon)
          .setBackgroundResource(R.drawable.icon_glow_bg_achievement);
      ((TextView) cardView.findViewById(R.id.ll_today_balloon).findViewById(R.id.tv_balloon_today))
          .setText("今日已记录");
    }
  }

  /**
   * Starts the initial load only while records is still null.
   */
  public final void loadRecordsIfEmpty() {
    if (records == null) {
      new Thread(new InitRecordsTask(this)).start();
    }
  }

  /**
   * 更新预测text方法
   */
  public final void updatePredictionText() {
    // Formats the next expected period date as yyyy.MM.dd.
    String predictDateString = DateUtil.formatWithPattern(CycleRecordStore.getNextPeriodFromToday(),
        "yyyy.MM.dd");
    predictionText.setText("预测下次月经在" + predictDateString + "到来");
  }

  protected final void scrollToToday() {
    // Screens 1080 pixels wide scroll to two items past the first visible one; other widths scroll
    // to the first visible item.
    if (AppEnvironment.getInstance().getDeviceInfo().screenWidth == 1080) {
      scheduleList.smoothScrollToPosition(scheduleList.getFirstVisiblePosition() + 2);
    } else {
      scheduleList.smoothScrollToPosition(scheduleList.getFirstVisiblePosition());
    }
  }

  @Override
  public void onClick(View v) {
    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(
        R.anim.almanac_slide_in_left, R.anim.almanac_slide_out_left, R.anim.almanac_slide_in_right,
        R.anim.almanac_slide_out_right);

    switch (v.getId()) {
      case R.id.ll_today_balloon:
        AnalyticsHelper.trackEvent(activity, "home_to_today_record");
        // The today-record screen is opened with a new, empty CalendarItem.
        transaction.replace(R.id.fl_app_container, new TodayRecordFragment(new CalendarItem()));
        break;
      case R.id.ll_about_balloon:
        transaction.replace(R.id.fl_app_container, new AboutUsFragment());
        break;

      default:
        break;
    }
    // Adding to the back stack lets Back return to the home card.
    transaction.addToBackStack(null).commit();
  }
}
