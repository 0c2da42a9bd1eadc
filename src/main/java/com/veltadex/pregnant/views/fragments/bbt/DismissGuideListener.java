package com.veltadex.pregnant.views.fragments.bbt;

import android.view.View;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.image.ImageViewRecycler;
import com.veltadex.pregnant.util.PreferenceStore;

/**
 * Releases the cached "bbt_yindao" image, hides the guide image and stores 1 under "yindao_bbt"
 * in preferences.
 */
final class DismissGuideListener implements View.OnClickListener {
    final BBT fragment;

    DismissGuideListener(BBT bbt) {
        this.fragment = bbt;
    }

    @Override
    public final void onClick(View view) {
        ImageViewRecycler.recycle("bbt_yindao");
        fragment.rootView
                .findViewById(R.id.yindao)
                .setVisibility(View.GONE);
        PreferenceStore.getInstance().putInt("yindao_bbt", 1);
    }
}
