/*
 * Turns a page of topic articles from the network into a call to
 * TopicArticleListener.onPageLoaded. The first row carries limit, offset and total as strings, and
 * the remaining rows are the articles. Event and refresh responses reach no listener method.
 */
package com.veltadex.pregnant.topic;

import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.data.model.table.TableRow;

import java.util.ArrayList;

final class TopicArticleCallback implements ItemCallback {

	final TopicManager manager;
	final TopicArticleListener listener;
	
	TopicArticleCallback(TopicManager manager, TopicArticleListener listener) {
		this.manager = manager;
		this.listener = listener;
    }

	@Override
    public void onEvent(String message) {
		if (listener != null) {
			// errors are not reported to the listener
		}
    }

	@Override
    public void onUpdate(String url, TableRow[] items) {
		if (listener != null) {
			// Integer.parseInt throws NumberFormatException if any of these three values is not a
			// decimal integer.
			int limit = Integer.parseInt(items[0].getValue("limit"));
			int offset = Integer.parseInt(items[0].getValue("offset"));
			int total = Integer.parseInt(items[0].getValue("total"));
			ArrayList<TableRow> articles = new ArrayList<TableRow>();
			// Starting at 1 drops the paging header; e.g. 4 items give 3 articles.
			for (int i = 1, count = items.length; i < count; i++) {
				articles.add(items[i]);
			}
			listener.onPageLoaded(limit, offset, total, articles);
		}
    }

	@Override
    public void onRefresh(String url, TableRow[] items) {
		if (listener != null) {
			// the message is built but not reported to the listener
			String message = items[0].getValue("error_code") + ":" + items[0].getValue("error");
		}
    }

}
