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
		// Exceptions are logged here and the default error result is kept.
		try {
            if (!jsonObject.getBoolean("ok")) {
                Logger.logInfo(TAG,"请求出错");
                TableRow[] error = new TableRow[1];
                TableRow error_0 = new TableRow(2);
                error_0.loadFromJson(jsonObject);
                Logger.logInfo(TAG, " array_0 :" + error_0.toJson());
                error[0] = error_0;
                
                parseResult.status = 0;
                parseResult.items = error;
            } else {
            	//分页pageinfo
            	TableRow pageinfo_0 = new TableRow(4);
            	// The paging row is loaded from the root object, not from result.
            	pageinfo_0.loadFromJson(jsonObject);
            	    
            	//热帖列表
            	JSONArray result = jsonObject.getJSONArray("result");
            	// items[0] is the paging row, and post i of result goes to items[i+1].
            	TableRow[] array = new TableRow[result.length()+1];
            	array[0]=pageinfo_0;
            	   
            	    for (int tempIndex=1; tempIndex<array.length; tempIndex++){
            	    	TableRow postList_0 = new TableRow(18);    
                    
            	    	JSONObject postObject=result.getJSONObject(tempIndex-1);
                             
	                postList_0.loadFromJson(postObject);
	                    // A post without an author object throws, and the whole response falls
	                    // back to the default error result.
	                    JSONObject authorObject =postObject.getJSONObject("author");
	                postList_0.setValue("account_id", authorObject.getString("id"));
	                postList_0.setValue("nickname", authorObject.getString("nickname"));
	                postList_0.setValue("account_status", authorObject.getString("status"));                    



                    array[tempIndex]= postList_0;
                    
            	}
            		
                    parseResult.status = 1;
                    parseResult.items = array;     				    
            }
		} catch (Exception e) {
			Logger.logInfo(TAG, " JSON解析异常 ");
			e.printStackTrace();
		}
		
		return parseResult;
	}
}
