/*
 * Collects age, menarche age, cycle length, period days and last period start date, checks them,
 * then saves them on a worker thread. onCreateView binds the views, sets today as the default
 * date, attaches a MenstrualTextWatcher to each number field and creates SyncResultHandler. The
 * save click runs the checks in order and stops at the first failure with a dialog. Otherwise it
 * shows a progress popup and starts SaveRunnable, which reads the fields and posts message 1 to
 * syncHandler. The handler then dismisses the popup and leaves the page. The submitting flag is
 * checked before a save starts and cleared by SyncResultHandler.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.RecordDialogs;

import java.util.Calendar;

/**
 * 月经信息.
 * 
 * @file MenstrualInfoFragment.java
 *
 */
public class MenstrualInfoFragment extends Fragment implements View.OnClickListener {

  @SuppressWarnings("unused")
  private final int mode;

  View rootView;
  EditText menarcheAgeInput;
  EditText cycleLengthInput;
  EditText periodDaysInput;

  EditText ageInput;
  TextView lastPeriodDateView;

  TextView ageHint;
  TextView menarcheHint;
  TextView cycleHint;
  TextView periodHint;

  /**
   * Holds the date handed to the last-period dialog. month is zero-based, as Calendar returns it,
   * so it is displayed with 1 added.
   */
  int year = 0;
  int month = 0;
  int day = 0;

  private RelativeLayout periodLayout;

  private ImageView backButton;

  static final String TAG = MenstrualInfoFragment.class.getSimpleName();

  boolean submitting = false;

  PopupWindow progressPopup;

  private View progressView;

  /**
   * Created in onCreateView, which runs on the main thread, so this Handler is bound to the main
   * looper and SaveRunnable can post to it from its worker thread.
   */
  Handler syncHandler;

  public MenstrualInfoFragment() {
    this(1);
  }

  /**
   * The argument is not stored; mode is set to 1 whatever value is passed.
   */
  public MenstrualInfoFragment(final int aMode) {
    super();

    this.mode = 1;
  }

  private RelativeLayout submitLayout;
  /**
   * A non-zero value keeps the last-period row visible. It starts at 1 and is read only in
   * onCreateView.
   */
  private int periodVisibility = 1;

