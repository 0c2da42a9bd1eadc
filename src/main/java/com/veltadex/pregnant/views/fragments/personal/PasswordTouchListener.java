/*
 * Touch listener for PasswordFragment's root that returns true for every event, consuming each
 * touch there.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class PasswordTouchListener implements OnTouchListener
	{
		final PasswordFragment	owner;

		PasswordTouchListener(PasswordFragment fragment)
		{
			super();
			this.owner = fragment;
		}

		@Override
		public final boolean onTouch(View view, MotionEvent event)
		{
			return true;
		}
	}
