/*
 * Shows one list row for each day starting at a given date. The date travels in the arguments
 * bundle under startDate, so it survives the framework re-creating the fragment through the empty
 * constructor. onCreateView reads the date back, attaches an IndataListAdapter and asks
 * CycleRecordStore to load the days. The days arrive in onLoaded and go into the adapter. Tapping
 * a row hands that day's number, the start date and the adapter to RecordDialogs.showRecordDialog.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.stats.CalendarLoadListener;
import com.veltadex.pregnant.stats.CycleRecordStore;
import com.veltadex.pregnant.util.RecordDialogs;
import com.veltadex.pregnant.views.adapter.IndataListAdapter;
import com.veltadex.pregnant.views.view.calendar.CalendarItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Lists the days from the picked date to today. Tapping a day opens the record dialog, which
 * saves the day and refreshes this list.
 */
public final class IndataDetailFragment extends Fragment implements CalendarLoadListener,
		AdapterView.OnItemClickListener, View.OnClickListener, View.OnTouchListener
{
	private Calendar startDate;
	private IndataListAdapter adapter;

	/**
	 * Used by the framework to re-create the fragment; it then depends on the arguments saved
	 * earlier.
	 */
	public IndataDetailFragment()
	{
	}

	public IndataDetailFragment(Calendar startDate)
	{
		Bundle arguments = new Bundle();
		arguments.putSerializable("startDate", startDate);
		setArguments(arguments);
	}

	@Override
	public final View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState)
	{
		// Requires the startDate argument; a fragment built with the empty constructor and given
		// no arguments has nothing to read here.
		startDate = (Calendar) getArguments().getSerializable("startDate");
		View rootView = inflater.inflate(R.layout.page_indata_detail, container, false);
		rootView.setOnTouchListener(this);
		rootView.findViewById(R.id.indata_detail_back).setOnClickListener(this);
		adapter = new IndataListAdapter(getActivity());
		ListView list = (ListView) rootView.findViewById(R.id.indata_detail_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		// The load starts last, after the adapter is attached, because onLoaded writes into that
		// adapter.
		CycleRecordStore.getInstance().loadRecordsForDate(startDate, this);
		return rootView;
	}

	@Override
	public final void onLoaded(ArrayList<CalendarItem> days)
	{
		// notifyDataSetChanged makes the ListView draw its rows again after the adapter's data is
		// replaced.
		adapter.updateData(days);
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The start date goes with it, so the list reloads from the picked date after a save.
		CalendarItem day = (CalendarItem) adapter.getItem(position);
		new RecordDialogs().showRecordDialog(getActivity(), day.getDays(), startDate, adapter);
	}

	@Override
	public final void onClick(View v)
	{
		getActivity().getSupportFragmentManager().popBackStack();
	}

	/**
	 * Consumes every touch, so nothing reaches the page underneath.
	 */
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		return true;
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("indata_detail");
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("indata_detail");
	}
}
