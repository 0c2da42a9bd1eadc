/*
 * Returns from the SettingsFragment page by popping the top entry of the activity's support
 * fragment back stack.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.View;

final class SettingsBackListener implements View.OnClickListener {
    SettingsBackListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    public final void onClick(View v) {
	fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
    
    final SettingsFragment fragment;
}
