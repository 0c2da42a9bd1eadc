/*
 * Home screen: a ListView of topics under a HomeScheduleCard header, plus three toolbar buttons.
 * onCreateView builds the list, header and adapter and clears the loaded flag. The first onResume
 * after that asks TopicManager for home topics through a HomeDataCallback, which fills the header
 * and adapter, and asks the header to load its records. Toolbar clicks go to onClick, which
 * replaces main_frame with BabyPlanFragment or CalendarFragment on the back stack.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.topic.TopicListener;
import com.veltadex.pregnant.topic.TopicManager;
import com.veltadex.pregnant.util.AnalyticsHelper;
import com.veltadex.pregnant.util.HandlerRegistry;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.views.adapter.HomeListAdapter;
import com.veltadex.pregnant.views.fragments.bbt.BabyPlanFragment;
import com.veltadex.pregnant.views.view.HomeScheduleCard;

import com.umeng.analytics.MobclickAgent;

@SuppressLint("NewApi")
public class Home extends Fragment implements OnClickListener {

    /**
     * Package-private so HomeDataCallback can hand it the loaded topics.
     */
    HomeListAdapter adapter;
    View.OnTouchListener touchListener;
    private ListView listView;
    private boolean loaded;
    private View rootView;
    /**
     * Package-private so HomeDataCallback can set its topic row.
     */
    HomeScheduleCard headerView;
    /**
     * Created once in the constructor and reused for every load request.
     */
    private TopicListener dataCallback;

    public Home() {
        super();
        touchListener = new HomeTouchListener(this);
        dataCallback = new HomeDataCallback(this);
    }

    @Override
    public void onAttach(Activity activity) {
        Logger.logInfo("Fragment_Home", " onAttach() ");
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {
        FragmentTransaction fragmenttransaction = getActivity()
                .getSupportFragmentManager().beginTransaction();
        // The four ids are the enter, exit, pop-enter and pop-exit animations.
        fragmenttransaction.setCustomAnimations(2130968578,
                2130968579, 2130968580,
                2130968581);
        // Only these three views are registered with this listener. Chart and augur both open
        // BabyPlanFragment; only the calendar path logs an analytics event first.
        switch (view.getId()) {
        case R.id.home_toolbar_chart:
            fragmenttransaction.replace(R.id.main_frame, new BabyPlanFragment());
            break;
        case R.id.home_toolbar_augur:
            fragmenttransaction.replace(R.id.main_frame, new BabyPlanFragment());
            break;
        case R.id.home_toolbar_calendar:
            AnalyticsHelper.trackEvent(getActivity(), "home_to_calendar");
            fragmenttransaction.replace(R.id.main_frame,
                    new CalendarFragment());
            break;
        }
        // addToBackStack lets Back return to Home after the replace.
        fragmenttransaction.addToBackStack(null);
        fragmenttransaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup,
            Bundle bundle) {
        rootView = layoutinflater.inflate(2130903083, null);
        rootView.setOnTouchListener(new HomeRootTouchListener(this));
        rootView.findViewById(R.id.home_toolbar_calendar).setOnClickListener(
                this);
        rootView.findViewById(R.id.home_toolbar_chart).setOnClickListener(this);
        rootView.findViewById(R.id.home_toolbar_augur).setOnClickListener(this);
        listView = (ListView) rootView.findViewById(R.id.topic_list);
        headerView = new HomeScheduleCard(getActivity(), listView);
        // The header is added before setAdapter, and the false flag makes its row unselectable.
        listView.addHeaderView(headerView.getView(), null, false);
        adapter = new HomeListAdapter(getActivity());
        listView.setAdapter(adapter);
        // Reset for each new view, so the next onResume requests data again for it.
        loaded = false;
        return rootView;
    }

    @Override
    public void onDestroy() {
        Logger.logInfo("Fragment_Home", " onDestroy() ");
        super.onDestroy();
        HandlerRegistry.unregister("fragment_home");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("home");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is requested only on the first resume after the view is created.
        if (!loaded) {
            // Results come back through dataCallback, which writes into the adapter and header
            // created in onCreateView.
            TopicManager.getInstance().loadHomeTopics(dataCallback);
            headerView.loadRecordsIfEmpty();
            loaded = true;
        }
        // Pairs with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("home");
    }

    @Override
    public void onStart() {
        Logger.logInfo("Fragment_Home", " onStart() ");
        super.onStart();
    }

    @Override
    public void onStop() {
        Logger.logInfo("Fragment_Home", " onStop() ");
        super.onStop();
    }
}