  /**
   * 显示同步中遮罩.
   */
  private void showProgress() {

    // Builds the progress popup and centres it over rootView, so rootView must already be inflated
    // before this is called.
    try {
      progressView = LayoutInflater.from(getActivity()).inflate(R.layout.progresspopup, null);
    } catch (Exception e) { }

    progressPopup = new PopupWindow(progressView,
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

    final TextView label = (TextView) progressView
        .findViewById(R.id.progresspopup_label);
    label.setText(" 数据同步中... ");

    progressPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    progressPopup.setOutsideTouchable(false);
    progressPopup.setAnimationStyle(android.R.style.Widget_ProgressBar);
    // update() pushes the outside-touch and animation settings, made after the popup was shown, to
    // the window already on screen.
    progressPopup.update();
    progressPopup.setTouchable(true);
    progressPopup.setFocusable(true);
  }

  /**
   * 编辑框输入监听.
   * @param view 编辑文本框
   */
    
    private void watchInput(final EditText view) {

        // Each field gets its own watcher. The watcher compares its field with the fragment's four
        // inputs to decide which hint to reveal.
        final TextWatcher watcher = new MenstrualTextWatcher(this, view);

        view.addTextChangedListener(watcher);

    }

  @Override
  public void onClick(final View view) {

    // The first case uses the same id that onCreateView looks up as backButton, and it pops one
    // back stack entry.
    switch (view.getId()) {
    case 2131296858:
    	getActivity().getSupportFragmentManager().popBackStack();
      break;

    case R.id.menstrual_info_age_edittext:
    {
      // Focus is turned back on here because opening the date dialog turns off the age field's
      // focusability.
      this.ageInput.setFocusable(true);
      this.ageInput.setFocusableInTouchMode(true);
      this.ageInput.requestFocus();
    }
      break;

    case R.id.menstrual_info_period_layout:
    {
      // The age field gives up focus before the dialog opens. The stored year, month and day and
      // lastPeriodDateView are then passed to the dialog.
      this.ageInput.setFocusable(false);
      RecordDialogs t = new RecordDialogs();
      t.showLastPeriodDialog(this.getActivity(), this.year, this.month,
          this.day, this.lastPeriodDateView);
    }
      break;

    case R.id.menstrual_info_save_layout:
    {
      // Checks run in order and only the first failure is reported: empty fields first, then age
      // 10–120, menarche age 7–30, cycle 7–90 and period days 1–20. The last check requires period
      // days to be less than the cycle. Example: age 25, menarche 13, cycle 28 and period 30 pass
      // the empty, age, menarche and cycle checks, then fail because 30 is over 20.
      if (this.ageInput.getText().toString().length() == 0
          || this.menarcheAgeInput.getText().toString().length() == 0
          || this.cycleLengthInput.getText().toString().length() == 0
          || this.periodDaysInput.getText().toString().length() == 0) {
        
        final RecordDialogs t = new RecordDialogs();
        t.showMessageDialog(this.getActivity(), "内容填写不完整哦",
            "错误提示");
      } else if (Integer.parseInt(ageInput.getText().toString()) < 10
          || Integer.parseInt(ageInput.getText().toString()) > 120) {
        
        final RecordDialogs t = new RecordDialogs();
        t.showMessageDialog(this.getActivity(), "您年龄不在合理区间哦",
            "错误提示");
      } else if (Integer.parseInt(menarcheAgeInput.getText().toString()) < 7
          || Integer.parseInt(menarcheAgeInput.getText().toString()) > 30) {
        
        final RecordDialogs t = new RecordDialogs();
        t.showMessageDialog(this.getActivity(), "您的初潮年龄不在合理区间哦",
            "错误提示");
      } else if (Integer.parseInt(cycleLengthInput.getText().toString()) < 7
          || Integer.parseInt(cycleLengthInput.getText().toString()) > 90) {
        
        final RecordDialogs t = new RecordDialogs();
        t.showMessageDialog(this.getActivity(), "您的月经周期不在合理区间哦",
            "错误提示");
      } else if (Integer.parseInt(periodDaysInput.getText().toString()) <= 0
          || Integer.parseInt(periodDaysInput.getText().toString()) > 20) {
        
        final RecordDialogs t = new RecordDialogs();
        t.showMessageDialog(this.getActivity(), "您的月经天数不在合理区间哦",
            "错误提示");
      } else if (ageInput.getText().toString().length() !=0 && menarcheAgeInput.getText().toString().length() != 0
          && cycleLengthInput.getText().toString().length() != 0 && periodDaysInput.getText().toString().length() != 0
          &&Integer.parseInt(periodDaysInput.getText().toString()) >= Integer.parseInt(cycleLengthInput.getText().toString())) {
    	  final RecordDialogs t = new RecordDialogs();
          t.showMessageDialog(this.getActivity(), "您的月经天数不能大于等于周期天数哦",
              "错误提示");
      }else {
        // The popup is created before the thread starts, so it already exists when
        // SyncResultHandler dismisses it.
        if (!this.submitting) {
          this.showProgress();
          new Thread(new SaveRunnable(this)).start();
        }
      }

    }

    default:
      break;
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater,
      final ViewGroup container, final Bundle savedInstanceState) {

    // With attachToRoot false, container only supplies layout params, and the fragment manager
    // adds the view itself.
    this.rootView = inflater.inflate(R.layout.menstrualinfo_page,
        container, false);

    // MenstrualTouchListener consumes every touch on the root, so touches do not reach views
    // behind this page.
    this.rootView.setOnTouchListener(new MenstrualTouchListener(this));

    this.backButton = (ImageView) this.rootView
        .findViewById(2131296858);

    this.ageInput = (EditText) this.rootView
        .findViewById(R.id.menstrual_info_age_edittext);
    this.ageInput.setOnClickListener(this);

    this.periodLayout = (RelativeLayout) this.rootView
        .findViewById(R.id.menstrual_info_period_layout);
    this.menarcheAgeInput = (EditText) this.rootView
        .findViewById(R.id.menstrual_info_menarche_age_edittext);
    this.cycleLengthInput = (EditText) this.rootView
        .findViewById(R.id.menstrual_info_period_length_edittext);
    this.periodDaysInput = (EditText) this.rootView
        .findViewById(R.id.menstrual_info_period_days_edittext);

     // periodVisibility is still at its initial 1 here, so the last-period row is shown.
     if (this.periodVisibility == 0) {
     this.periodLayout.setVisibility(View.GONE);
     } else {
     this.periodLayout.setVisibility(View.VISIBLE);
     }

    this.submitLayout = (RelativeLayout) this.rootView
        .findViewById(R.id.menstrual_info_save_layout);

    this.backButton.setOnClickListener(this);
    this.submitLayout.setOnClickListener(this);
    this.periodLayout.setOnClickListener(this);

    this.lastPeriodDateView = (TextView) this.rootView
        .findViewById(R.id.menstrual_info_period_textview);

    // The last-period date defaults to today in the form year年month月day日. SaveRunnable later
    // parses this same text with a matching pattern, so the two formats must stay in step.
    final long now = System.currentTimeMillis();
    final Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(now);

    this.year = calendar.get(Calendar.YEAR);
    this.month = calendar.get(Calendar.MONTH);
    this.day = calendar.get(Calendar.DAY_OF_MONTH);

    // Example: a Calendar month of 0 and day 5 in year Y displays as Y年1月5日.
    this.lastPeriodDateView.setText(this.year + "年" + (this.month + 1) + "月"
        + this.day + "日");

    this.ageHint = (TextView) this.rootView
        .findViewById(R.id.menstrual_info_age_hint);
    this.menarcheHint = (TextView) this.rootView
        .findViewById(R.id.menstrual_info_menarche_age_hint);
    this.cycleHint = (TextView) this.rootView
        .findViewById(R.id.menstrual_info_period_length_hint);
    this.periodHint = (TextView) this.rootView
        .findViewById(R.id.menstrual_info_period_days_hint);

    // At first, hints are shown only for fields that already contain text. From then on the
    // watchers attached below reveal them as the user types.
    if (this.ageInput.getText().toString().length() != 0) {
      this.ageHint.setVisibility(View.VISIBLE);
    }

    if (this.menarcheAgeInput.getText().toString().length() != 0) {
      this.menarcheHint.setVisibility(View.VISIBLE);
    }

    if (this.cycleLengthInput.getText().toString().length() != 0) {
      this.cycleHint.setVisibility(View.VISIBLE);
    }

    if (this.periodDaysInput.getText().toString().length() != 0) {
      this.periodHint.setVisibility(View.VISIBLE);
    }

    this.watchInput(this.ageInput);
    this.watchInput(this.menarcheAgeInput);
    this.watchInput(this.cycleLengthInput);
    this.watchInput(this.periodDaysInput);

    // Must be created before any save can start, because SaveRunnable posts its completion message
    // to this handler.
    this.syncHandler = new SyncResultHandler(this);

    return this.rootView;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Umeng records this page under the name "person" between onResume and onPause.
    MobclickAgent.onPageStart("person");
  }

  @Override
  public void onPause() {
    super.onPause();

    MobclickAgent.onPageEnd("person");
  }

}//end of class MenstrualInfoFragment
