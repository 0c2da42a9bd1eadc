/*
 * Shows a pregnancy-preparation questionnaire: five groups of option buttons, a birth-year picker,
 * a constellation picker, and back, submit and guide areas. onCreateView inflates the layout,
 * wires each group to one listener that marks the tapped option and writes its code into a
 * package-private field here, and fills the year, constellation and tip labels from indices stored
 * in PreferenceStore. The submit handler reads those fields and indices, saves and syncs them,
 * then calls showPeriodInfo to move on. onResume and onPause report the page to Umeng analytics.
 */
package com.veltadex.pregnant.views.fragments.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.PreferenceStore;
import com.veltadex.pregnant.util.RecordDialogs;
import com.umeng.analytics.MobclickAgent;

public final class PregnancyPrepareFragment extends Fragment {

	private RelativeLayout birthYearLayout;
	private RelativeLayout starLayout;
	private RelativeLayout submitLayout;
	private RelativeLayout guideLayout;
	private ImageView backButton;

	/**
	 * Set in onCreateView; the option listeners find their buttons through it, so they rely on the
	 * view already existing.
	 */
	View rootView;
	/**
	 * "-1" marks a group the user has not answered; the option listeners replace it with "0", "1"
	 * or "2", and submit sends whatever is held.
	 */
	String pregnantAttitude = "-1";
	String livingCondition = "-1";
	String loveRelationship = "-1";
	String physicalCondition = "-1";
	String naturalAbortion = "-1";
	private String savedYear = "-1";
	private String savedStar = "-1";

    /**
     * Looked up in onCreateView and handed to the year and star dialogs along with their labels.
     */
    TextView tipText;

	public final String[] zodiacYears = { "羊 2015", "猴 2016", "鸡 2017",
			"狗 2018", "猪 2019", "鼠 2020", "牛 2021", "虎 2022", "兔 2023",
			"龙 2024", "蛇 2025", "马 2026" };
	/**
	 * Thirteen entries: twelve signs with their date ranges, then a final no-preference choice.
	 */
	public final String[] constellationRanges = { "水瓶座 1月20日-2月18日",
			"双鱼座 2月19日-3月20日", "白羊座 3月21日-4月19日",
			"金牛座 4月20日-5月20日", "双子座 5月21日-6月21日",
			"巨蟹座 6月22日-7月22日", "狮子座 7月23日-8月22日",
			"处女座 8月23日-9月22日", "天秤座 9月23日-10月23日",
			"天蝎座 10月24日-11月22日", "射手座 11月23日-12月21日",
			"魔羯座 12月22日-1月19日", "随便吧" };
    /**
     * Indices into the year and constellation lists, loaded from preferences in onCreateView and
     * overwritten by the submit handler.
     */
    int yearIndex = 0;
    int starIndex = 0;

	/**
	 * Each group shares one listener created with the fragment, so all its buttons write the same
	 * field.
	 */
	private View.OnClickListener attitudeListener = new PregnantAttitudeListener(this);

	private View.OnClickListener livingListener = new LivingConditionListener(this);

	private View.OnClickListener loveListener = new LoveRelationshipListener(this);

	private View.OnClickListener physicalListener = new PhysicalConditionListener(this);

	private View.OnClickListener naturalAbortionListener = new NaturalAbortionListener(this);

