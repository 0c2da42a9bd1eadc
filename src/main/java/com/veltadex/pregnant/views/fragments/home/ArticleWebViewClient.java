/*
 * Keeps the article's navigation inside its own WebView and reports failed loads. Each link the
 * page follows is loaded into the same view, and each load error shows a short toast with the
 * error description.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/** 文章页面的WebViewClient */
final class ArticleWebViewClient extends WebViewClient {
    final ArticleFragment articleFragment;

    ArticleWebViewClient(ArticleFragment articleFragment) {
        this.articleFragment = articleFragment;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        // Handle the error
        String toastText = "Oh no! " + description;
        Toast.makeText(articleFragment.getActivity(),
                toastText,
                Toast.LENGTH_SHORT
        ).show();

    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the host took care of the URL, which it does by loading
        // it here.
        view.loadUrl(url);
        return true;
    }
}
