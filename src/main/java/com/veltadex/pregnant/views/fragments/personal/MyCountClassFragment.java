/*
 * Inflates the cycle records page, logs the personal_mycount_class event, and starts loading
 * statistics with a RecordListCallback bound to this fragment. The page is counted as
 * mycount_class between onResume and onPause. listView and rootView have package access so the
 * callback can reach them.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.util.AnalyticsHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * Cycle records page, the first tab of MyCountFragment. The list is filled later by
 * RecordListCallback.
 */
public final class MyCountClassFragment extends Fragment
{
	ExpandableListView	listView;
	View				rootView;

	@Override
	public final View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView = inflater.inflate(
				R.layout.page_mycount_class,
				container,
				false);
		// The event is logged once each time the view is created.
		AnalyticsHelper.trackEvent(
				getActivity(),
				"personal_mycount_class");
		// rootView is set before this runs, because the callback reads owner.rootView.
		CycleRecordStore.getInstance().loadStatistics(new RecordListCallback(this));
		return rootView;
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("mycount_class");
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("mycount_class");
	}
}
