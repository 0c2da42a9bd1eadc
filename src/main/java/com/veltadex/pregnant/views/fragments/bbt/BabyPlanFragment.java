/*
 * Shows the saved year and star sign choice and a tip text derived from them. onCreateView reads
 * year_index and star_index from PreferenceStore and looks up their labels in the ZODIAC_YEARS and
 * CONSTELLATIONS arrays of RecordDialogs. It then builds the tip from the two indexes. Tapping the
 * year or star row opens a RecordDialogs picker that gets the row's text view and tipText.
 * BabyPlanSaveListener stores the choice and closes the page, while BabyPlanCloseListener closes
 * it without saving.
 */
package com.veltadex.pregnant.views.fragments.bbt;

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

/***
 *
 * 宝宝命格计划界面
 *
 */
public final class BabyPlanFragment extends Fragment {

    private View rootView;

    private String yearText = "-1";
    private String starText = "-1";
    private String dayText = "-1";
    private String monthText = "-1";
    private String weekText = "-1";
    private String hourText = "-1";
    private String minuteText = "-1";

    private ImageView backImage;

    /**
     * Package-visible so the picker listeners can pass it to RecordDialogs.
     */
    TextView tipText; // RecordDialogs \u63d0\u793a\u6a21\u5757\u6587\u672c

    private RelativeLayout yearLayout, starLayout;


    /**
     * Written by BabyPlanSaveListener from the current_ preference keys before it stores them.
     */
    int yearIndex = 0, starIndex = 0; // 存储年份和星座的索引

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = View.inflate(getActivity(), R.layout.page_plan_baby, null); // \u5b89\u63d2\u8d44\u6e90\u6587\u4ef6
        rootView.setOnTouchListener(new BabyPlanTouchListener(this));
        backImage = (ImageView) rootView.findViewById(R.id.plan_close);
        rootView.findViewById(R.id.plan_save).setOnClickListener(new BabyPlanSaveListener(this));
        // \u8fd4\u56de\u6309\u94ae
        backImage.setOnClickListener(new BabyPlanCloseListener(this));

        TextView yearView = (TextView) rootView.findViewById(R.id.year_text);// \u5e74\u4efd\u663e\u793a\u6587\u672c
        // Defaults to index 1 when nothing has been saved; BabyPlanSaveListener uses the same
        // default.
        int savedYearIndex = PreferenceStore.getInstance().getInt("year_index", 1);
        yearView.setText(new RecordDialogs().ZODIAC_YEARS[savedYearIndex]); // 显示年份

        TextView starView = (TextView) rootView.findViewById(R.id.star_text);// 星座
        // Default 2, matching BabyPlanSaveListener's default for current_star_index.
        int savedStarIndex = PreferenceStore.getInstance().getInt("star_index", 2);
        starView.setText(new RecordDialogs().CONSTELLATIONS[savedStarIndex]); // 显示星座

        tipText = (TextView) rootView.findViewById(R.id.plan_tip_text);// \u63d0\u793a\u4fe1\u606f\u663e\u793a\u6a21\u5757

        // Branches by star index. Below 10, the number inserted is savedYearIndex + 14 and the
        // month is savedStarIndex + 3, e.g. year 1 and star 2 give 15 and 5. Indexes 10 and 11 add
        // 15 to the year index instead.
        if (savedStarIndex < 10) {
            tipText.setText("\u8bf7\u572820"
                    + (savedYearIndex + 14) + "\u5e74" + (savedStarIndex + 3)
                    + "\u6708\u4e4b\u524d\u505a\u597d\u6000\u5b55\u51c6\u5907");
        } else if (savedStarIndex >= 10 && savedStarIndex < 12) {
            // For star indexes 10 and 11 the month is the saved star index minus 9, e.g. 11 gives 2.
            tipText.setText("\u8bf7\u572820"
                    + (savedYearIndex + 15) + "\u5e74"
                            + (savedStarIndex - 9) + "\u6708\u4e4b\u524d\u505a\u597d\u6000\u5b55\u51c6\u5907");
        } else {
            // Any star index of 12 or more lands here: year index plus 15, with no month in the
            // text.
            tipText.setText("\u8bf7\u572820"
                    + (savedYearIndex + 15) + "\u5e74\u4e4b\u524d\u505a\u597d\u6000\u5b55\u51c6\u5907");
        }

        // \u8bbe\u7f6e\u51fa\u751f\u5e74\u4efd\u9009\u62e9
        yearLayout = (RelativeLayout) rootView.findViewById(R.id.year_layout);
        // The year row opens the year picker with yearView, so the picker works on the same text
        // view shown above.
        yearLayout.setOnClickListener(new YearPickClickListener(this, yearView));

        starLayout = (RelativeLayout) rootView.findViewById(R.id.star_layout);
        starLayout.setOnClickListener(new StarPickClickListener(this, starView));

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("baby_plan"); // \u7edf\u8ba1\u9875\u9762
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("baby_plan");
    }

}
