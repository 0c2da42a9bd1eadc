/*
 * Replaces the stored articles with a new set. It runs the delete statement from a TableRow built
 * with 13, then executes the insert statement of every given row as one batch. The delete goes
 * first so the new rows are not removed by it.
 */
package com.veltadex.pregnant.topic;

import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.data.model.table.TableRow;

final class SaveArticlesRunnable implements Runnable {
	final TopicManager manager;
	final TableRow[] articles;
	
	SaveArticlesRunnable(TopicManager manager, TableRow[] articles) {
		this.manager = manager;
		this.articles = articles;
    }

	@Override
    public void run() {
		TableRow row = new TableRow(13);
		String deleteSql = row.deleteSql();
		DbManager.getInstance().execSql(deleteSql);
		String[] insertSql = new String[articles.length];
		for (int i = 0; i < insertSql.length; i++) {
			insertSql[i] = articles[i].insertSql();
		}
		DbManager.getInstance().execBatch(insertSql);
    }

}
