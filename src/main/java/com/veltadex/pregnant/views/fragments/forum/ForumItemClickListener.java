/*
 * Opens the detail screen for a post tapped in a BoardFragment list, replacing the content_layout
 * container with a new PostDetailFragment and adding the change to the back stack so Back returns
 * to the list.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;

final class ForumItemClickListener implements AdapterView.OnItemClickListener {
    final BoardFragment owner;

    ForumItemClickListener(BoardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
                               long id) {
        TableRow post = (TableRow) parent.getAdapter().getItem(position);

        PostDetailFragment fragment = new PostDetailFragment(post);

        // in_from_right as the enter animation is one that PostDetailFragment.onCreateAnimation
        // watches for, so this transition is what starts the post fetch.
        FragmentTransaction fragmentTransaction = owner.getActivity()
                .getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left,
                        R.anim.in_from_left, R.anim.out_to_right);
        fragmentTransaction.replace(R.id.content_layout, fragment);

        fragmentTransaction.addToBackStack(null).commit();
    }
}
