/*
 * Pregnancy preparation questionnaire. onCreateView inflates the form, gives each question group
 * one shared single-choice listener, shows the stored baby year and sign with a derived deadline
 * sentence, and wires the picker, save and detail rows. The listeners write answer codes into
 * package fields that SaveClickListener reads when saving. The year and star pickers open dialogs
 * from RecordDialogs, passing each dialog its label and tipText. Both save and detail lead to
 * showNextPage, which pushes the menstrual info page.
 */
package com.veltadex.pregnant.views.fragments.personal;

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

public final class PregnancyPrepFragment extends Fragment {
    /**
     * Answer codes written by the group listeners; "-1" means no button in that group was tapped,
     * and SaveClickListener sends them as they are.
     */
    String pregnantAttitude = "-1";
    String livingCondition = "-1";
    String loveRelationship = "-1";
    String physicalCondition = "-1";
    String naturalAbortion = "-1";

    private String perwordString = "-1";
    private String perwordMatchingSource = "-1";

    View rootView;

    /**
     * Twelve labels, one per year from 2015 to 2026.
     */
    public final String[] zodiacs = new String[]{"羊 2015",
            "猴 2016", "鸡 2017", "狗 2018", "猪 2019",
            "鼠 2020", "牛 2021", "虎 2022", "兔 2023",
            "龙 2024", "蛇 2025", "马 2026"};

    /**
     * Thirteen entries: twelve signs with their date ranges, then a final no-preference entry.
     */
    public final String[] constellations = new String[]{"水瓶座 1月20日-2月18日",
            "双鱼座 2月19日-3月20日", "白羊座 3月21日-4月19日", "金牛座 4月20日-5月20日",
            "双子座 5月21日-6月21日", "巨蟹座 6月22日-7月22日", "狮子座 7月23日-8月22日",
            "处女座 8月23日-9月22日", "天秤座 9月23日-10月23日", "天蝎座 10月24日-11月22日",
            "射手座 11月23日-12月21日", "魔羯座 12月22日-1月19日",
            "随便吧"
    };

    /**
     * Indexes into RecordDialogs.ZODIAC_YEARS and CONSTELLATIONS, loaded from preferences in
     * onCreateView and overwritten by SaveClickListener.
     */
    int yearIndex = 0;
    int starIndex = 0;

    /**
     * Deadline sentence, handed to both picker dialogs along with their label.
     */
    TextView tipText;

    private RelativeLayout yearLayout;
    private RelativeLayout starLayout;
    private RelativeLayout saveLayout;
    private RelativeLayout detailLayout;

    private ImageView backButton;

    /**
     * One listener per question group, shared by all of its buttons; each reaches this fragment
     * through its owner field.
     */
    private View.OnClickListener attitudeListener = new AttitudeClickListener(this);

    private View.OnClickListener livingListener = new LivingClickListener(this);

    private View.OnClickListener loveListener = new LoveClickListener(this);

    private View.OnClickListener physicalListener = new PhysicalConditionListener(this);

