/*
 * Shows the fragment_right page. Its root view consumes every touch that reaches it, and a back
 * button pops the back stack. Visible time is reported to MobclickAgent as page "right".
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltadex.pregnant.R;
import com.umeng.analytics.MobclickAgent;

public final class RightsFragment extends Fragment implements View.OnClickListener {
    
    public RightsFragment() {
        super();
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	view = inflater.inflate(R.layout.fragment_right, null);
	view.setOnTouchListener(new RightsTouchListener(this));
	view.findViewById(2131296288).setOnClickListener(new RightsBackListener(this));
	return view;
    }
    
    @Override
    public final void onClick(View v) {
	
    }
    
    /**
     * onPageEnd pairs with onPageStart in onResume under the same "right" name, so both calls must
     * keep matching names.
     */
    public final void onPause() {
    	super.onPause();
    	MobclickAgent.onPageEnd("right");
    }

    public final void onResume() {
    	super.onResume();
    	MobclickAgent.onPageStart("right");
    }
    
    private View view;
}
