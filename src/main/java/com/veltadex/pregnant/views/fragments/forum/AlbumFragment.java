/*
 * Lists the images of one media store bucket in a grid so the user can pick some for a post. The
 * image query runs at once when the view is rebuilt from saved state. Otherwise it runs from the
 * listener attached to the slide_right_in enter animation. Grid taps go to
 * ImagePickItemClickListener, which gets this fragment and so reaches selectedImages and
 * selectedCount. On finish, this screen's picks go to the shared ItemCache and two back stack
 * entries are popped.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.a.b.ItemCache;
import com.veltadex.pregnant.views.adapter.ImageGridAdapter;
import com.veltadex.pregnant.views.cycle.MediaImageItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Image grid for one media store bucket, whose id comes in the arguments, so the grid can be made
 * again after a turn or a restart. The title counts selections out of 4.
 */
public class AlbumFragment extends Fragment implements View.OnClickListener {
	private static final String TAG = AlbumFragment.class.getSimpleName();

	/**
	 * Created in onCreateView, so loadImages can only run once the view exists.
	 */
	ImageGridAdapter albumAdapter;

	String bucketId;

	private GridView gridView;

	AdapterView.OnItemClickListener itemClickListener = new ImagePickItemClickListener(this);

	/**
	 * Holds only the picks made on this screen. A new empty list is made each time the view is
	 * created.
	 */
	ArrayList selectedImages;

    private View rootView;

	private TextView countView;

	/**
	 * Starts at the number of items already in ItemCache, so earlier picks count against the
	 * limit: with 2 cached, the title opens at (2/4).
	 */
	int selectedCount;

	public AlbumFragment() {
	}

	/**
	 * onCreateView reads the id back under the same key, "bucketId".
	 */
	public AlbumFragment(String bucketId) {
		Bundle args = new Bundle();
		args.putString("bucketId", bucketId);
		setArguments(args);
	}

	final void updateCount() {
    	countView.setText("("+ selectedCount +"/4)");
    }

	// Queries the media store for all images of this bucket, newest first.
	static void loadImages(AlbumFragment fragment) {
		ArrayList images = new ArrayList();
		// The cursor is read by index: 1 is the file path, 2 the bucket id and 3 the bucket name.
		// The newest-first order comes from sorting on _id.
		String[] projection = {"_id", "_data", "bucket_id", "bucket_display_name"};
		String[] selectionArgs = {fragment.bucketId};
		Cursor cursor = fragment.getActivity().getContentResolver()
				.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "bucket_id=?", selectionArgs, "_id DESC");
		// An empty bucket gives an empty list, and the adapter still receives it. Every item
		// starts unselected.
		while (cursor.moveToNext()) {
			MediaImageItem item = new MediaImageItem();
			item.setBucketId(cursor.getString(2));
			item.setData(cursor.getString(1));
			item.setDisplayName(cursor.getString(3));
			item.setSelect(false);
			images.add(item);
		}
		cursor.close();
		fragment.albumAdapter.setItems(images);
	}

    @Override
	public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.image_pick_finish:

	        // Only this screen's picks are passed. Earlier ones were already in ItemCache and make
	        // up the starting selectedCount.
	        ItemCache.getInstance().addItems(selectedImages);

	        // Popped twice, so finishing leaves both this grid and the entry beneath it. The back
	        // button pops only one.
	        getActivity().getSupportFragmentManager().popBackStack();
	        getActivity().getSupportFragmentManager().popBackStack();
			break;

		case R.id.asa_btn_back:
            getActivity().getSupportFragmentManager().popBackStack();
			break;

		default:
			break;
		}

	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter,
			int nextAnim) {
		// Other transitions use the default animation and start no image load here.
		if(enter && nextAnim == R.anim.slide_right_in) {
			Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
			anim.setAnimationListener(new ImageLoadAnimationListener(this));
			return anim;
		}

		return super.onCreateAnimation(transit, enter, nextAnim);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		bucketId = getArguments().getString("bucketId");
        rootView = inflater.inflate(R.layout.image_picker, null);
        rootView.setOnTouchListener(new TouchBlockListener(this));

        rootView.findViewById(R.id.asa_btn_back).setOnClickListener(this);
        rootView.findViewById(R.id.image_pick_finish).setOnClickListener(this);

        gridView = (GridView) rootView.findViewById(R.id.image_pick_gridview);

        gridView.setOnItemClickListener(itemClickListener);
        // A transparent selector hides the default highlight on tapped cells.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        countView = (TextView) rootView.findViewById(R.id.asa_tv_title);
        selectedImages = new ArrayList();
        // Read on every view creation, so returning to this screen reflects the current size of
        // ItemCache.
        selectedCount = ItemCache.getInstance().getItems().size();
        albumAdapter = new ImageGridAdapter(getActivity());
        gridView.setAdapter(albumAdapter);
        // The count is shown before any image has loaded.
        updateCount();
		// Made again from saved state (a turn or a restart), it has no opening animation to wait
		// for.
		if (savedInstanceState != null) {
			loadImages(this);
		}
		return rootView;
	}

	@Override
	public void onPause() {
	    super.onPause();
	    // Page start and end use the same name, mediaimage, paired with onResume and onPause.
	    MobclickAgent.onPageEnd("mediaimage");
	}

	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onPageStart("mediaimage");
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
