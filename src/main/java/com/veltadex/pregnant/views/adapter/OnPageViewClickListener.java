/*
 * Callback that GuidePagerAdapter invokes with the tapped login button view.
 */
package com.veltadex.pregnant.views.adapter;

import android.view.View;

/**
 * Receives clicks on the views inside the pages of a GuidePagerAdapter.
 */
public interface OnPageViewClickListener {

	void onPageViewClick(View source);
}
