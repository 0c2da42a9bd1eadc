/*
 * Handles the notice list reply from fetchNotices. Every row after the first is appended to the
 * local notice table, and the whole table is then read back and passed to the CommitCallback's
 * onLoaded in reverse of the query's row order. Rows are only ever inserted here, so the table
 * grows with each reply. Refresh replies go to onUpdated unchanged.
 */
package com.veltadex.pregnant.sync.paging;

import android.database.Cursor;

import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.data.model.table.TableRow;

//listener
final class NoticeListener implements ItemCallback {
	final ForumRepository forum;
	   final CommitCallback callback;
	   NoticeListener(ForumRepository forum, CommitCallback commitCallback) {
		   this.forum= forum;
	       this.callback = commitCallback;
	   }
	    /**
	     * 服务器错误或数据异常
	     * @param info
	     *             响应的错误信息
	     */
	    @Override
	    public final void onEvent(String info) {
	        if (callback != null) {
	            // nothing is reported to the callback
	        }
	    }

	    @Override
	    public final void onUpdate(String tag, TableRow[] dataBack) {
	        // With a null callback nothing is stored either, since all the work sits inside this
	        // check.
	        if (callback != null) {
	            // A null dataBack throws here. A reply of one row inserts nothing, and one of
	            // three rows inserts rows 1 and 2.
	            if (dataBack.length > 1) {
	                // 跳过第一条,其余通知写入数据库
	                TableRow[] beforeTr = new TableRow[dataBack.length - 1];
	                for (int i = 0; i < beforeTr.length; i++) {
	                    beforeTr[i] = dataBack[i + 1];
	                }
	                String[] sql = new String[beforeTr.length];

	                for (int i = 0, size = beforeTr.length; i < size; i++) {
	                    sql[i] = beforeTr[i].insertSql();
	                }
	                DbManager.getInstance().execBatch(sql);
	            }
	            // 从数据库读取全部通知,倒序返回
	            String searchSql = " select * from  notice  ";
	            Cursor selectCursor = DbManager.getInstance().query(searchSql);
	            // An empty table gives onLoaded null rather than an empty array.
	            if (!DbManager.getInstance().hasRows(selectCursor)) {
	                dataBack = null;
	            } else {
	                int size = selectCursor.getCount();
	                selectCursor.moveToFirst();
	                TableRow[] trs = new TableRow[size];
	                for (int i = 0; i < trs.length; i++) {
	                    // TableRow(17) supplies the column names read from each cursor row.
	                    TableRow tr = new TableRow(17);
	                    for (String column : tr.columns) {
	                        String value = selectCursor.getString(selectCursor
	                                .getColumnIndex(column));
	                        tr.setValue(column, value);
	                    }
	                    trs[i] = tr;
	                    selectCursor.moveToNext();
	                }
	                selectCursor.close();
	                // Reversal example: cursor rows a, b, c are returned as c, b, a.
	                dataBack = new TableRow[size];
	                for (int i = 0; i < size; i++) {
	                    dataBack[i] = trs[size-1-i];
	                }
	            }
	            callback.onLoaded(dataBack);
	        }
	    }

	    @Override
	    public final void onRefresh(String tag, TableRow[] thinChange) {
	        if (callback != null) {
	            callback.onUpdated(thinChange);
	        }
	    }

}
