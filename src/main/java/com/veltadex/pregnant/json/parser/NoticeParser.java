package com.veltadex.pregnant.json.parser;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeParser implements ResponseParser{
    private static final String TAG =NoticeParser.class.getSimpleName();
	@Override
	public final ParseResult parse(JSONObject jsonObject) {
		JSONArray result=null;
		JSONObject rootobject =jsonObject;
		ParseResult parseResult = new ParseResult();
		// Exceptions are logged here and the default error result is kept.
		try {
			//如果服务器数据返回不正常
            if (!jsonObject.getBoolean("ok")) {
                Logger.logInfo(TAG,"请求出错");
                TableRow[] error = new TableRow[1];
                TableRow error_0 = new TableRow(2);
                error_0.loadFromJson(rootobject);
                Logger.logInfo(TAG, " array_0 :" + error_0.toJson());
                error[0] = error_0;
            
                parseResult.status = 0;
                parseResult.items = error;
            } else {
            	//分页pageinfo
            	TableRow pageinfo_0 = new TableRow(4);
            	// The paging row is loaded from the root object, not from result.
            	pageinfo_0.loadFromJson(jsonObject);
            	
 
            	//通知列表
            	// 先准备colums
                TableRow[] notices = new TableRow[jsonObject.getJSONArray("result").length()+1];
                // items[0] is the paging row, so notice i goes to items[i+1].
                notices[0] = pageinfo_0;
                
                result = jsonObject.getJSONArray("result");
                
                // Every field read below is required. A notice missing relations, quote, post,
                // reply, the reply's author or any listed string throws, and the whole response
                // falls back to the default error result.
                for (int tempIndex=0; tempIndex<result.length(); tempIndex++){
                	
                	TableRow notice_0 = new TableRow(17);
                	JSONObject relations=result.getJSONObject(tempIndex).getJSONObject("relations");
                	String comm_quote=result.getJSONObject(tempIndex).getString("quote");
                	JSONObject article_0=relations.getJSONObject("post");
                	JSONObject reply_0=relations.getJSONObject("reply");
                	JSONObject accontobject=reply_0.getJSONObject("author");
                	// Reply fields are stored with a reply_ prefix and the post id as post_id.
                	// Nothing is loaded into this row with loadFromJson.
                	notice_0.setValue("reply_aname",
                            accontobject.getString("nickname"));
                	notice_0.setValue("reply_aid",
                			accontobject.getString("id"));
                    notice_0.setValue("reply_floor",
                    		reply_0.getString("floor"));
                    notice_0.setValue("reply_content",
                    		reply_0.getString("content"));
                    notice_0.setValue("reply_images",
                    		reply_0.getString("images"));
                    notice_0.setValue("reply_created",
                    		reply_0.getString("date_created"));
                    notice_0.setValue("post_id",
                    		article_0.getString("id"));
                    notice_0.setValue("quote",
                    		comm_quote);
                    notices[tempIndex+1]= notice_0;
                }
	                
                parseResult.status = 1;
                parseResult.items = notices;                
            }
		} catch (Exception e) {
			Logger.logInfo(TAG, " JSON解析异常 ");
			e.printStackTrace();
		}
		
		return parseResult;
	}
}
