/*
 * Consumes every touch on the view it is attached to by always returning true, so events never
 * pass through to what lies beneath.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.MotionEvent;
import android.view.View;

/**
 * 屏蔽点击.
 * 
 * @file BirdTouchListener.java
 *
 */
final class BirdTouchListener implements View.OnTouchListener {
  
  /**
   * 所属页面.
   */
  private final BirdPageFragment fragment;
  
  BirdTouchListener(final BirdPageFragment aFragment) {
    super();

    this.fragment = aFragment;
  }//BirdTouchListener()

  @Override
  public final boolean onTouch(final View v, final MotionEvent event) {
    return true;
  }

}//end of class BirdTouchListener
