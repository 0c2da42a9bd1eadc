/*
 * Shows the basal body temperature chart, a detail panel for one day, and a collapsible zoom view
 * that steps through cycles. onCreateView finds every view, shows a first-run guide image while
 * preference "yindao_bbt" is 0, and wires tab clicks to TabSwitchListener and chart selections to
 * BbtDaySelectAdapter. It also registers a handler under "fragment_bbt", which onDestroy removes.
 * onStart calls refreshView to reload the chart data, showDayDetail fills the panel from a
 * ChartPoint's record, and onClick handles the zoom toggle and the previous and next cycle buttons
 * through BbtManager.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.data.image.ImageViewRecycler;
import com.veltadex.pregnant.util.AnalyticsHelper;
import com.veltadex.pregnant.util.DateUtil;
import com.veltadex.pregnant.util.HandlerRegistry;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.util.PreferenceStore;
import com.veltadex.pregnant.views.view.bbtview.BBTData;
import com.veltadex.pregnant.views.view.bbtview.ChartPoint;
import com.veltadex.pregnant.views.view.bbtview.BBTView;
import com.veltadex.pregnant.views.view.bbtview.BBTViewZoom;
import com.veltadex.pregnant.views.view.bbtview.BbtManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

/**
 * 用于显示基础体温图表的Fragment
 */
public class BBT extends Fragment implements View.OnClickListener {
	
    private static final String TAG = BBT.class.getSimpleName();
    View rootView;
    private BBTView chartView;
    //每日测试结果
    TextView temperatureText;
    /**
     * Six symptom views in symptomViewIds order. The named icon fields below refer to the same
     * elements.
     */
    ImageView[] symptomIcons;
    //每日测试症状图片
    ImageView intercourseIcon;
    ImageView lateIcon;
    ImageView coldIcon;
    ImageView wineIcon;
    ImageView yesuanIcon;
    ImageView timeUnfixedIcon;
    //当日详情
    LinearLayout stageLayout;
    ImageView stageIcon;
    TextView stageText;
    TextView dateText;
    TextView weekdayText;
    TextView whitesText;
    TextView ovulationText;
    TextView statusText;
    //缩放视图
    private FrameLayout zoomPanel;
    private ImageView zoomToggleIcon;
    private BBTViewZoom zoomView;
    

	/**
	 * Row i holds symptom i's images: column 0 when the symptom is absent, column 1 when it is
	 * present. The rows follow the same order as symptomViewIds and symptomIcons.
	 */
	int[][] symptomImageIds = new int[][] {
			{R.drawable.symptom_intercourse_no, R.drawable.symptom_intercourse_yes },
			{ R.drawable.symptom_late_no, R.drawable.symptom_late_yes },
			{ R.drawable.symptom_cold_no, R.drawable.symptom_cold_yes },
			{ R.drawable.symptom_wine_no, R.drawable.symptom_wine_yes },
			{ R.drawable.symptom_yesuan_no, R.drawable.symptom_yesuan_yes },
			{ R.drawable.symptom_time_unfixed_no, R.drawable.symptom_time_unfixed_yes } };
    private int[] symptomViewIds = new int[] {
    		R.id.kidnom_view_cycle_symptom_intercourse, R.id.kidnom_view_cycle_symptom_late,
			R.id.kidnom_view_cycle_symptom_cold, R.id.kidnom_view_cycle_symptom_wine,
			R.id.kidnom_view_cycle_symptom_yesuan, R.id.kidnom_view_cycle_symptom_time_unfixed
    };

    View.OnClickListener clickListener = new TabSwitchListener(this);
    
    /**
     * Kept in a field so the same handler stays registered under "fragment_bbt" until onDestroy
     * removes it.
     */
    private Handler refreshListener;
    
