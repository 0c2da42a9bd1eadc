/*
 * Creates DefaultJsonRequests, putting parameters in the body for POST and in the query string for
 * every other method.
 */
package com.veltadex.pregnant.net.request;

import com.android.volley.Request;
import com.veltadex.pregnant.net.callback.VolleyResponseHandler;

import java.util.Map;

public final class RequestFactory {

    public static DefaultJsonRequest create(int method, String url, Map params,
            VolleyResponseHandler listener) {
        DefaultJsonRequest re;
        // For POST, parameters travel in the body. Other methods get them
        // appended to the URL and a null map.
        if (Request.Method.POST == method) {
            re = new DefaultJsonRequest(method, url, params, listener);
        } else {
            String targetUrl = buildUrl(url, params);
            re = new DefaultJsonRequest(method, targetUrl, null, listener);
        }
        return re;
    }

    /**
     * Appends each entry as key=value followed by "&". Keys and values must be Strings and are not
     * URL-encoded. Example: "/list" with {page=2} gives "/list?page=2&". A null map returns the
     * URL unchanged, and an empty map gives the URL plus "?".
     */
    private static String buildUrl(String url, Map params) {
        StringBuilder builder = new StringBuilder(url);
        String re;
        if (params == null) {
            re = builder.toString();
        } else {
            builder.append("?");
            for (Object key : params.keySet()) {
                String keyStr = (String) key;
                builder.append(keyStr).append("=").append((String) params.get(keyStr)).append("&");
            }
            re = builder.toString();
        }

        return re;
    }

}
