/*
 * Opens the article picked in the topic list: the adapter's item at the tapped position is taken
 * as a String and pushed as a new ArticleFragment over the list's container.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.veltadex.pregnant.R;

final class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    ArticleItemClickListener(ArticleListFragment articleListFragment) {
        this.fragment = articleListFragment;
    }

	final ArticleListFragment fragment;

	@Override
	public final void onItemClick(AdapterView<?> view, View item, int position, long id) {
		// The adapter must hold Strings here; any other item type fails this cast with a
		// ClassCastException.
		String selected = (String)(view.getAdapter().getItem(position));
		FragmentTransaction transaction = this.fragment.getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.info_slide_and_blur_in, R.anim.info_slide_and_blur_out, R.anim.top_menu_slide_in, R.anim.top_menu_slide_out);
		transaction.replace(R.id.fragment_pregnant_level, new ArticleFragment(selected));
		transaction.addToBackStack(null).commit();
	}
}
