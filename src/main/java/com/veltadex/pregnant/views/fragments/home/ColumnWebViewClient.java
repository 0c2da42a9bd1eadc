/*
 * Web client for the column page. Failed loads become a toast, and every link is loaded again into
 * the same view. The fragment is held only to reach its activity for the toast.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * WebView client for ColumnWebFragment. A load error shows a short toast with the error
 * description.
 */
final class ColumnWebViewClient extends WebViewClient {

    final ColumnWebFragment fragment;

    ColumnWebViewClient(final ColumnWebFragment columnWebFragment) {
        super();
        fragment = columnWebFragment;
    }

    @Override
    public final void onReceivedError(WebView webview, int errorCode, String description,
            String failingUrl) {
        // getActivity() is used here, so the toast needs the fragment to be attached.
        Toast.makeText(fragment.getActivity(), "Oh no! " + description,
                Toast.LENGTH_SHORT).show();
    }

    // Keeps navigation inside this WebView.
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        webview.loadUrl(url);
        // Returning true marks the URL as handled by this client; without the loadUrl call above,
        // the tap would load nothing.
        return true;
    }
}
