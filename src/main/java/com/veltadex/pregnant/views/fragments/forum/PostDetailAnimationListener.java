package com.veltadex.pregnant.views.fragments.forum;

import android.view.animation.Animation;

import com.veltadex.pregnant.sync.paging.ForumRepository;
import com.veltadex.pregnant.util.Logger;

final class PostDetailAnimationListener implements Animation.AnimationListener {

    final PostDetailFragment _f;

    PostDetailAnimationListener(PostDetailFragment _t) {
        _f = _t;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Logger.logInfo(_f.TAG, " xxxxxxxxxxxx ");
        // On an opening, the post detail and its first replies are fetched only after the enter
        // animation finishes. PostLoadCallback then fills the header and attaches the adapter.
        ForumRepository.getInstance().fetchPostDetail(_f.post.getValue("id"),
                new PostLoadCallback(_f));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
