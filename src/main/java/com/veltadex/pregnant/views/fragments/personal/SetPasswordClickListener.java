package com.veltadex.pregnant.views.fragments.personal;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.veltadex.pregnant.R;

/**
 * Opens PasswordInputFragment in set-password mode. The title literal passed here is the mode key that
 * PasswordInputFragment compares against, so both must stay identical.
 */
final class SetPasswordClickListener implements View.OnClickListener {
    SetPasswordClickListener(PasswordFragment fragment) {
        this.fragment = fragment;
    }
    
    public final void onClick(View v) {
	FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
	ft.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left, R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
	ft.replace(R.id.lcpreg_framelayout, new PasswordInputFragment("设置密码", "请输入密码"));
	ft.addToBackStack(null).commit();
    }
    
    final PasswordFragment fragment;
}
