/*
 * Click handler for the About Us page's close control. It acts through the fragment's activity, so
 * the fragment must be attached when the click arrives.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.view.View;

/** 关闭页面点击监听 */
final class AboutUsCloseClickListener implements View.OnClickListener {
    final AboutUsFragment aboutUsFragment;

    AboutUsCloseClickListener(AboutUsFragment aboutUsFragment) {
        this.aboutUsFragment = aboutUsFragment;
    }

    /**
     * Pops the activity's fragment back stack, closing the topmost page.
     */
    @Override
    public final void onClick(View v) {
        aboutUsFragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
