/*
 * Routes the home-topic network response to a TopicListener. Fresh data is saved to the local
 * article table on a new thread and split into a header row plus pairs of topic rows for
 * onHomeLoaded. Event messages go to onHomeError, and refresh responses become an
 * 'error_code:error' message for onCachedError.
 */
package com.veltadex.pregnant.topic;

import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.data.model.table.TableRow;

import java.util.ArrayList;

final class HomeTopicCallback implements ItemCallback {

	final TopicManager manager;
	final TopicListener listener;
	
	HomeTopicCallback(TopicManager manager, TopicListener listener) {
		this.manager = manager;
		this.listener = listener;
    }

	@Override
    public void onEvent(String message) {
		if (listener != null) {
			listener.onHomeError(message);
		}
    }

	@Override
    public void onUpdate(String url, TableRow[] items) {
		if (listener != null) {
			TableRow home = items[0];
			// Saving runs on its own thread, so the listener is called without waiting for the
			// database write.
			new Thread(new SaveArticlesRunnable(manager, items)).start();			
			ArrayList<TableRow[]> topics = new ArrayList<TableRow[]>();
			// Rows after the header are taken two at a time; e.g. 5 items give the pairs (1,2) and
			// (3,4).
			for (int i = 1; i < items.length; i+=2) {
				topics.add(new TableRow[] { items[i], items[i + 1] });
			}
			listener.onHomeLoaded(home, topics);
		}
    }

	@Override
    public void onRefresh(String url, TableRow[] items) {
		if (listener != null) {
			String message = items[0].getValue("error_code") + ":" + items[0].getValue("error");
			listener.onCachedError(message);
		}
    }

}