    private View.OnClickListener abortionListener = new AbortionListener(this);

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_personal_pregnancy_preparation, container, false);

        // Returning true from the blocker consumes touches on empty areas so they don't reach
        // views under this page.
        rootView.setOnTouchListener(new TouchBlocker(this));

        // 心理准备
        rootView.findViewById(R.id.btn_attitude_wanted).setOnClickListener(attitudeListener);
        rootView.findViewById(R.id.btn_attitude_if).setOnClickListener(attitudeListener);
        rootView.findViewById(R.id.btn_attitude_unwanted).setOnClickListener(attitudeListener);
        // 生存情形
        rootView.findViewById(R.id.btn_living_alone_or_others).setOnClickListener(livingListener);
        rootView.findViewById(R.id.btn_living_1child_or_others).
                setOnClickListener(livingListener);
        rootView.findViewById(R.id.btn_living_elderly_or_nanny).setOnClickListener(livingListener);
        // 孕期爱情
        rootView.findViewById(R.id.btn_love_usual).setOnClickListener(loveListener);
        rootView.findViewById(R.id.btn_love_weird).setOnClickListener(loveListener);
        rootView.findViewById(R.id.btn_love_unhappy).setOnClickListener(loveListener);
        // 身体状况
        rootView.findViewById(R.id.btn_physical_healthy).setOnClickListener(physicalListener);
        rootView.findViewById(R.id.btn_physical_sick).setOnClickListener(physicalListener);
        rootView.findViewById(R.id.btn_physical_pregnant).setOnClickListener(physicalListener);
        // 流产现象
        rootView.findViewById(R.id.btn_abortion_none).setOnClickListener(abortionListener);
        rootView.findViewById(R.id.btn_abortion_some).setOnClickListener(abortionListener);

        backButton = (ImageView)rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new PregnancyPrepBackListener(this));

        final TextView year = (TextView) rootView.findViewById(R.id.notification_year);
        // The stored index is used directly, so it must lie within ZODIAC_YEARS; a larger value
        // throws ArrayIndexOutOfBoundsException.
        yearIndex = PreferenceStore.getInstance().getInt("year_index", 0);
        year.setText(new RecordDialogs().ZODIAC_YEARS[yearIndex]);
        final TextView constellation = (TextView) rootView.findViewById(R.id.notification_star);
        // The same range rule holds for star_index and CONSTELLATIONS.
        starIndex = PreferenceStore.getInstance().getInt("star_index", 0);
        constellation.setText(new RecordDialogs().CONSTELLATIONS[starIndex]);
        tipText = (TextView) rootView.findViewById(R.id.notification_text);

        // The year digits are concatenated after "20". Example: yearIndex 2 and starIndex 4 give
        // 20 and 16, so "2016", and month 4 + 3 = 7.
        if (starIndex < 10) {
            tipText.setText("请在20" + (yearIndex + 13 + 1) + "年" + (starIndex + 3) + "月之前做好怀孕准备");
        } else if (starIndex >= 10 && starIndex < 12) {
            // For starIndex 10 or 11 the year is one higher and the month is star_index, read
            // again from preferences, minus 9, so index 11 gives month 2.
            tipText.setText("请在20" + (yearIndex + 14 + 1) + "年" +
                    (PreferenceStore.getInstance().getInt("star_index", 2) - 9) + "月之前做好怀孕准备");
        } else {
            // An index of 12 or above leaves the month out.
            tipText.setText("请在20" + (yearIndex + 14 + 1) + "年之前做好怀孕准备");
        }

        // 针对宝宝
        yearLayout = (RelativeLayout) rootView.findViewById(R.id.notification_year_layout);
        // Each picker listener keeps the label it was built with and passes it and tipText to its
        // dialog.
        yearLayout.setOnClickListener(new YearPickListener(this, year));
        starLayout = (RelativeLayout) rootView.findViewById(R.id.notification_star_layout);
        starLayout.setOnClickListener(new StarPickListener(this, constellation));

        // 完成
        saveLayout = (RelativeLayout) rootView.findViewById(R.id.have_set_layout);
        // Saving stores the answers and also moves on to the next page.
        saveLayout.setOnClickListener(new SaveClickListener(this));

        // 用户详细资料
        detailLayout = (RelativeLayout) rootView.findViewById(R.id.btn_user_info);
        // This row moves on without saving.
        detailLayout.setOnClickListener(new DetailClickListener(this));

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the analytics library times the "ask" page while it is visible.
        MobclickAgent.onPageEnd("ask");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ask");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Replaces this fragment in its own container and adds the change to the back stack, so Back
     * returns to this form.
     */
    final void showNextPage() {
        // A new page instance is built on every call, so each save or detail tap adds one more
        // back stack entry.
        final Fragment menstrualInfoFragment = new MenstrualInfoFragment(1);
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(2130968578, 2130968579,
                        2130968580, 2130968581)
                .replace(getId(), menstrualInfoFragment)
                .addToBackStack(null).commit();
    }
}
