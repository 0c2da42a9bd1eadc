/*
 * Turns a create-reply response into a ParseResult holding one TableRow. When ok is false, the
 * whole response is loaded into a row and status becomes 0. Otherwise the result object is loaded,
 * its author's id, nickname and status are copied into that row as account_id, nickname and
 * account_status, and status becomes 1. Any exception, including a missing ok key, is caught and
 * printed, and ret is returned in whatever state it had reached.
 */
package com.veltadex.pregnant.json.parser;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;

import org.json.JSONObject;

/**
 * 解析单项结果及其作者信息
 */
public class CreateReplyParser implements ResponseParser {

    private static final String tag = CreateReplyParser.class.getSimpleName();

    @Override
    public final ParseResult parse(JSONObject jo) {
        // ret is created before the try, so a value is returned even when parsing stops midway.
        ParseResult ret = new ParseResult();
        try {
            boolean ok = jo.getBoolean("ok");

            if (!ok) {
                Logger.logInfo(tag, "请求出错");
                ret.items = new TableRow[1];
                TableRow error = new TableRow(2);
                error.loadFromJson(jo);
                Logger.logInfo(tag, " array_0 :" + error.toJson());
                ret.items[0] = error;
                ret.status = 0;
            } else {

                // On success result is a single object, not an array, so items always holds
                // exactly one row.
                JSONObject result = jo.getJSONObject("result");

                ret.items = new TableRow[1];
                TableRow item = new TableRow(9);
                item.loadFromJson(result);
                // An author object is required; without it items is left with a null slot and
                // status unassigned.
                JSONObject authorJO = result.getJSONObject("author");

                item.setValue("account_id", authorJO.getString("id"));
                item.setValue("nickname", authorJO.getString("nickname"));
                item.setValue("account_status", authorJO.getString("status"));
                ret.items[0] = item;

                ret.status = 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
