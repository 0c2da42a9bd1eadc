/*
 * Opens a tapped top post. It records an analytics event, reads the tapped row from the list's
 * adapter, and shows a PostDetailFragment for that row in the main frame with slide animations.
 * The change goes on the back stack, so Back returns to the forum.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.AnalyticsHelper;

final class TopPostClickListener implements AdapterView.OnItemClickListener {

    final Forum owner;

    TopPostClickListener(Forum owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {

        // Unlike the board tap, this event carries no position.
        AnalyticsHelper.trackEvent(owner.getActivity(), "forum_top_post");
        TableRow topPost = (TableRow) adapterView.getAdapter().getItem(position);
        PostDetailFragment postView = new PostDetailFragment(topPost);
        // The four animations are, in order, entry, exit, and the pair used when Back pops this
        // transaction.
        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.slide_in_from_bottom,
                        R.anim.slide_out_to_bottom,
                        R.anim.slide_pop_in_from_bottom,
                        R.anim.slide_pop_out_to_bottom);
        transaction.replace(R.id.main_frame_layout, postView);
        transaction
                .addToBackStack(null)
                .commit();
    }
}
