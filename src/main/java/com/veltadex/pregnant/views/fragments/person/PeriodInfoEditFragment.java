/*
 * Screen for editing an existing profile: onCreateView fills the four inputs from PreferenceStore,
 * hides the last-period date row, and wires hints, watchers and syncHandler. Pressing the submit
 * row runs onClick's checks in order and, if all pass, shows the sync popup and starts
 * EditSyncRunnable on a new thread. That runnable reads the package-private inputs and rootView,
 * posts code 1 to syncHandler and calls goBack; EditSyncHandler then clears syncing and dismisses
 * progressPopup. The views and syncHandler are set in onCreateView, so clicks and the runnable
 * depend on it having run.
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

/*-
 * 编辑已创建的档案界面（类似 个人信息创建界面）
 * 
 * */
public class PeriodInfoEditFragment  extends Fragment implements OnClickListener{

	private static final String TAG = PeriodInfoEditFragment.class.getSimpleName();
	
	/**
	 * Always 1, whichever constructor is used.
	 */
	private final int type;

    private ImageView backButton;
    EditText nowAgeInput;
    EditText chuchaoAgeInput;
    EditText cycleInput;
    EditText menstruationDaysInput;
    private TextView dateText;
    private RelativeLayout datePickerLayout;
    private RelativeLayout submitLayout;
    
    /**
     * Zero for this screen, so onCreateView hides the date row; any other value would show it.
     */
    private int datePickerVisible;
    TextView nowAgeHint;
    TextView chuchaoHint;
    TextView cycleHint;
    TextView daysHint;
	/**
	 * Also anchors the sync popup and supplies the window token EditSyncRunnable uses to hide the
	 * keyboard.
	 */
	View rootView;
	
	/**
	 * Checked before a save starts; EditSyncHandler sets it back to false when the save reports
	 * done.
	 */
	boolean syncing = false;
	/**
	 * Built by showSyncPopup and dismissed by EditSyncHandler.
	 */
	PopupWindow progressPopup;
	/**
	 * Created in onCreateView on the UI thread, so messages that EditSyncRunnable posts from its
	 * worker thread are handled there.
	 */
	Handler syncHandler;
	private View progressView;
	
	/**
	 * Used when the system re-creates the screen; the same as any other call.
	 */
	public PeriodInfoEditFragment() {
		this(0);
	}

	/**
	 *  The argument is ignored.
	 */
	public PeriodInfoEditFragment(int type) {
		this.type = 1;
		this.datePickerVisible = 0;
	}
	
	/**
	 * Must run on the UI thread after onCreateView, since it inflates with getActivity and anchors
	 * to rootView.
	 */
	private void showSyncPopup() {
        try {
            progressView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_add, null);
        }
        catch (Exception e) {
        }
        
        // The false here creates the popup unfocusable; the setters below change focus afterwards.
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
	 * Today's date, set in onCreateView; month keeps Calendar's zero-based value and is passed to
	 * the date dialog unchanged.
	 */
	int year=0;
    int month=0;
    int day=0;
	
    /**
     * Gives each input its own watcher, built with this fragment and that input.
     */
    private void watchInput(EditText input) {
    	
    	input.addTextChangedListener(new EditFieldWatcher(this, input));
    }
    
