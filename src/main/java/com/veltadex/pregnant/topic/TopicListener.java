/*
 * Receives home-topic data twice per load, first from the local table and then from the network,
 * each path with its own error callback.
 */
package com.veltadex.pregnant.topic;

import com.veltadex.pregnant.data.model.table.TableRow;

import java.util.ArrayList;

public interface TopicListener {
	
	void onHomeLoaded(TableRow data, ArrayList<TableRow[]> topics);
	
	void onHomeError(String message);
	
	void onCachedLoaded(TableRow data, ArrayList<TableRow[]> topics);
	
	void onCachedError(String message);
	
}