    /**
     * 显示选中日期的体温、症状和阶段信息
     */
    static void showDayDetail(BBT host, ChartPoint day) {
    	// Resets every icon, the stage area and the mucus and ovulation texts first, so nothing
    	// from the previously shown day remains when a field of the new record is blank.
    	for (int i = 0; i < 6; i++) {
    		host.symptomIcons[i].setImageResource(host.symptomImageIds[i][0]);
    	}
    	host.stageLayout.setVisibility(View.INVISIBLE);
    	host.whitesText.setText("");
    	host.ovulationText.setText("");
    	// With no day, only the placeholder temperature is shown. The date and weekday texts keep
    	// their earlier values.
    	if (day == null) {
    		host.temperatureText.setText("00.00");
    	} else {
    		// A temperature of exactly 0.0 is treated as no reading and shows the placeholder.
    		if (0.0F == day.getTemperature()) {
    			host.temperatureText.setText("00.00");
    		} else {
    			host.temperatureText.setText("" + day.getTemperature());
    		}
    		// getTime is a day number, turned into a Calendar so the weekday can be read from it.
    		Calendar calendar = DateUtil.calendarFromDayNumber(day.getTime());
    		host.dateText.setText(DateUtil.formatWithPattern(day.getTime(), "yyyy.MM.dd"));
    		host.weekdayText.setText(DateUtil.weekdayName(calendar.get(Calendar.DAY_OF_WEEK)));
    		TableRow record = day.getRecord();
    		// Each symptom flag counts only when its stored value is the string "1". Any other
    		// value, or none, keeps the absent image.
    		if ("1".equals(record.getValue("is_intercourse"))) {
    			host.intercourseIcon.setImageResource(host.symptomImageIds[0][1]);
    		}
    		if ("1".equals(record.getValue("is_late"))) {
    			host.lateIcon.setImageResource(host.symptomImageIds[1][1]);
    		}
    		if ("1".equals(record.getValue("is_cold"))) {
    			host.coldIcon.setImageResource(host.symptomImageIds[2][1]);
    		}
    		if ("1".equals(record.getValue("is_wine"))) {
    			host.wineIcon.setImageResource(host.symptomImageIds[3][1]);
    		}
    		if ("1".equals(record.getValue("is_yesuan"))) {
    			host.yesuanIcon.setImageResource(host.symptomImageIds[4][1]);
    		}
    		if ("1".equals(record.getValue("is_time_unfixed"))) {
    			host.timeUnfixedIcon.setImageResource(host.symptomImageIds[5][1]);
    		}
    		// Values "1", "2" and "3" map to three mucus labels. Any other value leaves the text
    		// empty.
    		String whites = record.getValue("whites");
    		if ("1".equals(whites)) {
    			host.whitesText.setText("拉丝");
    		} else if ("2".equals(whites)) {
    			host.whitesText.setText("粘稠");
    		} else if ("3".equals(whites)) {
    			host.whitesText.setText("没有");
    		}
    		// Values "1", "2" and "3" map to three ovulation test results, in the order strong
    		// positive, negative, weak positive.
    		String ovulation = record.getValue("ovulation");
    		if ("1".equals(ovulation)) {
    			host.ovulationText.setText("强阳");
    		} else if ("2".equals(ovulation)) {
    			host.ovulationText.setText("阴性");
    		} else if ("3".equals(ovulation)) {
    			host.ovulationText.setText("弱阳");
    		}
    		String stage = record.getValue("stage");
    		String stageStatus = record.getValue("stage_status");
    		// Stage "1" shows the period-start marker only when stage_status is also "1". Stage
    		// "3" shows the fertile marker whatever its status. Every other case leaves the stage
    		// area hidden.
    		if ("1".equals(stage) && "1".equals(stageStatus)) {
    			host.stageIcon.setImageResource(R.drawable.bbt_stage_period);
    			host.stageText.setText("月经开始");
    			host.stageLayout.setVisibility(View.VISIBLE);
    		} else if ("3".equals(stage)) {
    			host.stageIcon.setImageResource(R.drawable.bbt_stage_fertile);
    			host.stageText.setText("今日宜孕");
    			host.stageLayout.setVisibility(View.VISIBLE);
    		}
    	}
    }
    
