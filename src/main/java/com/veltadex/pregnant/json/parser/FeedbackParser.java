/*
 * Parses a feedback-submission response into one row. Failure gives a TableRow(2) loaded from the
 * root. Success gives a TableRow(14) whose code and message are set locally rather than read from
 * the response.
 */
package com.veltadex.pregnant.json.parser;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;
import org.json.JSONObject;

public class FeedbackParser implements ResponseParser{
    private static final String TAG =FeedbackParser.class.getSimpleName();
	@Override
	public final ParseResult parse(JSONObject jsonObject) {
		ParseResult parseResult = new ParseResult();
		try {
            if (!jsonObject.getBoolean("ok")) {
                Logger.logInfo(TAG,"请求出错");
                TableRow[] error = new TableRow[1];
                TableRow errorRow = new TableRow(2);
                errorRow.loadFromJson(jsonObject);
                Logger.logInfo(TAG, " array_0 :" + errorRow.toJson());
                error[0] = errorRow;
                
                parseResult.status = 0;
                parseResult.items = error;
            } else {
            	TableRow[] array = new TableRow[1];
            	
            	TableRow okRow = new TableRow(14);
            	okRow.setValue("code", "ok");
            	okRow.setValue("message", "发送成功");
                array[0] = okRow;
                
                parseResult.status = 1;
                parseResult.items = array; 
            }
		} catch (Exception e) {
			// A missing or non-boolean "ok" throws and leaves the default error result with status
			// 0.
			Logger.logInfo(TAG, " JSON解析异常 ");
			e.printStackTrace();
		}
		
		return parseResult;
	}
}
