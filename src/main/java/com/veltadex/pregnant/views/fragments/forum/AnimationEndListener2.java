package com.veltadex.pregnant.views.fragments.forum;

import android.view.animation.Animation;

/**
 * Forwards only the end of an animation to BoardFragment.loadPosts; start and repeat events
 * are ignored.
 */
final class AnimationEndListener2 implements Animation.AnimationListener {

    final BoardFragment owner;

    AnimationEndListener2(BoardFragment owner) {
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
        BoardFragment.loadPosts(owner);
    }
}
