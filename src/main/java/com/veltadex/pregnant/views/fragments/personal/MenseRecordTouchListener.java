/*
 * Touch listener for MenseRecordFragment's root that returns true for every event, so each touch
 * is consumed there and goes no further.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class MenseRecordTouchListener implements OnTouchListener
	{
		final MenseRecordFragment	owner;

		MenseRecordTouchListener(MenseRecordFragment fragment)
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