    /**
     * Used by the back button and by EditSyncRunnable once its work is done.
     */
    final void goBack() {
    	getActivity().getSupportFragmentManager().popBackStack();
    }

	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.back:
			goBack();
			break;
		case R.id.now_age_input:
			// Focusability is restored here because the date row branch turns it off.
			nowAgeInput.setFocusable(true); 
			nowAgeInput.setFocusableInTouchMode(true); 
			nowAgeInput.requestFocus(); 
			break;
		case R.id.rl_2:
            // Removes focusability from the age field before the date dialog opens; tapping the
            // age field restores it.
            nowAgeInput.setFocusable(false);
            new RecordDialogs().showLastPeriodDialog(getActivity(), year, month, day, dateText);
			break;
		case R.id.rl_next:
			
			
			// Checks run in this order, and the first failure shows its message and breaks out so
			// nothing is saved: all four fields non-empty, age 10 to 120, menarche age 7 to 30,
			// cycle 7 to 90, days 1 to 20, then days below the cycle. Example: age 25, menarche
			// 13, cycle 28 and days 5 pass every check.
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
					// Example: cycle 28 with days 28 is rejected, while days 27 passes.
					if(Integer.parseInt(menstruationDaysInput.getText().toString()) >= Integer.parseInt(cycleInput.getText().toString())) {
						new RecordDialogs().showMessageDialog(getActivity(), "您的月经天数不能大于等于周期天数哦", "错误提示");
						
						break;
					}
				}
					
					
				if(!syncing) {
					showSyncPopup();
					
					// The save runs off the UI thread, and its result comes back through
					// syncHandler.
					Thread t = new Thread(new EditSyncRunnable(this));
					t.start();
				}
				
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		// Uses the same fragment_period_info layout as PeriodInfoFragment.
		rootView = inflater.inflate(R.layout.fragment_period_info, container, false);
		


        rootView.setOnTouchListener(new EditTouchConsumeListener(this));
        
        backButton = (ImageView)rootView.findViewById(R.id.back);
        
        nowAgeInput = (EditText)rootView.findViewById(R.id.now_age_input);
        // Preference values prefill the form, and a missing key gives an empty field.
        nowAgeInput.setText(PreferenceStore.getInstance().getStringWithDefault("now_age", ""));
        
        nowAgeInput.setOnClickListener(this);
        datePickerLayout = (RelativeLayout)rootView.findViewById(R.id.rl_2);
        
        chuchaoAgeInput = (EditText)rootView.findViewById(R.id.chuchao_age_input);
        chuchaoAgeInput.setText(PreferenceStore.getInstance().getStringWithDefault("chuchao_age", ""));
        
        cycleInput = (EditText)rootView.findViewById(R.id.cycle_date_input);
        cycleInput.setText(PreferenceStore.getInstance().getStringWithDefault("menses_default_cycle", ""));
        

        menstruationDaysInput = (EditText)rootView.findViewById(R.id.mentruation_days_input);
        menstruationDaysInput.setText(PreferenceStore.getInstance().getStringWithDefault("menses_default_days", ""));
        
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
        
        // month + 1 turns Calendar's zero-based month into the displayed one, so a month value of
        // 0 shows as 1.
        dateText.setText(year + "年" + (month + 1) + "月" + day + "日");
        
        nowAgeHint = (TextView)rootView.findViewById(R.id.now_age_hint);
        chuchaoHint = (TextView)rootView.findViewById(R.id.chuchao_age_hint);
        cycleHint = (TextView)rootView.findViewById(R.id.cycle_date_hint);
        daysHint = (TextView)rootView.findViewById(R.id.menstruation_days_hint);
        
        // Hints start visible only for prefilled fields. After that EditFieldWatcher handles
        // them.
        if(nowAgeInput.getText().toString().length() != 0) nowAgeHint.setVisibility(View.VISIBLE);
        if(chuchaoAgeInput.getText().toString().length() != 0) chuchaoHint.setVisibility(View.VISIBLE);
        if(cycleInput.getText().toString().length() != 0) cycleHint.setVisibility(View.VISIBLE);
        if(menstruationDaysInput.getText().toString().length() != 0) daysHint.setVisibility(View.VISIBLE);
        watchInput(nowAgeInput);
        watchInput(chuchaoAgeInput);
        watchInput(cycleInput);
        watchInput(menstruationDaysInput);
        
        // Created before the view is returned, so it exists before any click can start
        // EditSyncRunnable.
        syncHandler = new EditSyncHandler(this);

		return rootView;
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume, reporting the "person" page to the Umeng analytics
		// agent.
		MobclickAgent.onPageEnd("person");
	}


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("person");
	}

}
