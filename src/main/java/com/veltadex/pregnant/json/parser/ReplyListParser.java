/*
 * Parses a reply-list response in the same shape as the post list. Slot 0 of items is a row loaded
 * from the whole response, and each later slot is one reply with its author's id, nickname and
 * status copied in as account_id, nickname and account_status. When ok is false only the response
 * row is returned, with status 0. Status 1 is set after the loop completes; any exception ends the
 * parse and ret is returned as it stood.
 */
package com.veltadex.pregnant.json.parser;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析列表结果：第一项为整体信息，其余为列表中的各项及其作者信息
 */
public class ReplyListParser implements ResponseParser {

    private static final String tag = ReplyListParser.class.getSimpleName();

    @Override
    public final ParseResult parse(JSONObject jo) {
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

                TableRow pageInfo = new TableRow(4);
                // pageInfo reads the top-level object, so it gets the response-wide fields rather
                // than those of any single reply.
                pageInfo.loadFromJson(jo);

                JSONArray result = jo.getJSONArray("result");
                int count = result.length();

                // Slot 0 is the whole response, slot i is result[i - 1], so 5 replies give 6
                // items.
                ret.items = new TableRow[count + 1];
                ret.items[0] = pageInfo;

                for (int i = 1; i < count + 1; i++) {
                    // The author values are set after loadFromJson, so they are the last values
                    // written to each reply row.
                    TableRow item = new TableRow(9);
                    JSONObject replyJO = result.getJSONObject(i - 1);
                    item.loadFromJson(replyJO);
                    // Every reply needs an author object; if one lacks it the parse stops,
                    // earlier rows stay filled, later slots stay null and status is not set.
                    JSONObject authorJO = replyJO.getJSONObject("author");

                    item.setValue("account_id", authorJO.getString("id"));
                    item.setValue("nickname", authorJO.getString("nickname"));
                    item.setValue("account_status", authorJO.getString("status"));

                    ret.items[i] = item;
                }
                ret.status = 1;
            }

        } catch (Exception e) {
            // Exceptions here are only printed; nothing is logged.
            e.printStackTrace();
        }

        return ret;
    }
}
