/*
 * Help screen that turns four rows into navigation: back pops the back stack, while the guide,
 * bird and reload rows each replace extra_fragment_container with a new fragment and record the
 * change on the back stack. The three content rows reuse a shared menu item layout, so
 * onCreateView hides each row's icon and sets its hint text. MobclickAgent page timing starts in
 * onResume and ends in onPause.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.views.fragments.person.GuideFragment;
import com.umeng.analytics.MobclickAgent;

public final class HelpFragment extends Fragment implements OnClickListener
{
	/**
	 * Every view that gets this fragment as click listener; each id must exist in page_help, since
	 * findViewById would return null and the setOnClickListener call would throw.
	 */
	private static Integer[] HELP_IDS = new Integer[] {R.id.PERSONAL_HELP_BACK,
			R.id.HELP_GUIDE, R.id.HELP_BIRD, R.id.HELP_RELOAD };
	private View rootView;

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState)
	{

		rootView = View.inflate(getActivity(), R.layout.page_help, null);
		rootView.setOnTouchListener(new BlankTouchListener(this));

		for (int eachHelpId : HELP_IDS)
		{
			rootView.findViewById(eachHelpId).setOnClickListener(this);
		}
		// The rows share one item layout, so PERSONAL_ICON and PERSONAL_MENU_HINT occur once per
		// row; searching inside each row picks that row's copy.
		rootView.findViewById(R.id.HELP_GUIDE)
				.findViewById(R.id.PERSONAL_ICON)
				.setVisibility(View.GONE);
		rootView.findViewById(R.id.HELP_BIRD)
				.findViewById(R.id.PERSONAL_ICON)
				.setVisibility(View.GONE);
		rootView.findViewById(R.id.HELP_RELOAD)
				.findViewById(R.id.PERSONAL_ICON)
				.setVisibility(View.GONE);

		( (TextView) rootView.findViewById(R.id.HELP_GUIDE)
				.findViewById(R.id.PERSONAL_MENU_HINT)).setText("使用指南");
		( (TextView) rootView.findViewById(R.id.HELP_BIRD)
				.findViewById(R.id.PERSONAL_MENU_HINT)).setText("研究生小窍门");
		( (TextView) rootView.findViewById(R.id.HELP_RELOAD)
				.findViewById(R.id.PERSONAL_MENU_HINT)).setText("重播引导页");
		
		return rootView;
	}

	@Override
	public void onClick(View v)
	{
		// The transaction is built before the switch, with four animations for enter, exit, pop
		// enter and pop exit; the back case returns without committing it.
		final FragmentTransaction transaction = getActivity()
				.getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(
						2130968578,
						2130968579,
						2130968580,
						2130968581);
		switch (v.getId())
		{
			case R.id.PERSONAL_HELP_BACK:
				getActivity().getSupportFragmentManager().popBackStack();
				return;
			case R.id.HELP_RELOAD:
				transaction.replace(R.id.extra_fragment_container, new GuideFragment(1));
				break;
			case R.id.HELP_BIRD:
				transaction.replace(R.id.extra_fragment_container, new BirdPageFragment());
				break;
			case R.id.HELP_GUIDE:
				transaction.replace(R.id.extra_fragment_container, new BirdGuideFragment());
				break;
			default:
				break;
		}
		// The back stack entry lets a later popBackStack in the opened screen return to this help
		// page.
		transaction.addToBackStack(null).commit();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("bird");
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("bird");
	}
}
