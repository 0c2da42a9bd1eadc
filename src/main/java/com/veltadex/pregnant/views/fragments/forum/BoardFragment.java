package com.veltadex.pregnant.views.fragments.forum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.account.UserAccount;
import com.veltadex.pregnant.sync.paging.ForumRepository;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.util.RecordDialogs;
import com.veltadex.pregnant.views.adapter.PostListAdapter;
import com.umeng.analytics.MobclickAgent;

/**
 * The board's id and name come in the arguments, so the screen can be made again after a turn or
 * a restart.
 */
public class BoardFragment extends Fragment implements View.OnClickListener {
	private static final String TAG = BoardFragment.class.getSimpleName();

	TableRow board;

	ListView postListView;

	PostListAdapter postAdapter;

	AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);

	AdapterView.OnItemClickListener itemClickListener = new ForumItemClickListener(this);


	boolean loadingMore;

    private View rootView;
    private TextView titleView;

	public BoardFragment() {
	}

	public BoardFragment(TableRow board) {
		Bundle args = new Bundle();
		args.putString("id", board.getValue("id"));
		args.putString("name", board.getValue("name"));
		setArguments(args);
	}

	// Shows the post list and requests the posts of this board.
	static void loadPosts(BoardFragment fragment) {
		fragment.postListView.setVisibility(View.VISIBLE);
		ForumRepository.getInstance().fetchBoardPosts(fragment.board.getValue("id"),
				new BoardPostsCallback(fragment));
	}

	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
		case R.id.posting_btn_reply:
	        UserAccount account = UserAccount.getInstance();
			// Replying needs a logged-in account. Otherwise a confirm dialog is shown and no
			// screen is opened.
			if(!account.isLoggedIn()) {
				RecordDialogs recordDialogs = new RecordDialogs();
				recordDialogs.showConfirmDialog(getActivity(), "请先登录才能回复", "未登录", "去登录");
				return;
			}
		    // The new post is tied to this board through its "id" value.
		    CreatePostFragment createPostFragment = new CreatePostFragment(board.getValue("id"));
	        FragmentTransaction fragmentTransaction = getActivity()
	                .getSupportFragmentManager().beginTransaction()
	                .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
	                        R.anim.slide_in_from_left, R.anim.slide_out_to_right);

            fragmentTransaction.replace(R.id.main_frame_layout, createPostFragment);

	        fragmentTransaction.addToBackStack(null);
	        fragmentTransaction.commit();
			break;
		case R.id.asa_btn_back:
	        // Back pops the latest transaction of the activity's back stack.
	        getActivity().getSupportFragmentManager().popBackStack();
            break;

		default:
			break;
		}

	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter,
			int nextAnim) {
		// Only the slide-in enter animation that BoardClickListener passes gets BoardAnimationListener
		// attached. Every other transition falls back to the default.
		if(enter && nextAnim == R.anim.slide_in_from_bottom) {
			Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
			anim.setAnimationListener(new BoardAnimationListener(this));
			return anim;
		}

		return super.onCreateAnimation(transit, enter, nextAnim);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built only once. On reuse, it is taken out of its old parent, if it still
		// has one, because a view can have only one parent.
		if (rootView == null) {
			board = new TableRow(7);
			board.setValue("id", getArguments().getString("id"));
			board.setValue("name", getArguments().getString("name"));
			rootView = inflater.inflate(R.layout.post, null);
	        rootView.findViewById(R.id.posting_btn_reply).setOnClickListener(this);
			rootView.findViewById(R.id.asa_btn_back).setOnClickListener(this);

			titleView = (TextView) rootView.findViewById(R.id.posting_tv_title);

			titleView.setText(board.getValue("name"));

			postListView = (ListView) rootView.findViewById(R.id.post_list);
			postListView.setOnItemClickListener(itemClickListener);
			postListView.setOnScrollListener(scrollListener);

			postAdapter = new PostListAdapter(getActivity());
			postListView.setAdapter(postAdapter);

			rootView.setOnTouchListener(new BoardTouchBlocker(this));
			loadingMore = false;
			// Made again from saved state (a turn or a restart), it has no opening animation to
			// wait for.
			if (savedInstanceState != null) {
				loadPosts(this);
			}
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.logInfo(TAG, "  ***onDestory*** ");
	}

	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("board");
	}

	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onPageStart("board");
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
