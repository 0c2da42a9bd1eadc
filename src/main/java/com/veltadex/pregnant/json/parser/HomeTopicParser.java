/*
 * Flattens the home page's topic list into a fixed run of rows. The first element of "result"
 * supplies only a headline, built from the summary and title of its first article. Each later
 * topic gets two slots for its articles, and each row is tagged with the topic's name, name_format
 * and icon. While every topic has one or two articles, slot 0 is the headline and slots 2k-1 and
 * 2k belong to topic k.
 */
package com.veltadex.pregnant.json.parser;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>描述:主页面topic解析
 */
public final class HomeTopicParser  implements ResponseParser{
    private static final String TAG = "HomeTopicParser"; 

	@Override
	public final ParseResult parse(JSONObject jsonObject) {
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

            	JSONArray result = jsonObject.getJSONArray("result");
            	// size includes the headline group: size 4 gives 2*(4-1)+1 = 7 slots, one headline
            	// plus two for each of three topics. size 0 gives length -1, which throws and
            	// returns the default error result.
            	int size = result.length();
            	//置顶内容占一个位置，其他每个专栏占两个位置
           	    TableRow[] array = new TableRow[2*(size-1)+1];
           	    
           	    //[0]置顶内容
           	    JSONObject bestArray =result.getJSONObject(0);
           	    // Only articles[0] of the first group is read; a missing or empty articles array
           	    // throws and falls back to the default result.
           	    JSONObject topArticle=bestArray.getJSONArray("articles").getJSONObject(0);
                TableRow headline = new TableRow(13);
                headline.setValue("summary", topArticle.getString("summary"));
                headline.setValue("title", topArticle.getString("title"));
           	    array[0]=headline;
                      	
           	    
           	    //其他专栏内容
           	    int index = 1;
            	// index tracks the next free slot separately from tempIndex because each topic
            	// occupies two slots.
            	for (int tempIndex=1; tempIndex <size; tempIndex++)
            	{
                 
            		JSONObject topicObject=result.getJSONObject(tempIndex);
            		String name = topicObject.getString("name");
            		String name_format = topicObject.getString("name_format");
            		String icon = topicObject.getString("icon");
            		
            		JSONArray articlesArray=topicObject.getJSONArray("articles");
            		int size_articlesArray=articlesArray.length();
                 
	            	// A topic with an article count other than 1 or 2 writes nothing and does not
	            	// advance index, so later topics shift up and trailing slots stay null.
	            	if(2==size_articlesArray)
	            	{
	            		for (int articleIndex=0; articleIndex<size_articlesArray; articleIndex++)
	            		{
	            			JSONObject oneArticleinOneColumn=articlesArray.getJSONObject(articleIndex);
	            			TableRow container = new TableRow(13);
	            			container.loadFromJson(oneArticleinOneColumn);
	            			container.setValue("name", name);
	            			container.setValue("name_format", name_format);
	            			container.setValue("icon", icon);
	            			array[index]=container;
	            			index++;
	            		}
	            		
	            	}
	            	else if(1==size_articlesArray)
	            	{
	                		// With one article, the second slot is explicitly null and index still
	                		// advances by 2, keeping later topics aligned; consumers see a null
	                		// row there.
	                		JSONObject oneArticleinOneColumn=articlesArray.getJSONObject(0);
	            			TableRow container = new TableRow(13);
	            			container.loadFromJson(oneArticleinOneColumn);
	            			container.setValue("name", name);
	            			container.setValue("name_format", name_format);
	            			container.setValue("icon", icon);
	            			array[index]=container;
	            			//插入一个空的记录
	            			array[index+1]=null;
	            			index+=2;
	                	} 
            	}
                
                parseResult.status = 1;
                parseResult.items = array; 
            }
		} catch (Exception e) {
			// Any exception, including a missing name, name_format or icon, prints its trace and
			// returns the default status-0 result. Status and items are only assigned after the
			// loop completes.
			e.printStackTrace();
		}
		
		return parseResult;
	}
}
