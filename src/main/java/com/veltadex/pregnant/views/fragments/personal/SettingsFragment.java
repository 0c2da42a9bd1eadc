/*
 * Builds the settings page once and then reuses it. The four rows (update, about, review,
 * feedback) get icons and captions and use this fragment as their click handler, the header button
 * pops back, and an update check runs at creation. onClick routes each row: feedback and about
 * replace lcpreg_framelayout with a new page on the back stack, review opens the app's market
 * listing, and update re-runs the check with a listener that reports the result in dialogs. Both
 * update listeners read rootView to toggle the red_pound badge, so rootView must be inflated
 * before either one fires.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.views.fragments.home.AboutUsFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public final class SettingsFragment extends Fragment implements View.OnClickListener {
    
    public SettingsFragment() {
        super();
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	// The inflated view is kept across onCreateView calls. On reuse, it is taken out of its old
	// parent, if it still has one, before it is returned.
	if (rootView == null) {
	    rootView = View.inflate(getActivity(), R.layout.fragment_settings, null);
	    //----------阻止事件传递给下一层----------
	    rootView.setOnTouchListener(new SettingsTouchListener(this));
	    
	    // Each id in itemIds sends its clicks to onClick. An id with no case there falls past the
	    // switch and still commits the transaction, with no replace in it.
	    for (int item : itemIds) {
		rootView.findViewById(item).setOnClickListener(this);
	    }
	    
	    // Every row holds the same child ids (leftImage, infoText, red_pound), so each lookup is
	    // scoped to its own row.
	    View image = rootView.findViewById(R.id.settings_item_update_bg).findViewById(R.id.leftImage);
	    image.setBackgroundResource(R.drawable.icon_setting_update);
	    image = rootView.findViewById(R.id.settings_item_about_bg).findViewById(R.id.leftImage);
	    image.setBackgroundResource(R.drawable.icon_setting_story);
	    image = rootView.findViewById(R.id.settings_item_review_bg).findViewById(R.id.leftImage);
	    image.setBackgroundResource(R.drawable.icon_setting_star);
	    image = rootView.findViewById(R.id.settings_item_feedback_bg).findViewById(R.id.leftImage);
	    image.setBackgroundResource(R.drawable.icon_setting_feedback);
	    
	    //----------点击事件----------
	    rootView.findViewById(R.id.settings_left_button).setOnClickListener(new SettingsBackListener(this));
	    
	    TextView text = ((TextView) rootView.findViewById(R.id.settings_item_update_bg).findViewById(R.id.infoText));
	    text.setText("发现新版本");
	    text = ((TextView) rootView.findViewById(R.id.settings_item_about_bg).findViewById(R.id.infoText));
	    text.setText("我们的故事");
	    text = ((TextView) rootView.findViewById(R.id.settings_item_review_bg).findViewById(R.id.infoText));
	    text.setText("好评迎好孕");
	    text = ((TextView) rootView.findViewById(R.id.settings_item_feedback_bg).findViewById(R.id.infoText));
	    text.setText("说给我们听");
	    
	    // The first check runs with automatic popup off. Its listener only shows the red badge on
	    // the update row when the status is 0.
	    UmengUpdateAgent.update(getActivity());
	    UmengUpdateAgent.setUpdateAutoPopup(false);
	    UmengUpdateAgent.setUpdateListener(new UpdateAvailableListener(this));
	} else {
	    ViewGroup parent = (ViewGroup) rootView.getParent();
	    if (parent != null) {
		parent.removeView(rootView);
	    }
	}
	return rootView;
    }
    
    @Override
    public final void onClick(View v) {
	// Rows that open a page commit it on the back stack. The update and review rows open none and
	// return before the commit.
	FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
	ft.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left, R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
	
	switch (v.getId()) {
	// A manual check switches the listener to UpdateResultListener, so the user gets a dialog for
	// each outcome instead of just the badge.
	case R.id.settings_item_update_bg:
	    UmengUpdateAgent.update(getActivity());
	    UmengUpdateAgent.setUpdateAutoPopup(false);
	    UmengUpdateAgent.setUpdateListener(new UpdateResultListener(this));
	    return;
	case R.id.settings_item_feedback_bg:
	    ft.replace(R.id.lcpreg_framelayout, new FeedbackFragment());
	    break;
	case R.id.settings_item_about_bg:
	    ft.replace(R.id.lcpreg_framelayout, new AboutUsFragment());
	    break;
	case R.id.settings_item_review_bg:
	    Intent intent = new Intent(Intent.ACTION_VIEW);
	    // The market URI is built from this app's package name. startActivity throws
	    // ActivityNotFoundException when no installed app handles it.
	    intent.setData(Uri.parse("market://details?id=" + getActivity().getPackageName()));
	    startActivity(intent);
	    return;
	}
	ft.addToBackStack(null).commit();
    }
    
    /**
     * onPageEnd pairs with onPageStart in onResume under the same "setting" name.
     */
    public final void onPause() {
    	super.onPause();
    	MobclickAgent.onPageEnd("setting");
    }

    public final void onResume() {
    	super.onResume();
    	MobclickAgent.onPageStart("setting");
    }
    
    /**
     * Package-visible so the update listeners can reach the badge. It stays null until the first
     * onCreateView.
     */
    View rootView;
    
    private static Integer[] itemIds = {
	R.id.settings_item_update_bg,
	R.id.settings_item_about_bg,
	R.id.settings_item_review_bg,
	R.id.settings_item_feedback_bg
    };
}
