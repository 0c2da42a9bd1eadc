/*
 * Swallows every touch on the login root by returning true, so touches never reach the views
 * beneath it.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * 禁止穿透等touch事件
 * */
final class LoginTouchListener implements OnTouchListener {
   final LoginFragment fragment;
   
   LoginTouchListener(LoginFragment fr) {
	   this.fragment = fr;
   }
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
