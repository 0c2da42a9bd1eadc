/*
 * Lists the image buckets, opened from the reply form's gallery button.
 * BucketLoadAnimationListener fills the adapter once the enter animation ends, BucketClickListener
 * opens an album from a row, and the back button pops the back stack.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.views.adapter.TopicListAdapter;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("ValidFragment")
public class MediaBucketFragment extends Fragment implements View.OnClickListener{
    private final static String TAG = MediaBucketFragment.class.getSimpleName();

    private View rootView;
    private ListView listView;
    /**
     * Created in onCreateView and filled by BucketLoadAnimationListener, so the bucket query must
     * not run before the view exists.
     */
    TopicListAdapter adapter;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume; both must use the same page name.
        MobclickAgent.onPageEnd("medialibs");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("medialibs");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_back:
            // Back returns to the screen that added this one.
            getActivity().getSupportFragmentManager().popBackStack();
            break;
        default:
            break;
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only the enter transition gets a listener, so the bucket query runs after the slide-in
        // and never on exit. An enter without an animation (the screen made again after a turn or
        // a restart) runs the query at once.
        if (enter && nextAnim != 0) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            animation.setAnimationListener(new BucketLoadAnimationListener(this));
            return animation;
        } else if (enter) {
            new BucketLoadAnimationListener(this).onAnimationEnd(null);
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to its
        // container.
        rootView = inflater.inflate(R.layout.media_buckets, null);
        // Returns true for every touch reaching the root, so touches on empty areas of this screen
        // stop there.
        rootView.setOnTouchListener(new MediaBucketTouchBlocker(this));

        rootView.findViewById(R.id.btn_back).setOnClickListener(this);
        listView = (ListView) rootView.findViewById(R.id.listview);
        listView.setOnItemClickListener(new BucketClickListener(this));

        // Starts empty; rows arrive when the bucket query runs.
        adapter = new TopicListAdapter(getActivity());
        listView.setAdapter(adapter);
        return rootView;
    }

}
