/*
 * Back button of the topic web page: it pops the top back stack entry and returns to the page that
 * pushed the web view.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.View;

final class ColumnBackClickListener implements View.OnClickListener {
    ColumnBackClickListener(ColumnWebFragment columnWebFragment) {
        this.fragment = columnWebFragment;
    }

	final ColumnWebFragment fragment;

	@Override
	public final void onClick(View v) {
		this.fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
}
