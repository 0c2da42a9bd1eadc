/*
 * Turns the JSON reply to a send request into a ParseResult holding exactly one TableRow: when
 * "ok" is false the reply itself is loaded into an error row with status 0, otherwise a fixed row
 * with code "ok" and message "发送成功" is built with status 1.
 */
package com.veltadex.pregnant.json.parser;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;

import org.json.JSONObject;

/**
 * 解析发送请求的结果
 */
public class SendResultParser implements ResponseParser {

    private static final String tag = SendResultParser.class.getSimpleName();

    @Override
    public final ParseResult parse(JSONObject jo) {
        ParseResult ret = new ParseResult();
        try {
            // A missing or non-boolean "ok" throws, so ret is returned with whatever items and
            // status it held before the catch.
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
                ret.items = new TableRow[1];
                TableRow item = new TableRow(14);
                // The success row is made locally rather than read from the reply, so callers see
                // the same code and message on every success.
                item.setValue("code", "ok");
                item.setValue("message", "发送成功");
                ret.items[0] = item;
                ret.status = 1;
            }

        } catch (Exception e) {
            Logger.logInfo(tag, " JSON解析异常 ");
            e.printStackTrace();
        }

        return ret;
    }
}
