/*
 * Back-button handler for BirdPageFragment. It goes through the fragment's activity, so it must
 * only fire while the fragment is attached.
 */
package com.veltadex.pregnant.views.fragments.personal;

import android.view.View;

/**
 * 返回标题栏按钮的事件监听.
 * 
 * @file BirdPageBackListener.java
 *
 */
final class BirdPageBackListener implements View.OnClickListener {

  /**
   * 所属页面.
   */
  private final BirdPageFragment fragment;
  
  BirdPageBackListener(final BirdPageFragment aFragment) {
    super();

    this.fragment = aFragment;
  }//BirdPageBackListener()

  @Override
  public final void onClick(final View view) {
    // Pops one back-stack entry, returning to the page that opened this one.
    this.fragment.getActivity().getSupportFragmentManager().popBackStack();
  }

}
