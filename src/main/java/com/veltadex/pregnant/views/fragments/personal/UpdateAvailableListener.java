/*
 * Listener for the update check that SettingsFragment starts when it first builds its view. Status
 * 0 makes the red_pound badge on the update row visible with the icon_setting_red background. Any
 * other status leaves the row unchanged.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.View;

import com.veltadex.pregnant.R;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class UpdateAvailableListener implements UmengUpdateListener {
    UpdateAvailableListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    public final void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
	switch (updateStatus) {
	case 0:
	    fragment.rootView.findViewById(R.id.settings_item_update_bg).findViewById(R.id.red_pound).setVisibility(View.VISIBLE);
	    fragment.rootView.findViewById(R.id.settings_item_update_bg).findViewById(R.id.red_pound).setBackgroundResource(R.drawable.icon_setting_red);
	    break;
	default:
	    break;
	}
    }
    
    final SettingsFragment fragment;
}
