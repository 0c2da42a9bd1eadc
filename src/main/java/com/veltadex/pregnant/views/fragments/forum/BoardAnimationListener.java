/*
 * Animation listener that starts a BoardFragment's post loading once an animation has finished.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.animation.Animation;

/**
 * Forwards only the end of an animation to BoardFragment.loadPosts; start and repeat events
 * are ignored.
 */
final class BoardAnimationListener implements Animation.AnimationListener {

    final BoardFragment owner;

    BoardAnimationListener(BoardFragment owner) {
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
        // Runs once for each finished run of the animation this listener is set on; loadPosts is
        // static and takes the fragment as an argument.
        BoardFragment.loadPosts(owner);
    }
}
