/*
 * Reads a notice-count response into a single TableRow(15) loaded from the "result" object, with
 * status 1. When "ok" is false, it returns one TableRow(2) loaded from the root object instead.
 */
package com.veltadex.pregnant.json.parser;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;
import org.json.JSONObject;

public class NoticeCountParser implements ResponseParser{
	private static final String TAG = NoticeCountParser.class.getSimpleName();
	@Override
	public final ParseResult parse(JSONObject jsonObject) {
		JSONObject result=null;
		JSONObject rootobject =jsonObject;
		ParseResult parseResult = new ParseResult();
		try {
            if (!jsonObject.getBoolean("ok")) {
                Logger.logInfo(TAG,"请求出错");
                TableRow[] error = new TableRow[1];
                TableRow errorRow = new TableRow(2);
                errorRow.loadFromJson(rootobject);
                Logger.logInfo(TAG, " array_0 :" + errorRow.toJson());
                error[0] = errorRow;

                parseResult.status = 0;
                parseResult.items = error;
            } else {
            	
                // getJSONObject throws if "result" is missing or not an object. That skips the
                // assignments below and keeps the default error result.
                result = jsonObject.getJSONObject("result");
            	TableRow[] noticeCount = new TableRow[1];
            		
            	//noticeCount[0] 通知信息
                TableRow noticeCountRow = new TableRow(15);
                noticeCountRow.loadFromJson(result);
	                     
	            noticeCount[0] = noticeCountRow;
	               
	                    
	            parseResult.status = 1;
	            parseResult.items = noticeCount;                
          }
		} catch (Exception e) {
			// The exception is logged and printed; the caller sees only the default status 0 and
			// error row.
			Logger.logInfo(TAG, " JSON解析异常 ");
			e.printStackTrace();
		}
		
		return parseResult;
	}
}
