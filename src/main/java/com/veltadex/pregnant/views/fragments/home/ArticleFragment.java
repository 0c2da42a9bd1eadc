/*
 * Shows one article in a WebView on a full-page fragment. onCreateView reads the id from the
 * arguments, inflates the layout, swallows touches so nothing beneath the page gets them, wires
 * the close button and turns on JavaScript. onStart then loads the article for that id and
 * attaches ArticleWebViewClient. onResume and onPause bracket the page for analytics under the
 * name "article".
 */
package com.veltadex.pregnant.views.fragments.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.veltadex.pregnant.R;
import com.umeng.analytics.MobclickAgent;

/**
 * The article id comes in the arguments, so the page can be made again after a turn or a
 * restart.
 */
public final class ArticleFragment extends Fragment {
    /** 根结点的View */
    private View rootView;
    /** webview */
    private WebView webView;
    /** 文章ID */
    private String articleId;

    public ArticleFragment() {
    }

    /**
     * The id is stored under "articleId", the same key onCreateView reads back.
     */
    public ArticleFragment(String topicId) {
        Bundle args = new Bundle();
        args.putString("articleId", topicId);
        setArguments(args);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be present, so the page has to be created through the one-argument
        // constructor.
        articleId = getArguments().getString("articleId");
        // 显示窗口
        rootView = inflater.inflate(
                R.layout.fragment_article, null);
        // 阻止向下传递的点击事件
        rootView.setOnTouchListener(
                new ArticleTouchListener(this)
        );

        // 获取WebVeiw视图
        webView = (WebView) rootView.findViewById(R.id.article_web_view);

        // 关闭按钮
        rootView.findViewById(R.id.article_close_btn).setOnClickListener(
                new ArticleCloseClickListener(this)
        );

        // Enable Javascript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("article");
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("article");
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The address is a fixed article path followed by the id, so an id of "42" loads the path
        // ending in /42.
        webView.loadUrl("https://app.example/topic/article/" + this.articleId);

        // WebViewClient allows you to handle 
        // onPageFinished and override Url loading.
        webView.setWebViewClient(new ArticleWebViewClient(this));
    }
}
