/*
 * Screen for entering profile data, with the last-period date row shown: onCreateView prefills the
 * four inputs from PreferenceStore with the cursor at their end, sets dateText to today, and wires
 * hints, FieldWatcher instances and syncHandler. After onClick's checks pass, SyncRunnable runs on
 * a new thread, reads the inputs and dateText, and posts code 1 to syncHandler. SyncHandler then
 * clears syncing, closes the popup, opens RootActivity and finishes the current activity. The
 * package-private fields are the state shared with those helpers, and the views among them are set
 * in onCreateView.
 */
package com.veltadex.pregnant.views.fragments.person;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.PreferenceStore;
import com.veltadex.pregnant.util.RecordDialogs;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class PeriodInfoFragment  extends Fragment implements OnClickListener{

	/**
	 * Package-visible so SyncRunnable can tag its log line with it.
	 */
	static final String TAG = PeriodInfoFragment.class.getSimpleName();
	
	/**
	 * Always 1; neither constructor keeps its argument.
	 */
	private final int type;

    private ImageView backButton;
    EditText nowAgeInput;
    EditText chuchaoAgeInput;
    EditText cycleInput;
    EditText menstruationDaysInput;
    /**
     * Package-visible because SyncRunnable reads the chosen last-period date from it.
     */
    TextView dateText;
    private RelativeLayout datePickerLayout;
    private RelativeLayout submitLayout;
    
    /**
     * Set to 1 by the constructor, so onCreateView shows the date row on this screen.
     */
    private int datePickerVisible;
    TextView nowAgeHint;
    TextView chuchaoHint;
    TextView cycleHint;
    TextView daysHint;
	View rootView;
	
	/**
	 * Tested before SyncRunnable is started; SyncHandler resets it to false.
	 */
	boolean syncing = false;
	PopupWindow progressPopup;
	/**
	 * Bound to the UI thread in onCreateView; SyncRunnable posts to it from its worker thread.
	 */
	Handler syncHandler;
	private View progressView;
	
	
	/**
	 * Used when the system re-creates the screen; the same as any other call.
	 */
	public PeriodInfoFragment() {
		this(1);
	}

	/**
	 *  The argument is ignored.
	 */
	public PeriodInfoFragment(int type) {
		this.type = 1;
		this.datePickerVisible = 1;
	}
	
	/**
	 * Same popup as the edit screen; it needs rootView from onCreateView as its anchor and is
	 * called on the UI thread from onClick.
	 */
	private void showSyncPopup() {
        try {
            progressView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_add, null);
        }
        catch (Exception e) {
        }
        
        progressPopup = new PopupWindow(progressView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
        
        TextView tx = (TextView)progressView.findViewById(R.id.pro_text);
        tx.setText(" 数据同步中... ");
        
        progressPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        // 触摸其它区域，是否自动关闭
        progressPopup.setOutsideTouchable(false);
        progressPopup.setAnimationStyle(android.R.style.Widget_ProgressBar);
        progressPopup.update();
        progressPopup.setTouchable(true);
        // 获得焦点
        progressPopup.setFocusable(true);
    }
	
	
	/**
	 * Filled with today in onCreateView and handed to the last-period dialog; month keeps
	 * Calendar's zero-based value.
	 */
	int year=0;
    int month=0;
    int day=0;
	
    private void watchInput(EditText input) {
    	
    	// Each input gets its own FieldWatcher, which tells the fields apart by the reference
    	// passed here.
    	input.addTextChangedListener(new FieldWatcher(this, input));
    	
    	
    }

	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.back:
			// Back only pops the fragment back stack; nothing is saved.
			getActivity().getSupportFragmentManager().popBackStack();
			break;
		case R.id.now_age_input:
			nowAgeInput.setFocusable(true); 
			nowAgeInput.setFocusableInTouchMode(true); 
			nowAgeInput.requestFocus(); 
			break;
		case R.id.rl_2:
            // The age field loses focusability while the date dialog is in use; its own click
            // branch restores it.
            nowAgeInput.setFocusable(false);
            // dateText is the view holding the date that SyncRunnable later reads.
            new RecordDialogs().showLastPeriodDialog(getActivity(), year, month, day, dateText);
			break;
		case R.id.rl_next:
			
			
			// Same checks in the same order as the edit screen: each failure shows a message and
			// breaks out of the switch before any save. Example: age 9 fails the first range check
			// even when every other field is valid.
			if(nowAgeInput.getText().toString().length() == 0 || chuchaoAgeInput.getText().toString().length() == 0
					|| cycleInput.getText().toString().length() == 0 || menstruationDaysInput.getText().toString().length() == 0) {
				
				new RecordDialogs().showMessageDialog(getActivity(), "内容填写不完整哦", "错误提示");
				
				break;
			}
			else if (Integer.parseInt(nowAgeInput.getText().toString()) < 10 
					|| Integer.parseInt(nowAgeInput.getText().toString()) > 120) {
				new RecordDialogs().showMessageDialog(getActivity(), "您年龄不在合理区间哦", "错误提示");
				
				break;
			}
			else if (Integer.parseInt(chuchaoAgeInput.getText().toString()) < 7 
					|| Integer.parseInt(chuchaoAgeInput.getText().toString()) > 30) {
				new RecordDialogs().showMessageDialog(getActivity(), "您的初潮年龄不在合理区间哦", "错误提示");
				
				break;
			}
			else if (Integer.parseInt(cycleInput.getText().toString()) < 7 
					|| Integer.parseInt(cycleInput.getText().toString()) > 90) {
				new RecordDialogs().showMessageDialog(getActivity(), "您的月经周期不在合理区间哦", "错误提示");
				
				break;
			}
			else if (Integer.parseInt(menstruationDaysInput.getText().toString()) <= 0 
					|| Integer.parseInt(menstruationDaysInput.getText().toString()) > 20) {
				new RecordDialogs().showMessageDialog(getActivity(), "您的月经天数不在合理区间哦", "错误提示");
				
				break;
			}
			else {
				
				//  判断 月经天数不能 大于周期天数   
				if(nowAgeInput.getText().toString().length() != 0 && chuchaoAgeInput.getText().toString().length() != 0
						&& cycleInput.getText().toString().length() != 0 && menstruationDaysInput.getText().toString().length() != 0) {
					// Reached only when all ranges pass; for example, cycle 21 with days 21 is
					// rejected because the days must be strictly fewer than the cycle.
					if(Integer.parseInt(menstruationDaysInput.getText().toString()) >= Integer.parseInt(cycleInput.getText().toString())) {
						new RecordDialogs().showMessageDialog(getActivity(), "您的月经天数不能大于等于周期天数哦", "错误提示");
						
						break;
					}
				}
				
				if(!syncing) {
					showSyncPopup();
					
					// SyncRunnable does the save and the calendar work off the UI thread.
					Thread t = new Thread(new SyncRunnable(this));
					t.start();
				}
				
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		rootView = inflater.inflate(R.layout.fragment_period_info, container, false);
		


        rootView.setOnTouchListener(new TouchConsumeListener(this));
        
        backButton = (ImageView)rootView.findViewById(R.id.back);
        
        nowAgeInput = (EditText)rootView.findViewById(R.id.now_age_input);
        nowAgeInput.setText(PreferenceStore.getInstance().getStringWithDefault("now_age", ""));
        // Places the cursor after the prefilled text; the length matches because the same key and
        // default are read twice.
        nowAgeInput.setSelection(PreferenceStore.getInstance().getStringWithDefault("now_age", "").length());
        nowAgeInput.setOnClickListener(this);
        datePickerLayout = (RelativeLayout)rootView.findViewById(R.id.rl_2);
        
        chuchaoAgeInput = (EditText)rootView.findViewById(R.id.chuchao_age_input);
        chuchaoAgeInput.setText(PreferenceStore.getInstance().getStringWithDefault("chuchao_age", ""));
        chuchaoAgeInput.setSelection(PreferenceStore.getInstance().getStringWithDefault("chuchao_age", "").length());
        
        cycleInput = (EditText)rootView.findViewById(R.id.cycle_date_input);
        cycleInput.setText(PreferenceStore.getInstance().getStringWithDefault("menses_default_cycle", ""));
        cycleInput.setSelection(PreferenceStore.getInstance().getStringWithDefault("menses_default_cycle", "").length()); 

        menstruationDaysInput = (EditText)rootView.findViewById(R.id.mentruation_days_input);
        menstruationDaysInput.setText(PreferenceStore.getInstance().getStringWithDefault("menses_default_days", ""));
        menstruationDaysInput.setSelection(PreferenceStore.getInstance().getStringWithDefault("menses_default_days", "").length());        
        
        if(datePickerVisible == 0) {
        	datePickerLayout.setVisibility(View.GONE);
        }
        else {
        	datePickerLayout.setVisibility(View.VISIBLE);
        }
        
        submitLayout = (RelativeLayout)rootView.findViewById(R.id.rl_next);
        
        backButton.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        datePickerLayout.setOnClickListener(this);

        dateText = (TextView)rootView.findViewById(R.id.mentruation_last_date_input);
        
        long timestamp = System.currentTimeMillis();

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        
        // 获得当前的年月日
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH); 
        day = c.get(Calendar.DAY_OF_MONTH);
        
        // Written as year年month月day日 with no zero padding, and month + 1 converts Calendar's
        // zero-based month.
        dateText.setText(year + "年" + (month + 1) + "月" + day + "日");
        
        nowAgeHint = (TextView)rootView.findViewById(R.id.now_age_hint);
        chuchaoHint = (TextView)rootView.findViewById(R.id.chuchao_age_hint);
        cycleHint = (TextView)rootView.findViewById(R.id.cycle_date_hint);
        daysHint = (TextView)rootView.findViewById(R.id.menstruation_days_hint);
        
        // Hints begin visible only for prefilled fields; FieldWatcher shows the others as text is
        // typed.
        if(nowAgeInput.getText().toString().length() != 0) nowAgeHint.setVisibility(View.VISIBLE);
        if(chuchaoAgeInput.getText().toString().length() != 0) chuchaoHint.setVisibility(View.VISIBLE);
        if(cycleInput.getText().toString().length() != 0) cycleHint.setVisibility(View.VISIBLE);
        if(menstruationDaysInput.getText().toString().length() != 0) daysHint.setVisibility(View.VISIBLE);
        watchInput(nowAgeInput);
        watchInput(chuchaoAgeInput);
        watchInput(cycleInput);
        watchInput(menstruationDaysInput);
        
        // Created before the view is returned, so it exists before any click can start
        // SyncRunnable.
        syncHandler = new SyncHandler(this);

		return rootView;
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		// onPageEnd and onPageStart bracket the time the "person" page is visible, for Umeng
		// analytics.
		MobclickAgent.onPageEnd("person");
	}


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("person");
	}

}
