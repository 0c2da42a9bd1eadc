/*
 * Fills MenseRecordFragment's expandable list when statistics finish loading: it stores the found
 * list in the fragment's listView, sets a MenstruationAdapter over the loaded data, hides the
 * group indicators and expands only group 0.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.widget.ExpandableListView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.stats.StatisticsLoadListener;
import com.veltadex.pregnant.views.adapter.MenstruationAdapter;

import java.util.ArrayList;

final class MenseListCallback implements StatisticsLoadListener
	{
		final MenseRecordFragment	owner;

		MenseListCallback(MenseRecordFragment fragment)
		{
			super();
			this.owner = fragment;
		}

		@Override
		public final void onLoaded(ArrayList list)
		{
			// owner.rootView is assigned in onCreateView before loadStatistics is called, so it is
			// set when this runs.
			owner.listView = ((ExpandableListView) owner.rootView
					.findViewById(R.id.PERSONAL_EXPANDLIST));
			MenstruationAdapter adastat = new MenstruationAdapter(
					list,
					owner.getActivity());
			owner.listView.setAdapter(adastat);
			owner.listView.setGroupIndicator(null);
			owner.listView.expandGroup(0);

		}
	}
