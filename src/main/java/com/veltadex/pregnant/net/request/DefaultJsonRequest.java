/*
 * Builds a JsonObjectRequest whose success and error callbacks both go to one
 * VolleyResponseHandler.
 */
package com.veltadex.pregnant.net.request;

import com.veltadex.pregnant.net.callback.VolleyResponseHandler;

import java.util.Map;

public final class DefaultJsonRequest extends JsonObjectRequest {

    public DefaultJsonRequest(int method, String url, Map params, VolleyResponseHandler listener) {
        super(method, url, listener, listener, params);
    }

}
