/*
 * Reads a sync reply, stores the server's version strings in PreferenceStore and flattens the
 * first batch of committed items into one TableRow per record date. parse checks "ok", saves
 * "server_version" and "version", then passes the first inner array of "commits" to parseRecords.
 * parseRecords writes question and info items straight to preferences as a side effect and merges
 * every other item into a row keyed by its "date_record". A failed reply yields a single error row
 * with status 0 instead.
 */
package com.veltadex.pregnant.json.parser;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;
import com.veltadex.pregnant.util.PreferenceStore;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步数据解析器
 */
public final class SyncDataParser implements ResponseParser {

    private static final String tag = SyncDataParser.class.getSimpleName();

    /**
     * Returns one row per distinct date_record; rows come out in HashMap iteration order, not
     * sorted by date.
     */
    private static TableRow[] parseRecords(JSONArray array){
        HashMap<String,TableRow> recordMap = new HashMap<String,TableRow>();
        int count = array.length();
        for (int i=0; i<count; i++) {
            try {
                JSONObject cache = array.getJSONObject(i);
                String name = cache.getString("item_name");

                // question 和 info 项存入偏好设置，其余按记录日期合并
                if (name.contains("question")) {
                    String key = cache.getString("item_name").replace("question/","");
                    String value = cache.getString("item_value");
                    PreferenceStore.getInstance().putString(key,value);
                    continue;
                } else if (name.contains("info")) {
                    String key = cache.getString("item_name").replace("info/","");
                    String value = cache.getString("item_value");
                    Logger.logInfo(name, " info key> [" + key + "] <>  value > [" + value + "]");
                    PreferenceStore.getInstance().putString(key,value);
                    continue;
                }

                // Example: items "record/a" and "record/b" both with date_record d1 end in one row
                // holding date_record=d1, a and b; a later item with the same key overwrites the
                // earlier value.
                String date_record = cache.getString("date_record");
                TableRow record = recordMap.get(date_record);
                if (record == null) {
                    record = new TableRow(6);
                    record.setValue("date_record",date_record);
                    // The row is put in the map before item_value is read, so if that read throws
                    // the row still appears, possibly holding only date_record.
                    recordMap.put(date_record, record);
                }

                record.setValue(cache.getString("item_name").replace("record/",""), cache.getString("item_value"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        TableRow[] items = new TableRow[recordMap.size()];
        int index = 0;
        for (Iterator<String> iterator = recordMap.keySet().iterator(); iterator.hasNext();) {
            TableRow record = recordMap.get(iterator.next());
            items[index] = record;
            index++;
        }
        return items;
    }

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
                JSONObject result = jo.getJSONObject("result");
                String server_version = result.getString("server_version");
                // Both versions are saved before "commits" is read, so they persist even if the
                // commits lookup then throws and status is never set.
                PreferenceStore.getInstance().putString("server_version",server_version);
                String version = result.getString("version");
                PreferenceStore.getInstance().putString("version",version);

                JSONArray commits = result.getJSONArray("commits");
                // Only the first inner array of commits is parsed; any further arrays are ignored.
                JSONArray commitArray = commits.getJSONArray(0);

                // status is set before parseRecords runs, which catches its own per-item JSON
                // errors.
                ret.status = 1;
                ret.items = parseRecords(commitArray);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
