/*
 * Touch listener for Personal's root that returns true for every event, consuming each touch
 * there.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class PersonalTouchListener implements OnTouchListener
	{
		final Personal owner;

		PersonalTouchListener(Personal personal)
		{
			super();
			owner = personal;
		}

		@Override
		public final boolean onTouch(View view,
				MotionEvent event)
		{
			return true;
		}
	}
