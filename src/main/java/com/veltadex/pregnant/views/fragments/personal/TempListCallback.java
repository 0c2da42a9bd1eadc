/*
 * Fills TempRecordFragment's expandable list when statistics load: it stores the found list in the
 * fragment's listView, sets a TemperatureAdapter over the data, hides group indicators and expands
 * one group per loaded element.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.widget.ExpandableListView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.stats.StatisticsLoadListener;
import com.veltadex.pregnant.views.adapter.TemperatureAdapter;

import java.util.ArrayList;

final class TempListCallback implements StatisticsLoadListener
	{
		final TempRecordFragment owner;

		TempListCallback(TempRecordFragment fragment)
		{
			super();
			this.owner = fragment;
		}

		@Override
		public final void onLoaded(ArrayList list)
		{
			owner.listView = ((ExpandableListView) owner.rootView
					.findViewById(R.id.PERSONAL_EXPANDLIST));
			TemperatureAdapter adastat = new TemperatureAdapter(
					list,
					owner.getActivity());
			owner.listView.setAdapter(adastat);
			owner.listView.setGroupIndicator(null);
			// Expands groups 0 to list.size() - 1: a 2-element list opens groups 0 and 1, and an
			// empty list opens none.
			for (int i = 0; i < list.size(); i++)
			{
				owner.listView.expandGroup(i);
			}
		}
	}
