/*
 * Temperature record screen. onCreateView inflates page_mycount_temperature, logs an analytics
 * event, makes the root consume touches and asks CycleRecordStore to load statistics, passing a
 * TempListCallback that fills the list once the data arrives. listView and rootView are
 * package-visible for that callback. onResume and onPause mark page start and end for
 * MobclickAgent.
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

public final class TempRecordFragment extends Fragment
{
	ExpandableListView	listView;
	View				rootView;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		rootView = inflater.inflate(
				R.layout.page_mycount_temperature,
				container,
				false);
		AnalyticsHelper.trackEvent(
				getActivity(),
				"personal_mycount_temp");
		rootView.setOnTouchListener(new TempRecordTouchListener(this));
		CycleRecordStore.getInstance().loadStatistics(new TempListCallback(this));
		return rootView;
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("mycount_temp");
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("mycount_temp");
	}
}
