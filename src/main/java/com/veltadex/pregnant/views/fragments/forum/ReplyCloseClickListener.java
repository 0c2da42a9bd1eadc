/*
 * Return button of the reply screen: pops the fragment back stack, going back to the screen before
 * it.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;

final class ReplyCloseClickListener implements View.OnClickListener {
	final ReplyFragment owner;

	ReplyCloseClickListener (ReplyFragment owner) {
		this.owner = owner;
	}

    @Override
    public final void onClick(View v) {
        owner.getActivity().getSupportFragmentManager().popBackStack();
    }
}
