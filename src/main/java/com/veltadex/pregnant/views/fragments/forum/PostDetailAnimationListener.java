/*
 * Starts loading a post detail page once the page's animation finishes. It looks up the post's
 * "id" value on the owner fragment and hands the load result to a PostLoadCallback bound to that
 * same fragment, which is why the owner is stored.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.view.animation.Animation;

import com.veltadex.pregnant.sync.paging.ForumRepository;
import com.veltadex.pregnant.util.Logger;

final class PostDetailAnimationListener implements Animation.AnimationListener {

    final PostDetailFragment owner;

    PostDetailAnimationListener(PostDetailFragment owner) {
        this.owner = owner;
    }

    /**
     * Only the end of the animation starts work; start and repeat do nothing.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Logger.logInfo(owner.TAG, " xxxxxxxxxxxx ");
        // On an opening, the post detail and its first replies are fetched only after the enter
        // animation finishes. PostLoadCallback then fills the header and attaches the adapter.
        ForumRepository.getInstance().fetchPostDetail(owner.post.getValue("id"),
                new PostLoadCallback(owner));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
