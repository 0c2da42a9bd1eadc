/*
 * Cancel button of the reply form: hides the form and keyboard, keeping the typed text and cached
 * images.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;

final class ReplyPanelHideClickListener implements View.OnClickListener {
	final ReplyFragment owner;

	ReplyPanelHideClickListener (ReplyFragment owner) {
		this.owner = owner;
	}

    @Override
    public final void onClick(View v) {
        owner.replyScroll.setVisibility(View.GONE);
        owner.hideKeyboard();
    }
}
