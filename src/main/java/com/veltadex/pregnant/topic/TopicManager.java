/*
 * Singleton entry point for topic content. loadTopicArticles sends a paged 'topicarticle' request,
 * and its result reaches the listener through TopicArticleCallback. loadHomeTopics first reads the
 * article table synchronously on the calling thread and reports it through onCachedLoaded. It then
 * queues a 'hometopic' request whose HomeTopicCallback later reports fresh data and stores it for
 * the next cached read.
 */
package com.veltadex.pregnant.topic;

import android.database.Cursor;

import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.data.net.RequestManager;
import com.veltadex.pregnant.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class TopicManager {

    private static final String TAG = TopicManager.class.getSimpleName();

	private TopicManager() {
	}

	// lets the holder reach the private constructor
	TopicManager(byte unused) {
		this();
	}
	
	public static TopicManager getInstance() {
		return TopicManagerHolder.instance;
	}

	public void loadTopicArticles(int limit, int offset, String id, TopicArticleListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
	    params.put("limit", limit + "");
	    params.put("offset", offset + "");
	    params.put("retrieve_type", "by_topic");
	    params.put("topic_id", id);
	    RequestManager.getInstance().addRequest("topicarticle", new TopicArticleCallback(this, listener), params);
	}
	
	public void loadHomeTopics(TopicListener listener) {
		TableRow home = new TableRow(13);
		// Compares against the text 'null', not SQL NULL, to find the header row.
		String selectSql = "select title ,summary from article where topic_id='null'";
		Cursor c = DbManager.getInstance().query(selectSql);
		boolean hasRows = DbManager.getInstance().hasRows(c);
		if(hasRows) {
			c.moveToFirst();
			home.setValue("title", c.getString(0));
			home.setValue("summary", c.getString(1));
			c.close();
		} else {
			// With no header row the listener gets a null header.
			home = null;
		}
		// Stays null when no topic rows are stored, so the listener must handle a null list.
		ArrayList<TableRow[]> topics = null;
		selectSql = "select name ,name_format,date_created,id,icon,topic_id,title,images,author,summary from article where topic_id!='null'  ";
		c = DbManager.getInstance().query(selectSql);
		hasRows = DbManager.getInstance().hasRows(c);
		if (!hasRows) {
			Logger.logInfo(TAG, "本地无数据");
		} else {
			topics = new ArrayList<TableRow[]>();
			c.moveToFirst();
			TableRow[] items = new TableRow[c.getCount()];
			for (int i = 0, count = c.getCount(); i < count; i++) {
				TableRow item = new TableRow(13);
				// Each column name of the TableRow is looked up in the cursor, so the select list
				// must contain every one of them.
				for (String column : item.columns) {
					item.setValue(column, c.getString(c.getColumnIndex(column)));
	            }
				items[i] = item;
				c.moveToNext();
			}
			c.close();
			// Rows are paired the same way as the network response; e.g. 4 rows give (0,1) and
			// (2,3).
			for (int i = 0; i < items.length; i+=2) {
				topics.add(new TableRow[] {
				        items[i], items[i + 1]
				});
			}
		}
		// The listener must not be null here, because this call is made without the null check the
		// callbacks use.
		listener.onCachedLoaded(home, topics);
		
		// The cached result has already been delivered before this request is even queued, so it
		// always arrives first.
		RequestManager.getInstance().addRequest("hometopic", new HomeTopicCallback(this, listener), null);
	}

}