	/**
	 * Replaces this page in its own container and adds this step to the back stack, so Back
	 * returns to the questionnaire. The four animations are enter, exit, pop-enter and pop-exit.
	 */
	final void showPeriodInfo() {
		PeriodInfoFragment fragment = new PeriodInfoFragment(1);
		getActivity()
				.getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(2130968578,
						2130968579, 2130968580,
						2130968581)
				.replace(getId(), fragment).addToBackStack(null)
				.commit();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(2130903046,
				container, false);
		rootView.setOnTouchListener(new ConsumeTouchListener(this));
		rootView.findViewById(R.id.pregnantAttitude0).setOnClickListener(
				attitudeListener);
		rootView.findViewById(R.id.pregnantAttitude1).setOnClickListener(
				attitudeListener);
		rootView.findViewById(R.id.pregnantAttitude2).setOnClickListener(
				attitudeListener);
		rootView.findViewById(R.id.livingCondition0).setOnClickListener(
				livingListener);
		rootView.findViewById(R.id.livingCondition1).setOnClickListener(
				livingListener);
		rootView.findViewById(R.id.livingCondition2).setOnClickListener(
				livingListener);
		rootView.findViewById(R.id.loveRelationship0).setOnClickListener(
				loveListener);
		rootView.findViewById(R.id.loveRelationship1).setOnClickListener(
				loveListener);
		rootView.findViewById(R.id.loveRelationship2).setOnClickListener(
				loveListener);
		rootView.findViewById(R.id.physicalCondition0).setOnClickListener(
				physicalListener);
		rootView.findViewById(R.id.physicalCondition1).setOnClickListener(
				physicalListener);
		rootView.findViewById(R.id.physicalCondition2).setOnClickListener(
				physicalListener);
		rootView.findViewById(R.id.naturalAbortion0).setOnClickListener(
				naturalAbortionListener);
		rootView.findViewById(R.id.naturalAbortion1).setOnClickListener(
				naturalAbortionListener);

		backButton = (ImageView) rootView.findViewById(R.id.back_button);
		backButton.setOnClickListener(new BackClickListener(this));

		final TextView birthYear = (TextView) rootView
				.findViewById(R.id.birthYear);
		// The stored index picks a RecordDialogs entry directly, so it must lie within that array;
		// 0 is used before anything is saved.
		yearIndex = PreferenceStore.getInstance().getInt("year_index",
				0);
		birthYear.setText(new RecordDialogs().ZODIAC_YEARS[yearIndex]);

		final TextView starValue = (TextView) rootView
				.findViewById(R.id.starValue);
		starIndex = PreferenceStore.getInstance().getInt("star_index", 0);
		starValue.setText(new RecordDialogs().CONSTELLATIONS[starIndex]);

        tipText = (TextView) rootView.findViewById(R.id.tip_text);
		// Deadline for preparing: derived from the chosen birth year and constellation
		if (starIndex < 10) {
			// The parentheses make the sum numeric before concatenation: yearIndex 1 and starIndex
			// 2 give year "20" + 15 = 2015 and month 2 + 3 = 5.
			tipText.setText("请在20" + (yearIndex + 13 + 1 ) + "年"
					+ (starIndex + 3) + "月之前做好怀孕准备");
		} else if (starIndex >= 10 && starIndex < 12) {
			// Indices 10 and 11 move a year later, with month equal to the stored star_index minus
			// 9, the same value as starIndex read above; yearIndex 0 and starIndex 10 give 2015,
			// month 1.
			tipText.setText("请在20" + (yearIndex + 14 + 1 ) + "年"
					+ (PreferenceStore.getInstance().getInt("star_index", 2) - 9)
					+ "月之前做好怀孕准备");
		} else {
			// Index 12 and above give only a year, e.g. yearIndex 2 gives 2017.
			tipText.setText("请在20" + (yearIndex + 14 + 1 ) + "年之前做好怀孕准备");
		}

		birthYearLayout = (RelativeLayout) rootView
				.findViewById(R.id.birthYearLayout);
		birthYearLayout.setOnClickListener(new BirthYearClickListener(this, birthYear));

		starLayout = (RelativeLayout) rootView.findViewById(R.id.starLayout);
		starLayout.setOnClickListener(new StarClickListener(this, starValue));

		submitLayout = (RelativeLayout) rootView
				.findViewById(R.id.submitLayout);
		submitLayout.setOnClickListener(new SubmitClickListener(this));

		guideLayout = (RelativeLayout) rootView.findViewById(R.id.guideLayout);
		guideLayout.setOnClickListener(new SkipClickListener(this));

		return rootView;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume so Umeng times each visit to this page under "ask".
		MobclickAgent.onPageEnd("ask");
	}

	@Override
	public final void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ask");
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
