/*
 * Click handler on Personal's record container. It replaces extra_fragment_container with a new
 * MyCountFragment, using the shared four transition animations, and adds the change to the back
 * stack so back returns to Personal.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;

import com.veltadex.pregnant.R;

final class OpenRecordListener implements OnClickListener
{
	final Personal owner;

	OpenRecordListener(Personal personal)
	{
		super();
		owner = personal;
	}

	@Override
	public final void onClick(View view)
	{
		final FragmentTransaction transaction = owner.getActivity()
				.getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(
						2130968578,
						2130968579,
						2130968580,
						2130968581);
		
		transaction.replace(
				R.id.extra_fragment_container,
				new MyCountFragment());
		transaction.addToBackStack(null).commit();
	}
}
