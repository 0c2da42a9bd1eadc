/*
 * Pops the top back-stack entry when the settings button on the user detail page is clicked.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import android.view.View;

final class PopBackClickListener implements View.OnClickListener {
	final UserDetailFragment host;
	PopBackClickListener(UserDetailFragment host){
		this.host = host;
	}
	@Override
	public void onClick(View v) {
		host.getActivity().getSupportFragmentManager().popBackStack();
	}
}
