/*
 * Parses a post-list response into a ParseResult. The first row holds the response's own fields,
 * and each remaining row is one post with its author flattened in. An ok of false yields a
 * single-row result with status 0. Status 1 is set only after every post has been read. Exceptions
 * are caught, logged and printed, so callers get whatever ret held when parsing stopped.
 */
package com.veltadex.pregnant.json.parser;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析列表结果：第一项为整体信息，其余为列表中的各项及其作者信息
 */
public class PostListParser implements ResponseParser {

    private static final String tag = PostListParser.class.getSimpleName();

    /**
     * Returns items[0] as the whole response and items[1..n] as the posts; when ok is false,
     * items[0] holds the response and status is 0.
     */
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
                // pageInfo is loaded from the top-level object rather than from result, so it
                // holds the response-wide fields.
                pageInfo.loadFromJson(jo);

                JSONArray result = jo.getJSONArray("result");
                int count = result.length();

                // One slot more than the posts, so 3 posts give 4 items.
                ret.items = new TableRow[count + 1];
                ret.items[0] = pageInfo;

                // i runs from 1 to count and reads result[i - 1]. An empty result array therefore
                // leaves items holding only pageInfo, and status 1 is still set.
                for (int i = 1; i < count + 1; i++) {
                    TableRow item = new TableRow(8);
                    JSONObject postObject = result.getJSONObject(i - 1);
                    item.loadFromJson(postObject);
                    // A post without an author object throws and stops the loop, leaving later
                    // slots null and status unassigned.
                    JSONObject authorObject = postObject.getJSONObject("author");

                    // Author fields are flattened into the post row as account_id, nickname and
                    // account_status.
                    item.setValue("account_id", authorObject.getString("id"));
                    item.setValue("nickname", authorObject.getString("nickname"));
                    item.setValue("account_status", authorObject.getString("status"));

                    ret.items[i] = item;
                }
                ret.status = 1;
            }

        } catch (Exception e) {
            Logger.logInfo(tag, " JSON解析异常 ");
            e.printStackTrace();
        }

        return ret;
    }
}
