/*
 * Consumes every touch on the registration page root by returning true from onTouch, so touches
 * never fall through to views beneath the fragment.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.MotionEvent;
import android.view.View;

/**
 * 注册页面的touch监听.
 * 
 * @file RegisterTouchListener.java
 *
 */
final class RegisterTouchListener implements View.OnTouchListener {
  
  /** 注册fragment. */
  private final RegisterFragment fragment;

  RegisterTouchListener(final RegisterFragment aFragment) {
    super();
    
    this.fragment = aFragment;
  }//RegisterTouchListener()

  @Override
  public final boolean onTouch(final View v, final MotionEvent event) {
    return true;
  }

}//end of class RegisterTouchListener
