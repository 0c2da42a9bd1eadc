/*
 * Handles the result of a manual update check from SettingsFragment's update row. Status 0 opens
 * the library's update dialog with the returned info. Statuses 1 to 3 hide the red_pound badge and
 * show a message dialog, each with its own text. Any other status does nothing.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.View;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.util.RecordDialogs;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class UpdateResultListener implements UmengUpdateListener {
    UpdateResultListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    public final void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
	switch (updateStatus) {
	case 0: // has update
	    UmengUpdateAgent.showUpdateDialog(fragment.getActivity(), updateInfo);
	    break;
	case 1: // has no update
	    // The badge is hidden for no-update, no-network and timeout alike, so even a failed check
	    // clears a badge that UpdateAvailableListener set.
	    fragment.rootView.findViewById(R.id.settings_item_update_bg).findViewById(R.id.red_pound).setVisibility(View.INVISIBLE);
	    RecordDialogs dialog = new RecordDialogs();
	    dialog.showMessageDialog(fragment.getActivity(), "已经是最新版了^_^", "版本更新");
	    break;
	case 2: // none wifi
	    fragment.rootView.findViewById(R.id.settings_item_update_bg).findViewById(R.id.red_pound).setVisibility(View.INVISIBLE);
	    dialog = new RecordDialogs();
	    dialog.showMessageDialog(fragment.getActivity(), "当前没有网络不能更新-_-#", "版本更新");
	    break;
	case 3: // time out
	    fragment.rootView.findViewById(R.id.settings_item_update_bg).findViewById(R.id.red_pound).setVisibility(View.INVISIBLE);
	    dialog = new RecordDialogs();
	    dialog.showMessageDialog(fragment.getActivity(), "当前访问超时-_-#", "版本更新");
	    break;
	default:
	    break;
	}
    }
    
    final SettingsFragment fragment;
}
