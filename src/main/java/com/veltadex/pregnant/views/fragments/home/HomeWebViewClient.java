package com.veltadex.pregnant.views.fragments.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * WebView client for ColumnWebFragment. A load error shows a short toast with the error
 * description.
 */
final class HomeWebViewClient extends WebViewClient {

    final ColumnWebFragment fragment;

    HomeWebViewClient(final ColumnWebFragment columnwebfragment) {
        super();
        fragment = columnwebfragment;
    }

    @Override
    public final void onReceivedError(WebView webview, int i, String s,
            String s1) {
        // getActivity() is used here, so the toast needs the fragment to be attached.
        Toast.makeText(fragment.getActivity(), "Oh no! " + s,
                Toast.LENGTH_SHORT).show();
    }

    // Keeps navigation inside this WebView.
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        webview.loadUrl(s);
        return true;
    }
}
