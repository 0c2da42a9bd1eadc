/*
 * Screen with two links and a back control. onCreateView wires both links to the fragment's own
 * onClick. onClick builds one animated transaction that replaces the main_frame content with a new
 * privacy or rights fragment and puts it on the back stack, so Back returns here. Analytics page
 * time runs from onResume to onPause under the name aboutus.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.views.fragments.personal.PrivacyFragment;
import com.veltadex.pregnant.views.fragments.personal.RightsFragment;

import com.umeng.analytics.MobclickAgent;

public final class AboutUsFragment extends Fragment implements OnClickListener {

    private View rootView;

    public AboutUsFragment() {
        super();
    }

    @Override
    public final void onClick(final View view) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmenttransaction = fragmentManager.beginTransaction();
        // The four animation ids are the enter, exit, pop-enter and pop-exit animations, so Back
        // plays the reverse pair.
        fragmenttransaction.setCustomAnimations(2130968578,
                2130968579, 2130968580,
                2130968581);
        // Only the two link views use this listener; the back control has its own, so the default
        // case is not reached by the shown wiring.
        switch (view.getId()) {
        default:
            break;
        case R.id.personal_privacy:
            fragmenttransaction
                    .replace(R.id.main_frame, new PrivacyFragment());
            break;
        case R.id.personal_uselimite:
            fragmenttransaction.replace(R.id.main_frame, new RightsFragment());
            break;
        }
        // Each click makes a new fragment instance; addToBackStack lets the system Back button
        // undo the replace.
        fragmenttransaction.addToBackStack(null);
        fragmenttransaction.commit();
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutinflater,
            final ViewGroup viewgroup, final Bundle bundle) {
        rootView = layoutinflater.inflate(2130903050, null);
        rootView.setOnTouchListener(new AboutUsTouchListener(this));
        rootView.findViewById(R.id.personal_privacy).setOnClickListener(this);
        rootView.findViewById(R.id.personal_uselimite).setOnClickListener(this);
        rootView.findViewById(R.id.aboutus_back).setOnClickListener(new AboutUsCloseClickListener(this));
        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("aboutus");
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("aboutus");
    }

}
