/*
 * Logs a line under AlarmFragment's tag when the animation it listens to ends. AlarmFragment
 * attaches it only to its fly_out_left animation, and the start and repeat callbacks do nothing.
 */
package com.veltadex.pregnant.views.fragments.bbt;

import android.view.animation.Animation;

import com.veltadex.pregnant.util.Logger;

final class AlarmAnimationListener implements Animation.AnimationListener {

	final AlarmFragment host;
	AlarmAnimationListener(AlarmFragment host){
		this.host = host;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		Logger.logInfo(AlarmFragment.TAG, " xxxxxxxxxxxx ");
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
