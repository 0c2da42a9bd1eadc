package com.veltadex.pregnant.views.fragments.personal;

import android.view.View;

/**
 * 返回标题栏按钮的事件监听.
 * 
 * @file BackClickListener3.java
 *
 */
final class BackClickListener3 implements View.OnClickListener {

  /**
   * 所属页面.
   */
  private final BirdPageFragment fragment;
  
  BackClickListener3(final BirdPageFragment aFragment) {
    super();

    this.fragment = aFragment;
  }//BackClickListener3()

  @Override
  public final void onClick(final View view) {
    // Pops one back-stack entry, returning to the page that opened this one.
    this.fragment.getActivity().getSupportFragmentManager().popBackStack();
  }

}
