/*
 * Opens the album for a tapped bucket row: the row's InfoItem detail, which
 * BucketLoadAnimationListener fills with the bucket id, goes to a new AlbumFragment that replaces
 * the container view.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.views.cycle.InfoItem;

final class BucketClickListener implements AdapterView.OnItemClickListener {
	final MediaBucketFragment owner;

	BucketClickListener (MediaBucketFragment owner) {
		this.owner = owner;
	}

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        InfoItem item = (InfoItem) parent.getAdapter().getItem(position);
        Fragment fragment = new AlbumFragment(item.getDetail());
        FragmentTransaction ft = owner.getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in,
                        R.anim.scale_keep, R.anim.scale_keep_back,
                        R.anim.slide_right_out);
        ft.replace(R.id.container, fragment);
        // Kept on the back stack so Back removes the album and shows the bucket list again.
        ft.addToBackStack(null).commit();
    }
}
