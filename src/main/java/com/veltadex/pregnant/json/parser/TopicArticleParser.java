/*
 * Splits a list reply into a ParseResult whose first row is loaded from the whole reply object and
 * whose following rows are loaded one each from the "result" array entries. A reply with "ok"
 * false becomes a single error row with status 0.
 */
package com.veltadex.pregnant.json.parser;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析列表结果：第一项为整体信息，其余为列表中的各项
 */
public final class TopicArticleParser implements ResponseParser {

    @Override
    public final ParseResult parse(JSONObject jo) {
        ParseResult ret = new ParseResult();
        try {
            boolean ok = jo.getBoolean("ok");

            if (!ok) {
                Logger.logInfo("TopicArticleParser", "请求出错");
                ret.items = new TableRow[1];
                TableRow error = new TableRow(2);
                error.loadFromJson(jo);
                Logger.logInfo("TopicArticleParser", " array_0 :" + error.toJson());
                ret.items[0] = error;
                ret.status = 0;
            } else {
                JSONArray result = jo.getJSONArray("result");
                // One extra slot holds the overall row, so a result of 3 entries gives 4 items.
                ret.items = new TableRow[result.length() + 1];
                TableRow parent = new TableRow(4);
                parent.loadFromJson(jo);
                ret.items[0] = parent;
                for (int i = 1; i < ret.items.length; i++) {
                    TableRow articleCache = new TableRow(13);
                    // Row i takes result entry i - 1 because slot 0 is already used by the parent
                    // row.
                    JSONObject jsonObject = result.getJSONObject(i - 1);
                    articleCache.loadFromJson(jsonObject);
                    ret.items[i] = articleCache;
                }
                // If an entry fails to load, the loop stops with later slots still null and status
                // is never set to 1.
                ret.status = 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
