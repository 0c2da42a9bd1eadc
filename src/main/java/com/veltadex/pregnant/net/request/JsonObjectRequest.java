/*
 * Volley request that decodes the response body as a JSON object, hands it to a success listener,
 * and supplies a parameter map for the request body.
 */
package com.veltadex.pregnant.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends Request {

    private Listener successListener;
    private Map params;

    public JsonObjectRequest(int method, String url, Listener successListener, ErrorListener errorListener,
            Map paramsMap) {
        super(method, url, errorListener);
        this.successListener = successListener;
        this.params = paramsMap;
    }

    @Override
    protected void deliverResponse(Object response) {
        // The cast holds because parseNetworkResponse only yields JSONObject results.
        JSONObject data = (JSONObject) response;
        successListener.onResponse(data);
    }

    @Override
    protected Map getParams() {
        // Volley form-encodes this map into the body for POST and PUT; RequestFactory passes null
        // for other methods.
        return params;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        Response r;
        try {
            // Decodes with the charset named in the Content-Type header, or Volley's default when
            // none is given.
            String data = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject obj = new JSONObject(data);
            r = Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both failures become a ParseError, which Volley routes to the error listener instead
            // of deliverResponse.
            r = Response.error(new ParseError(e));
        } catch (JSONException je) {
            r = Response.error(new ParseError(je));
        }
        return r;
    }

}
