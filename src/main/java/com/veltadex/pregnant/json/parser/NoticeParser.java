/*
 * Parses a paged notice list. On success, items[0] is a TableRow(4) page-info row loaded from the
 * root. Each element of "result" becomes a TableRow(17) at items[i+1]. It is assembled field by
 * field from the element's quote and its relations.post and relations.reply objects, including the
 * reply author's nickname and id. When "ok" is false, items is one TableRow(2) loaded from the
 * root object.
 */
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
            	//分页pageinfo
            	TableRow pageInfo = new TableRow(4);
            	pageInfo.loadFromJson(jsonObject);
            	
 
            	//通知列表
            	// 先准备colums
                TableRow[] notices = new TableRow[jsonObject.getJSONArray("result").length()+1];
                // Slot 0 holds the page info: with 2 notices the array has 3 slots, and notice i
                // goes to slot i+1.
                notices[0] = pageInfo;
                
                result = jsonObject.getJSONArray("result");
                
                for (int tempIndex=0; tempIndex<result.length(); tempIndex++){
                	
                	TableRow notice = new TableRow(17);
                	// Every notice needs relations.post, relations.reply, reply.author and a
                	// quote. Any missing key throws, abandons the whole list and returns the
                	// default error result.
                	JSONObject relations=result.getJSONObject(tempIndex).getJSONObject("relations");
                	String comm_quote=result.getJSONObject(tempIndex).getString("quote");
                	JSONObject postObject=relations.getJSONObject("post");
                	JSONObject replyObject=relations.getJSONObject("reply");
                	JSONObject authorObject=replyObject.getJSONObject("author");
                	// Only the listed values are copied from the response; reply data goes under
                	// reply_-prefixed keys and the post under post_id.
                	notice.setValue("reply_aname",
                            authorObject.getString("nickname"));
                	notice.setValue("reply_aid",
                			authorObject.getString("id"));
                    notice.setValue("reply_floor",
                    		replyObject.getString("floor"));
                    notice.setValue("reply_content",
                    		replyObject.getString("content"));
                    notice.setValue("reply_images",
                    		replyObject.getString("images"));
                    notice.setValue("reply_created",
                    		replyObject.getString("date_created"));
                    notice.setValue("post_id",
                    		postObject.getString("id"));
                    notice.setValue("quote",
                    		comm_quote);
                    notices[tempIndex+1]= notice;
                }
	                
                parseResult.status = 1;
                parseResult.items = notices;                
            }
		} catch (Exception e) {
			// Any exception keeps status 0 and the default error row.
			Logger.logInfo(TAG, " JSON解析异常 ");
			e.printStackTrace();
		}
		
		return parseResult;
	}
}
