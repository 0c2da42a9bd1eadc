/*
 * Serves a fixed list of prebuilt page views to a ViewPager. The constructor walks the pages once
 * and, depending on mode, either routes each page's login button to the shared
 * OnPageViewClickListener or hides it. The pager then adds and removes the very same view objects
 * as pages come and go, so a page keeps its state while the list holds it.
 */
package com.veltadex.pregnant.views.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.veltadex.pregnant.R;

import java.util.List;

/**
 * Pages of the first-run guide. Mode 0 is the first run: each page's button_login reaches the
 * listener. Any other mode is a replay from Help, where there is no login to open, so the button
 * is hidden.
 */
public final class GuidePagerAdapter extends PagerAdapter {

	/**
	 * Every element must be a View, since both the constructor and instantiateItem cast it.
	 */
	private final List pages;

	public GuidePagerAdapter(List pages, Context context, OnPageViewClickListener listener, int mode) {
		this.pages = pages;
		for (Object page : pages) {
			View login = ((View) page).findViewById(R.id.button_login);
			if (login == null) {
				continue;
			}
			if (mode == 0) {
				login.setOnClickListener(new PageClickListener(listener));
			} else {
				login.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page view is its own key object, so identity is the whole match.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View) pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * Hands a click on a page view to the adapter's listener.
	 */
	static final class PageClickListener implements View.OnClickListener {
		final OnPageViewClickListener listener;

		PageClickListener(OnPageViewClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(View v) {
			listener.onPageViewClick(v);
		}
	}
}