    /**
	 * 重新读取基础体温图并刷新视图
	 */
	public final void refreshView() {
		// The circle width in pixels is truncated to an int before it is passed on, so 48.7
		// becomes 48.
		final float columnWidth = getResources().getDimension(R.dimen.kidnom_view_temperature_circle_width);
		BBTData.load((int) columnWidth);
		chartView.invalidate();
	}
	
	@Override
    public void onAttach(Activity activity) {
        Logger.logInfo(TAG, " *******onAttach*******");
        super.onAttach(activity);
    }
	
	/**
	 * Counts taps on the zoom guide image. ZoomHintClickListener reads and advances it.
	 */
	int zoomHintClicks = 0;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kidnom_view_bbt_zoom_toggle:
			AnalyticsHelper.trackEvent(getActivity(), "bbt_change_small");
			// The zoom guide appears on each zoom toggle until ZoomHintClickListener stores 1
			// under "yindao_bbt_zoom".
			if(PreferenceStore.getInstance().getInt("yindao_bbt_zoom", 0) == 0){
				final ImageView zoomIntro = (ImageView)rootView.findViewById(R.id.yindao);
				ImageViewRecycler.showResourceImage("bbt_zoomyindao", getActivity(), zoomIntro, R.drawable.bbt_yindao_1);
				zoomIntro.setVisibility(View.VISIBLE);
				
				// The zoom guide reuses the same image view as the first-run chart guide, so its
				// listener replaces any listener set there in onCreateView.
				rootView.findViewById(R.id.yindao).setOnClickListener(new ZoomHintClickListener(this));
			}
			// Switches only between VISIBLE and GONE. If the panel were INVISIBLE, neither branch
			// would run.
			if (zoomPanel.getVisibility() == View.VISIBLE) {
				zoomToggleIcon.setImageResource(R.drawable.button_bbt_range_down);
				zoomPanel.setVisibility(View.GONE);
			} else if (zoomPanel.getVisibility() == View.GONE) {
				zoomToggleIcon.setImageResource(R.drawable.button_bbt_range_up);
				zoomPanel.setVisibility(View.VISIBLE);
				zoomView.invalidate();
				// Loads the cycle for today's day number using the same truncated column width as
				// refreshView. A false result shows a "no data" toast.
				if (false == BbtManager.loadCycle((int) (getResources().getDimension(R.dimen.kidnom_view_temperature_circle_width)),
						DateUtil.currentDayNumber())){
					Toast.makeText(getActivity(), "没有数据", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case R.id.kidnom_view_zoom_previous:
			// Stepping to an earlier cycle redraws the zoom view only when BbtManager reports
			// success. Otherwise it shows the "no data" toast.
			if (false == BbtManager.loadPreviousCycle()) {
				Toast.makeText(getActivity(), "没有数据", Toast.LENGTH_LONG).show();
			} else {
				zoomView.invalidate();
			}
			break;
		case R.id.kidnom_view_zoom_next:
			if (false == BbtManager.loadNextCycle()) {
				Toast.makeText(getActivity(), "没有数据", Toast.LENGTH_SHORT).show();
			} else {
				zoomView.invalidate();
			}
			break;
		default:
		}
	}
	TextView hintText;
    /**
     * 组件初始化
     */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
    		Bundle savedInstanceState) {
        
    	rootView = inflater.inflate(R.layout.main_view_bbt, null);
    	
    	rootView.setOnTouchListener(new BbtTouchListener(this));
    	
    	// The first-run chart guide is shown while "yindao_bbt" is still 0.
    	if(PreferenceStore.getInstance().getInt("yindao_bbt", 0) == 0){
    		final ImageView guideImage = (ImageView)rootView.findViewById(R.id.yindao);
			ImageViewRecycler.showResourceImage("bbt_yindao", getActivity(), guideImage, R.drawable.bbt_yindao_2);
			guideImage.setVisibility(View.VISIBLE);
			guideImage.setOnClickListener(new DismissGuideListener(this));
		}
    	
    	rootView.findViewById(R.id.tab_line).setOnClickListener(clickListener);
    	rootView.findViewById(R.id.tab_notice)
    			.setOnClickListener(clickListener);
    	rootView.findViewById(R.id.tab_measure)
				.setOnClickListener(clickListener);
    	
    	//图表部分
    	chartView = (BBTView) rootView.findViewById(R.id.kidnom_view_cycle_chart);
		
    	// Scrolls the chart to the current position.
    	chartView.scrollToCurrent();
		chartView.setSelectListener(new BbtDaySelectAdapter(this));
		
		rootView.findViewById(R.id.tab_today)
				.setOnClickListener(clickListener);
		//症状部分
		symptomIcons = new ImageView[6];
		// The loop bound of 6 must match symptomViewIds and symptomImageIds, which hold six
		// entries each.
		for (int i = 0; i < 6; i++) {
			symptomIcons[i] = (ImageView) rootView.findViewById(symptomViewIds[i]);
		}
		intercourseIcon = symptomIcons[0];
		lateIcon = symptomIcons[1];
		coldIcon = symptomIcons[2];
		wineIcon = symptomIcons[3];
		yesuanIcon = symptomIcons[4];
		timeUnfixedIcon = symptomIcons[5];
		//体温		
		temperatureText = (TextView) rootView.findViewById(R.id.kidnom_view_day_detail_temperature_text);
		//阶段信息
		stageLayout = (LinearLayout)rootView.findViewById(R.id.kidnom_view_day_detail_stage_container);
		stageIcon = (ImageView)rootView.findViewById(R.id.kidnom_view_day_detail_stage_image);
		
		zoomToggleIcon = (ImageView) rootView.findViewById(R.id.kidnom_view_bbt_zoom_toggle);
		zoomToggleIcon.setOnClickListener(this);

		zoomPanel = (FrameLayout) rootView.findViewById(R.id.kidnom_view_bbt_zoom_panel);
		
		stageText = (TextView) rootView.findViewById(R.id.kidnom_view_day_detail_stage_text);
		dateText = (TextView) rootView.findViewById(R.id.kidnom_view_day_detail_date_text);
		weekdayText = (TextView) rootView.findViewById(R.id.kidnom_view_day_detail_weekday_text);
		whitesText = (TextView) rootView.findViewById(R.id.kidnom_view_day_detail_whites_text);
		ovulationText = (TextView) rootView.findViewById(R.id.kidnom_view_day_detail_ovulation_text);
		statusText = (TextView) rootView.findViewById(R.id.kidnom_view_day_detail_status_text);
		
		rootView.findViewById(R.id.kidnom_view_zoom_previous).setOnClickListener(this);
		rootView.findViewById(R.id.kidnom_view_zoom_next).setOnClickListener(this);
		
		zoomView = (BBTViewZoom) rootView.findViewById(R.id.kidnom_view_bbt_zoom_view);
		zoomView.setLabelListener(new CycleDayListener(this));
		
		BbtManager.setListener(new CycleRangeListener(this));
		
		hintText = (TextView) rootView.findViewById(R.id.kidnom_vew_bbt_help);

		refreshListener = new BbtMessageHandler(this);
	    // Registered under the key "fragment_bbt". onDestroy unregisters the same key, so both
	    // must stay in step.
	    HandlerRegistry.getInstance().register("fragment_bbt", refreshListener);
		return rootView;
    }

     @Override
    public void onDestroy() {
        Logger.logInfo(TAG, " *******onDestroy*******");
        // Removes the handler registered in onCreateView before the fragment goes away.
        HandlerRegistry.getInstance().unregister("fragment_bbt");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Logger.logInfo(TAG, " *******onDetach*******");
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart("bbt") in onResume.
        MobclickAgent.onPageEnd("bbt");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("bbt");
    }

    @Override
    public void onStart() {
        Logger.logInfo(TAG, " *******onStart*******");
        super.onStart();
        // Reloading on every start rebuilds the chart data each time the fragment becomes visible.
        refreshView();
    }

    @Override
    public void onStop() {
        Logger.logInfo(TAG, " *******onStop*******");
        super.onStop();
    }
}
