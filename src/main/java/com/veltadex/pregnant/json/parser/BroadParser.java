/*
 * Parses a response whose "result" is an array of objects: each element becomes a TableRow(7) in
 * the same order, with status 1. When "ok" is false, items is a single TableRow(2) loaded from the
 * root object.
 */
package com.veltadex.pregnant.json.parser;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class BroadParser implements ResponseParser{
    private static final String TAG =BroadParser.class.getSimpleName();
	@Override
	public final ParseResult parse(JSONObject jsonObject) {
		JSONArray result=null;
		JSONObject rootobject =jsonObject;
		ParseResult parseResult = new ParseResult();
		try {
			//如果服务器数据返回不正常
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

            	result = jsonObject.getJSONArray("result");
                // Sized from result.length(), so an empty array yields an empty items array with
                // status 1 rather than an error.
                TableRow[] boards = new TableRow[result.length()];
                
                for (int tempIndex=0; tempIndex <result.length();tempIndex++){
	                 
                    TableRow board = new TableRow(7);
                    JSONObject object = result.getJSONObject(tempIndex);
                    board.loadFromJson(object);
	                 
                    boards[tempIndex] = board;
                }
                    
                parseResult.status = 1;
                parseResult.items = boards;                
            }
		} catch (Exception e) {
			// Any exception, such as a missing "ok" or a non-object array element, is only
			// printed, and the default status-0 ParseResult is returned.
			e.printStackTrace();
		}
		
	    return parseResult;
	}
}
