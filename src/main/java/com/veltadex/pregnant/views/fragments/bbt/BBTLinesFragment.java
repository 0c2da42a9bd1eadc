/*
 * Shows a static page from the main_view_bbt_lines layout with one close button. The page consumes
 * touches on its root view and reports page start and end to analytics in onResume and onPause.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltadex.pregnant.R;
import com.umeng.analytics.MobclickAgent;

public final class BBTLinesFragment extends Fragment {
	
	private View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.main_view_bbt_lines, null);
		// The root view consumes every touch, as BBTLinesTouchListener always returns true.
		rootView.setOnTouchListener(new BBTLinesTouchListener(this));
		
		rootView.findViewById(R.id.kidnom_view_alarm_close).setOnClickListener(new BBTLinesCloseListener(this));
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart("bbt_lines") in onResume.
		MobclickAgent.onPageEnd("bbt_lines");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("bbt_lines");
	}

}
