/*
 * Menstruation record screen. onCreateView inflates page_content, logs an analytics event, makes
 * the root consume touches and asks CycleRecordStore to load statistics, passing a
 * MenseListCallback that fills the list once the data arrives. listView and rootView are
 * package-visible so that callback can reach them. onResume and onPause mark page start and end
 * for MobclickAgent.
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

public final class MenseRecordFragment extends Fragment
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
				R.layout.page_content,
				container,
				false);
		AnalyticsHelper.trackEvent(
				getActivity(),
				"personal_mycount_mense");
		rootView.setOnTouchListener(new MenseRecordTouchListener(this));
		CycleRecordStore.getInstance().loadStatistics(new MenseListCallback(this));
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
		MobclickAgent.onPageEnd("mycount_mense");
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("mycount_mense");
	}
}
