/*
 * Parses a post-detail response whose "result" array carries the post as its first element.
 * items[0] is a TableRow(8) for the post, and items[1..n] are TableRow(9) rows for the post's
 * "replies". Each row gets its author's id, nickname and status copied under account_id, nickname
 * and account_status. A false "ok" yields one TableRow(2) loaded from the root object.
 */
package com.veltadex.pregnant.json.parser;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class PostDetailParser implements ResponseParser{
    private static final String TAG =PostDetailParser.class.getSimpleName();
	@Override
	public final ParseResult parse(JSONObject jsonObject) {
		JSONArray result=null;
		ParseResult parseResult = new ParseResult();
		try {
			//如果服务器数据返回不正常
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

                //存储帖子和帖子内容
                result = jsonObject.getJSONArray("result");
                
                //set post container
                TableRow post = new TableRow(8);
                // Only result[0] is used: extra elements are ignored, and an empty array throws
                // and returns the default error result.
                JSONObject postObject=result.getJSONObject(0);
                post.loadFromJson(postObject); 
                 
                //接着设置account信息
                JSONObject authorObject =postObject.getJSONObject("author");
                post.setValue("account_id", authorObject.getString("id"));
                post.setValue("nickname", authorObject.getString("nickname"));
                post.setValue("account_status", authorObject.getString("status"));

                //set comments container
            	JSONArray replies=postObject.getJSONArray("replies");
            	// One slot per reply plus the post, so 5 replies give length 6.
            	TableRow[] array = new TableRow[replies.length()+1];
            	array[0]= post;
            	    
            	// The bound array.length-1 equals replies.length(), and reply i is stored at i+1,
            	// behind the post.
            	for (int tempIndex=0; tempIndex<array.length-1; tempIndex++){
            	    	TableRow reply = new TableRow(9);  
            	    	JSONObject replyObject=replies.getJSONObject(tempIndex);
                             
            	    	reply.loadFromJson(replyObject);
	                 
            	    	//接着设置account信息
	                    JSONObject replyAuthorObject =replyObject.getJSONObject("author");
	                // Author data is flattened into the reply row after loading. A reply lacking
	                // author, id, nickname or status throws and discards the whole result.
	                reply.setValue("account_id", replyAuthorObject.getString("id"));
	                reply.setValue("nickname", replyAuthorObject.getString("nickname"));
	                reply.setValue("account_status", replyAuthorObject.getString("status"));                    



                    array[tempIndex+1]= reply;
                    
            	}
            		
            	parseResult.status = 1;
                parseResult.items = array;     				    
            }
		} catch (Exception e) {
			// Exceptions keep status 0 and the constructor's default error row.
			Logger.logInfo(TAG, " JSON解析异常 ");
			e.printStackTrace();
		}
		
		return parseResult;
	}
}
