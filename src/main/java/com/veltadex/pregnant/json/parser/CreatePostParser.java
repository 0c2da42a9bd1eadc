/*
 * Parses a create-post response. Failure yields one TableRow(2) loaded from the root object.
 * Success yields one fresh TableRow(14) with status 1, reached only if "result" is an object.
 */
package com.veltadex.pregnant.json.parser;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;
import org.json.JSONObject;

public class CreatePostParser implements ResponseParser{
    private static final String TAG =CreatePostParser.class.getSimpleName();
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
            	// fails with an exception when "result" is not an object
            	JSONObject result = jsonObject.getJSONObject("result");
            	TableRow[] array = new TableRow[1];
            	
            	// No response data is copied into the success row.
            	TableRow okRow = new TableRow(14);
                array[0] = okRow;
                
                parseResult.status = 1;
                parseResult.items = array; 
            }
		} catch (Exception e) {
			// On an exception the default ParseResult, with status 0, is returned.
			Logger.logInfo(TAG, " JSON解析异常 ");
			e.printStackTrace();
		}
		
		return parseResult;
	}
}
