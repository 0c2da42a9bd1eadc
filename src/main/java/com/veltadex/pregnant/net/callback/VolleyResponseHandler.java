/*
 * Receives Volley's outcome for one named API call and reports it to an ItemCallback. Errors
 * become a single text message. Successful JSON goes through the parser that ApiRoutes registers
 * for the API name, and the parse status chooses between onRefresh and onUpdate.
 */
package com.veltadex.pregnant.net.callback;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.json.parser.ParseResult;
import com.veltadex.pregnant.json.parser.ParserFactory;
import com.veltadex.pregnant.env.ApiRoutes;
import com.veltadex.pregnant.util.Logger;

import org.json.JSONObject;

public class VolleyResponseHandler implements ErrorListener, Listener<JSONObject> {

    private static final String TAG = VolleyResponseHandler.class.getSimpleName();

    private ItemCallback dataListener;

    private String apiName;

    public VolleyResponseHandler(String apiName, ItemCallback listener) {
        this.dataListener = listener;
        this.apiName = apiName;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMsg = error.getMessage();
        if (error.networkResponse == null) {
            // No networkResponse means no HTTP reply arrived, so a fixed connectivity message
            // replaces Volley's.
            errorMsg = " 网络错误，请检查网络连接 ";
            dataListener.onEvent(errorMsg);
        } else {
            int statusCode = error.networkResponse.statusCode;
            // The server did answer, so the text is prefixed with the HTTP status code, e.g. "404
            // : " followed by Volley's message.
            dataListener.onEvent(statusCode + " : " + errorMsg);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        ParserFactory parserFactory = ParserFactory.getInstance();
        // apiName must have an entry in ApiRoutes.routes; its first element selects the parser.
        String[] routesInfo = ApiRoutes.routes.get(apiName);
        ParseResult parseResult = parserFactory.createParser(routesInfo[0]).parse(response);
        // Status 0 goes to onRefresh and any other status to onUpdate, both with the parsed items.
        if (parseResult.status == 0) {
            if (dataListener != null) {
                dataListener.onRefresh(apiName, parseResult.items);
            } else {
                Logger.logError(TAG, "DataBackListener is null");
            }
        } else {
            if (dataListener != null) {
                dataListener.onUpdate(apiName, parseResult.items);
            } else {
                Logger.logError(TAG, "DataBackListener is null");
            }
        }
    }
}
