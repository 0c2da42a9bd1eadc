/*
 * Shows a topic's web page in a WebView with JavaScript enabled. onCreateView reads the topic id
 * from the arguments, onStart loads the page, and the back button pops the back stack.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.veltadex.pregnant.R;

import com.umeng.analytics.MobclickAgent;

/**
 * The topic id comes in the arguments, so the page can be made again after a turn or a restart.
 */
public final class ColumnWebFragment extends Fragment {
    private View rootView;
    private WebView webView;
    private String topicId;

    /**
     * The fragment manager calls this empty constructor when it recreates the fragment and then
     * restores its arguments.
     */
    public ColumnWebFragment() {
    }

    public ColumnWebFragment(String topicId) {
        Bundle args = new Bundle();
        args.putString("topicId", topicId);
        setArguments(args);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        topicId = getArguments().getString("topicId");
        rootView = inflater.inflate(R.layout.fragment_topic_web, null);
        rootView.setOnTouchListener(new ColumnTouchListener(this));
        webView = (WebView) rootView.findViewById(R.id.topic_webview);
        rootView.findViewById(R.id.topic_web_back).setOnClickListener(new ColumnBackClickListener(this));
        // JavaScript is switched on here, before any load, because the page is loaded only later,
        // in onStart.
        webView.getSettings().setJavaScriptEnabled(true);
        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("columncard");
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("columncard");
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so coming back from a stop reloads the page; the id is appended
        // unchanged, and a null id would become the text null.
        webView.loadUrl("https://pregnancy.example/topic/" + topicId);
        webView.setWebViewClient(new ColumnWebViewClient(this));
    }
}
