/*
 * Page for choosing a start date. The back row pops the page; any other click opens the
 * first-period date dialog from RecordDialogs, passing today's date and dateText. The page is
 * reported to MobclickAgent as indata between onResume and onPause.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.RecordDialogs;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

/**
 * Past-days entry: the date row opens the first-day picker. The picker's confirm listener opens
 * IndataDetailFragment for the picked date.
 */
public final class DateSelectFragment extends Fragment implements View.OnClickListener,
		View.OnTouchListener
{
	private TextView dateText;

	@Override
	public final View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState)
	{
		// Inflated against container without attaching, as the fragment manager adds the view
		// itself.
		View rootView = inflater.inflate(R.layout.page_date_select, container, false);
		rootView.setOnTouchListener(this);
		rootView.findViewById(R.id.date_select_back).setOnClickListener(this);
		rootView.findViewById(R.id.date_select_layout).setOnClickListener(this);
		// dateText is kept so it can be passed to the dialog on every click.
		dateText = (TextView) rootView.findViewById(R.id.date_select_text);
		return rootView;
	}

	@Override
	public final void onClick(View v)
	{
		// Only the back row and date_select_layout get this listener, so any other id means the
		// date row.
		if (v.getId() == R.id.date_select_back)
		{
			getActivity().getSupportFragmentManager().popBackStack();
			return;
		}
		// Today is the picker's start and its upper bound; the month is zero-based.
		Calendar today = Calendar.getInstance();
		new RecordDialogs().showFirstPeriodDialog(getActivity(),
				today.get(Calendar.YEAR), today.get(Calendar.MONTH),
				today.get(Calendar.DAY_OF_MONTH), dateText);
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
		MobclickAgent.onPageEnd("indata");
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("indata");
	}
}
