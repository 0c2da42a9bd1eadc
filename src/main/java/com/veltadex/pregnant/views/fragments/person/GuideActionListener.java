/*
 * Receives clicks from views inside the guide pages; only the login button acts, replacing the
 * content of rootLayout with a new LoginFragment(1, 1) under four custom animations.
 */
package com.veltadex.pregnant.views.fragments.person;

import android.view.View;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.views.adapter.OnPageViewClickListener;
import com.veltadex.pregnant.views.fragments.person.account.LoginFragment;

final class GuideActionListener implements OnPageViewClickListener {
    final GuideFragment guideFragment;

    GuideActionListener(GuideFragment guideFragment) {
        this.guideFragment = guideFragment;
    }
    
    @Override
    public final void onPageViewClick(View source) {
    	switch (source.getId()) {
    	case R.id.button_login:
    		LoginFragment fragment = new LoginFragment(1, 1);
    		// No addToBackStack here, so Back from the login page does not return to the guide;
    		// any other id falls to the default case and is ignored.
    		guideFragment.getActivity().getSupportFragmentManager()
			.beginTransaction()
			.setCustomAnimations(2130968578,
					2130968579, 2130968580,
					2130968581)
			.replace(R.id.rootLayout, fragment).commit();
    		break;
        default:
            break;
    	}
    }
}
