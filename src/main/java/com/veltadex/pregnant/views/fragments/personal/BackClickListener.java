/*
 * Click handler for the back control on PasswordFragment: it pops the top entry off the activity's
 * support fragment back stack, returning to the screen below.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.View;
import android.view.View.OnClickListener;

final class BackClickListener implements OnClickListener
{
	final PasswordFragment owner;

	BackClickListener(PasswordFragment fragment)
	{
		super();
		this.owner = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		owner.getActivity().getSupportFragmentManager().popBackStack();
	}
}
