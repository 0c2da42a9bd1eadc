package com.veltadex.pregnant.views.fragments.forum;

import android.view.animation.Animation;

import com.veltadex.pregnant.sync.paging.ForumRepository;

/**
 * Fetches notices only after the enter animation ends, or at once for a screen made again without
 * one.
 */
final class ReplyAnimationListener implements Animation.AnimationListener {
	final ReplyFragment owner;

	ReplyAnimationListener (ReplyFragment owner) {
		this.owner = owner;
	}

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ForumRepository.getInstance().fetchNotices(new ReplyListCallback(this));
    }
}
