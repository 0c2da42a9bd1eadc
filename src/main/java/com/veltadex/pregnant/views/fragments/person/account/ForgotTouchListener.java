/*
 * Swallows every touch on the forgot-password root by returning true, so no touch passes through
 * to the views beneath it.
 */
package com.veltadex.pregnant.views.fragments.person.account;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * 禁止穿透等touch事件
 * */
final class ForgotTouchListener implements OnTouchListener {
   final ForgotPasswordFragment fragment;
   
   ForgotTouchListener(ForgotPasswordFragment fr) {
	   this.fragment = fr;
   }
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
