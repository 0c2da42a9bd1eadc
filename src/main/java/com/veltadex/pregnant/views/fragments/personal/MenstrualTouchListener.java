/*
 * Always returns true from onTouch, so every touch on the menstrual info page root is consumed and
 * never reaches views below the fragment.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.MotionEvent;
import android.view.View;

/**
 * touch监听.
 * 
 * @file MenstrualTouchListener.java
 *
 */
final class MenstrualTouchListener implements View.OnTouchListener {

  /**
   * 所输入的月经编辑类.
   */
  private final MenstrualInfoFragment fragment;

  MenstrualTouchListener(final MenstrualInfoFragment aFragment) {
    super();

    this.fragment = aFragment;
  }//MenstrualTouchListener()

  @Override
  public final boolean onTouch(final View v, final MotionEvent event) {
    return true;
  }

}//end of class MenstrualTouchListener
