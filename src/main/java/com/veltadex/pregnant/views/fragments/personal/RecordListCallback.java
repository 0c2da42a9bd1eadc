/*
 * Fills MyCountClassFragment's expandable list when statistics load: it stores the found list in
 * the fragment's listView, sets a CycleRecordAdapter over the data, hides group indicators and
 * expands one group per loaded element.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.stats.StatisticsLoadListener;
import com.veltadex.pregnant.views.adapter.CycleRecordAdapter;

import java.util.ArrayList;

final class RecordListCallback implements StatisticsLoadListener
	{
		final MyCountClassFragment	owner;

		RecordListCallback(MyCountClassFragment fragment)
		{
			super();
			this.owner = fragment;
		}

		@Override
		public final void onLoaded(ArrayList list)
		{
			owner.listView = ((ExpandableListView) owner.rootView
					.findViewById(R.id.PERSONAL_EXPANDLIST));
			ExpandableListAdapter adastat = new CycleRecordAdapter(
					list,
					owner.getActivity());
			owner.listView.setAdapter(adastat);
			owner.listView.setGroupIndicator(null);
			// Expands groups 0 to list.size() - 1: a 3-element list opens groups 0, 1 and 2, and
			// an empty list opens none.
			for (int i = 0; i < list.size(); i++)
			{
				owner.listView.expandGroup(i);
			}
		}
	}
