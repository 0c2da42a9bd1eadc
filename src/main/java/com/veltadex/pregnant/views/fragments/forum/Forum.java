/*
 * Forum home screen, where a board list and a hot-post list share one area and the all and top
 * buttons switch between them. A third button opens a reply screen. Each resume asks
 * ForumRepository for the first page of boards and for the unread notice count, through callbacks
 * that receive this fragment. The root view is built once and kept across view recreation. A
 * ForumHandler stays registered under fragment_forum until onDestroy.
 */
package com.veltadex.pregnant.views.fragments.forum;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.sync.paging.ForumRepository;
import com.veltadex.pregnant.util.AnalyticsHelper;
import com.veltadex.pregnant.util.HandlerRegistry;
import com.veltadex.pregnant.views.adapter.BoardListAdapter;
import com.veltadex.pregnant.views.adapter.PostListAdapter;
import com.umeng.analytics.MobclickAgent;

public class Forum extends Fragment implements View.OnClickListener {
	static final String TAG = Forum.class.getSimpleName();

	private ListView boardListView;
	BoardListAdapter boardAdapter;

	PostListAdapter topAdapter;
	private ListView topListView;

	/**
	 * Starts as an empty array rather than null, so any read before a notice reply finds zero
	 * rows.
	 */
	TableRow[] noticeCounts = new TableRow[0];

	private Handler handler;

	boolean loadingMore;

	View rootView;

	AbsListView.OnScrollListener scrollListener = new ForumScrollListener(this);

	AdapterView.OnItemClickListener boardClickListener = new BoardClickListener(this);

	AdapterView.OnItemClickListener topClickListener = new TopPostClickListener(this);

	private void loadAllBoards() {
		// Also runs on every resume, so coming back to this screen shows the board list again even
		// if the top list was showing.
		topListView.setVisibility(View.INVISIBLE);
        boardListView.setVisibility(View.VISIBLE);
		AnalyticsHelper.trackEvent(getActivity(), "forum_all_board");
		// Asks for 20 boards starting at offset 0.
		ForumRepository.getInstance().fetchBoards(null, 0, 20,
				new BoardListCallback(this));
	}

	/**
	 * Requests the unread notice count, shown by NoticeCallback on the badge.
	 */
	final void loadNoticeCount() {
		ForumRepository.getInstance().fetchNoticeCount(
				new NoticeCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.asa_btn_all:
		    loadAllBoards();
			break;
		case R.id.asa_btn_top:
	          // The top list is shown before its data arrives. RefreshCallback gets this fragment
	          // to fill it.
	          boardListView.setVisibility(View.INVISIBLE);
            topListView.setVisibility(View.INVISIBLE);
            AnalyticsHelper.trackEvent(getActivity(), "forum_top_board");
            topListView.setVisibility(View.VISIBLE);
            ForumRepository.getInstance().fetchHotPosts(
                    new RefreshCallback(this));
			break;
		case R.id.asa_btn_post:
		    // Because the root view is kept, the guide stays hidden for as long as this fragment
		    // lives.
		    rootView.findViewById(R.id.forum_guide).setVisibility(View.GONE);
		    ReplyFragment replyFragment = new ReplyFragment();
		    FragmentTransaction fragmentTransaction = getActivity()
		    .getSupportFragmentManager().beginTransaction()
		    .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
		            R.anim.slide_in_from_left, R.anim.slide_out_to_right);
		    // On Back, onCreateView returns the same kept root view, so the list contents and the
		    // hidden guide are still there.
		    fragmentTransaction.replace(R.id.fragment_container, replyFragment);
		    fragmentTransaction.addToBackStack(null);
		    fragmentTransaction.commit();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup c,
			Bundle savedInstanceState) {
		// The view is built only once. When it is reused, it is taken out of its old parent, if it
		// still has one, so it can be attached again, because a view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragement_forum, null);
			rootView.setOnTouchListener(new ForumTouchListener(this));
			// A first view build followed by the first resume records forum_all_board twice: once
			// here and once in loadAllBoards.
			AnalyticsHelper.trackEvent(getActivity(), "forum_all_board");
			rootView.findViewById(R.id.asa_btn_all).setOnClickListener(this);
	        ((RadioButton)rootView.findViewById(R.id.asa_btn_all)).setChecked(true);
			rootView.findViewById(R.id.asa_btn_top).setOnClickListener(this);
			rootView.findViewById(R.id.asa_btn_post).setOnClickListener(this);

			boardListView = (ListView) rootView
					.findViewById(R.id.asa_board_list);
			boardAdapter = new BoardListAdapter(getActivity());
			boardListView.setAdapter(boardAdapter);
			boardListView.setOnItemClickListener(boardClickListener);

			topListView = (ListView) rootView.findViewById(R.id.asa_post_list);

			topListView.setOnScrollListener(scrollListener);
			topAdapter = new PostListAdapter(getActivity());
			topListView.setAdapter(topAdapter);

			topListView.setOnItemClickListener(topClickListener);

			loadingMore = false;

			// Registered only when the view is first built, and removed in onDestroy rather than
			// when the view goes, since the view outlives view destruction.
			handler = new ForumHandler(this);
			HandlerRegistry.getInstance().register("fragment_forum", handler);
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
		// Pairs with the single registration made in onCreateView.
		HandlerRegistry.getInstance().unregister("fragment_forum");
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("forum");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both requests run on every resume, including the first right after onCreateView, so the
		// boards and the notice count are refetched each time.
		loadAllBoards();
		loadNoticeCount();
        // Page start and end use the same name, forum, paired with onResume and onPause.
        MobclickAgent.onPageStart("forum");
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
