/*
 * Click handler that Personal sets on its nickname text when no user is logged in. It replaces
 * extra_fragment_container with LoginFragment(1, 1), using the shared four transition animations,
 * and puts the change on the back stack.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;

import com.veltadex.pregnant.R;

final class OpenProfileListener implements OnClickListener
{
	final Personal owner;

	OpenProfileListener(Personal personal)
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
				new LoginFragment(1, 1));
		transaction.addToBackStack(null).commit();
	}
}
