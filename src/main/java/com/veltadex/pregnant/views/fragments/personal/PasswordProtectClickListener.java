package com.veltadex.pregnant.views.fragments.personal;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.veltadex.pregnant.R;

/**
 * Opens PasswordInputFragment in verify mode. The title literal must equal the string
 * PasswordInputFragment checks, or typing four digits does nothing.
 */
final class PasswordProtectClickListener implements View.OnClickListener {
    PasswordProtectClickListener(PasswordFragment fragment) {
        this.fragment = fragment;
    }
    
    public final void onClick(View v) {
	FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
	ft.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left, R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
	ft.replace(R.id.lcpreg_framelayout, new PasswordInputFragment("密码保护", "请输入密码"));
	ft.addToBackStack(null).commit();
    }
    
    final PasswordFragment fragment;
}
