/*
 * Shows the user detail panel and reports "userdetail" page start and end to analytics in onResume
 * and onPause. Its root view consumes every touch, and the settings button pops the back stack.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltadex.pregnant.R;
import com.umeng.analytics.MobclickAgent;

public final class UserDetailFragment extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.person_user_detail_panel, null);


		root.setOnTouchListener(new ConsumeTouchListener(this));
		
		final View settingButton = root.findViewById(R.id.person_user_detail_settings_button);
		settingButton.setOnClickListener(new PopBackClickListener(this));
		
		return root;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart("userdetail") in onResume.
		MobclickAgent.onPageEnd("userdetail");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("userdetail");
	}
}
