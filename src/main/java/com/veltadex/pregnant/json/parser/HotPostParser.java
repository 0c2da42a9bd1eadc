/*
 * Parses a paged hot-post list. On success, items[0] is a TableRow(4) page-info row loaded from
 * the root object. items[1..n] hold one TableRow(18) per element of "result", each extended with
 * its author's id, nickname and status under account_id, nickname and account_status. When "ok" is
 * false, items is one TableRow(2) loaded from the root.
 */
package com.veltadex.pregnant.json.parser;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取热帖列表解析
 */
public class HotPostParser implements ResponseParser{
	private static final String TAG = HotPostParser.class.getSimpleName();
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
            	//分页pageinfo
            	TableRow pageInfo = new TableRow(4);
            	pageInfo.loadFromJson(jsonObject);
            	    
            	//热帖列表
            	JSONArray result = jsonObject.getJSONArray("result");
            	// One extra slot holds the page-info row, so 3 posts give length 4 and post j
            	// lands at array[j+1].
            	TableRow[] array = new TableRow[result.length()+1];
            	array[0]=pageInfo;
            	   
            	    for (int tempIndex=1; tempIndex<array.length; tempIndex++){
            	    	TableRow hotPost = new TableRow(18);    
                    
            	    	// tempIndex-1 undoes the page-info offset: tempIndex 1 reads result[0].
            	    	JSONObject postObject=result.getJSONObject(tempIndex-1);
                             
	                hotPost.loadFromJson(postObject);
	                    JSONObject authorObject =postObject.getJSONObject("author");
	                // Author fields are set after loadFromJson, flattening the nested author
	                // object into the row. A post without an author object throws, and the default
	                // result is returned.
	                hotPost.setValue("account_id", authorObject.getString("id"));
	                hotPost.setValue("nickname", authorObject.getString("nickname"));
	                hotPost.setValue("account_status", authorObject.getString("status"));                    



                    array[tempIndex]= hotPost;
                    
            	}
            		
                    parseResult.status = 1;
                    parseResult.items = array;     				    
            }
		} catch (Exception e) {
			// Exceptions leave status 0 and the constructor's default error row.
			Logger.logInfo(TAG, " JSON解析异常 ");
			e.printStackTrace();
		}
		
		return parseResult;
	}
}
