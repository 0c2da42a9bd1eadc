/*
 * Shows a records screen whose body is a single child fragment, chosen by the checked tab and
 * swapped into mycount_container on every change. onCreateView wires the listeners and then calls
 * onCheckedChanged itself. The back button pops the host activity's back stack. Page start and end
 * are reported under the name mycount in onResume and onPause.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.veltadex.pregnant.R;
import com.umeng.analytics.MobclickAgent;

/**
 * My records: three tabs (cycles, periods, temperatures) that switch the page shown in
 * mycount_container, plus a back button.
 */
public final class MyCountFragment extends Fragment implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener, View.OnTouchListener
{
	@Override
	public final View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.page_mycount, container, false);
		rootView.setOnTouchListener(this);
		rootView.findViewById(R.id.mycount_back).setOnClickListener(this);
		RadioGroup tabs = (RadioGroup) rootView.findViewById(R.id.mycount_tabs);
		tabs.setOnCheckedChangeListener(this);
		// The listener fires only on a change, so the first page is placed by hand here. With no
		// button checked the id is -1, which falls through to the default MyCountClassFragment.
		onCheckedChanged(tabs, tabs.getCheckedRadioButtonId());
		return rootView;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		Fragment page;
		if (checkedId == R.id.mycount_tab_mense)
		{
			page = new MenseRecordFragment();
		}
		else if (checkedId == R.id.mycount_tab_temp)
		{
			page = new TempRecordFragment();
		}
		else
		{
			page = new MyCountClassFragment();
		}
		// replace rather than add, so each switch leaves exactly one page in the container. A new
		// page fragment is built on every switch.
		getChildFragmentManager().beginTransaction()
				.replace(R.id.mycount_container, page).commit();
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
		MobclickAgent.onPageEnd("mycount");
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("mycount");
	}
}
