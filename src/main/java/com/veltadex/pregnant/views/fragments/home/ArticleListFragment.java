/*
 * Shows one topic's articles in a list with a title, a back button and an info button.
 * onCreateView builds the view with a new empty adapter and sets the paging fields to 0. onStart
 * then asks TopicManager for articles, and ArticleListCallback stores the returned paging values
 * and appends the rows. Taps on a row go through ArticleItemClickListener and taps on the info
 * button open ColumnWebFragment; both push onto the back stack, so back returns here.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.topic.TopicManager;
import com.veltadex.pregnant.views.adapter.ArticleAdapter;

import com.umeng.analytics.MobclickAgent;

/**
 * The topic's name and id come in the arguments, so the list can be made again after a turn or a
 * restart.
 */
public final class ArticleListFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private ListView listView;
    /**
     * Paging state written by ArticleListCallback; each is 0 until the first page arrives and is
     * then passed back unchanged to the next load.
     */
    int pageNumber;
    int pageSize;
    int totalCount;
    ArticleAdapter adapter;
    private TextView titleView;
    AbsListView.OnScrollListener scrollListener = new ArticleScrollListener(this);
    AdapterView.OnItemClickListener itemClickListener = new ArticleItemClickListener(this);
    private String topicName;
    private String topicId;

    /**
     * The fragment manager calls this empty constructor when it recreates the fragment, and the
     * saved arguments are restored afterwards.
     */
    public ArticleListFragment() {
    }

    public ArticleListFragment(TableRow topic) {
        Bundle args = new Bundle();
        args.putString("name", topic.getValue("name"));
        args.putString("topic_id", topic.getValue("topic_id"));
        setArguments(args);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            // Back pops the top back stack entry and returns to whatever was shown before this
            // list.
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (v.getId() == R.id.topic_info) {
            // Uses the same four animations as ArticleItemClickListener, so the info page slides
            // in and returning from it plays the same animations as returning from an article.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.info_slide_and_blur_in, R.anim.info_slide_and_blur_out, R.anim.top_menu_slide_in, R.anim.top_menu_slide_out);
            transaction.replace(R.id.fragment_pregnant_level, new ColumnWebFragment(topicId));
            transaction.addToBackStack(null).commit();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        topicName = getArguments().getString("name");
        topicId = getArguments().getString("topic_id");
        rootView = inflater.inflate(R.layout.fragment_article_list, null);
        rootView.setOnTouchListener(new ArticleListTouchListener(this));

        titleView = (TextView) rootView.findViewById(R.id.topic_title);
        rootView.findViewById(R.id.topic_info).setOnClickListener(this);
        rootView.findViewById(R.id.back_button).setOnClickListener(this);

        // A fresh empty adapter on each new view is what makes onStart load again after the view
        // is rebuilt.
        adapter = new ArticleAdapter(getActivity());
        listView = (ListView) rootView.findViewById(R.id.topic_article_list);
        listView.setOnScrollListener(scrollListener);
        listView.setOnItemClickListener(itemClickListener);
        listView.setAdapter(adapter);

        pageNumber = 0;
        pageSize = 0;
        totalCount = 0;
        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume so the analytics page span covers the time this list
        // is resumed.
        MobclickAgent.onPageEnd("columnarticlelist");
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("columnarticlelist");
    }

    @Override
    public final void onStart() {
        super.onStart();
        titleView.setText(topicName);
        // Runs on every start, but loads only while the list is empty, as it is once the view is
        // built; a start without a new view keeps the loaded page. Each result is appended to the
        // adapter through ArticleListCallback.
        if (adapter.getCount() == 0) {
            TopicManager.getInstance().loadTopicArticles(pageNumber, pageSize, topicId, new ArticleListCallback(this));
        }
    }
}
