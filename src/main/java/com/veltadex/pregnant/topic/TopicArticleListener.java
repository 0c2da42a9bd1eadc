/*
 * Receives one page of articles together with the paging values the server returned.
 */
package com.veltadex.pregnant.topic;

import com.veltadex.pregnant.data.model.table.TableRow;

import java.util.ArrayList;

public interface TopicArticleListener {

	void onPageLoaded(int limit, int offset, int total, ArrayList<TableRow> data);
	
}
