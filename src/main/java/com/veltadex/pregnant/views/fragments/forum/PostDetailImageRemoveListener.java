package com.veltadex.pregnant.views.fragments.forum;

import android.view.View;

import com.veltadex.pregnant.a.b.ItemCache;

final class PostDetailImageRemoveListener implements View.OnClickListener {
    final PostDetailFragment _f;

    PostDetailImageRemoveListener(PostDetailFragment _t) {
        _f = _t;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();

        for (int i = 0; i < _f.imageViewIds.length; i++) {
            if (id == _f.imageViewIds[i]) {
                _f.imageViews[i].setImageBitmap(null);
                _f.imageViews[i].setVisibility(View.GONE);

                // The cache index equals the slot index. The slot is hidden here because
                // refreshImageStrip returns early once the last image is removed.
                ItemCache.getInstance().getItems().remove(i);
                _f.refreshImageStrip(); // 刷新缓存列表
                break;
            }
        }
    }
}
