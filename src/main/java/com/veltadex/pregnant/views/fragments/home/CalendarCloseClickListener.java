package com.veltadex.pregnant.views.fragments.home;

import android.view.View;

/** 关闭页面点击监听 */
final class CalendarCloseClickListener implements View.OnClickListener {
    final AboutUsFragment calendarFragment;

    CalendarCloseClickListener(AboutUsFragment calendarFragment) {
        this.calendarFragment = calendarFragment;
    }

    /**
     * Pops the activity's fragment back stack, closing the topmost page.
     */
    @Override
    public final void onClick(View v) {
        calendarFragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
