package com.veltadex.pregnant.views.fragments.forum;

import android.view.animation.Animation;

final class ImageLoadAnimationListener implements Animation.AnimationListener {
	final AlbumFragment owner;

	ImageLoadAnimationListener (AlbumFragment owner) {
		this.owner = owner;
	}

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    /**
     * On an opening, the album's images are loaded only once the enter animation has finished.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
    	AlbumFragment.loadImages(owner);
    }
}
