/*
 * Shows the fragment_privacy page. Its root view swallows any touch that reaches it, and a back
 * button closes the page by popping the back stack. Visible time is reported to MobclickAgent as
 * page "privacy".
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltadex.pregnant.R;
import com.umeng.analytics.MobclickAgent;

public final class PrivacyFragment extends Fragment implements View.OnClickListener {

    public PrivacyFragment() {
	    super();
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	view = inflater.inflate(R.layout.fragment_privacy, null);
	//----------阻止事件传递给下一层----------
	view.setOnTouchListener(new PrivacyTouchListener(this));
	//----------返回按钮----------
	view.findViewById(2131296288).setOnClickListener(new PrivacyBackListener(this));
	return view;
    }
    
    @Override
    public final void onClick(View v) {
    }
    
    /**
     * onPageEnd here pairs with onPageStart in onResume under the same "privacy" name, so each
     * span the page is visible is timed.
     */
    public final void onPause() {
    	super.onPause();
    	MobclickAgent.onPageEnd("privacy");
    }

    public final void onResume() {
    	super.onResume();
    	MobclickAgent.onPageStart("privacy");
    }
    
    private View view;
}
