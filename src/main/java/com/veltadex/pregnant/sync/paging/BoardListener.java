/*
 * Handles the board list reply requested by fetchBoards. A non-null reply replaces the cached
 * board rows, deleting the TableRow(7) rows and batch inserting the new ones, and then goes to the
 * ListCallback's onLoaded.
 */
package com.veltadex.pregnant.sync.paging;

import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.data.model.table.TableRow;

final class BoardListener implements ItemCallback {
	final ForumRepository forum;
	   final   ListCallback callback;
	   BoardListener(ForumRepository forum, ListCallback listCallback) {
		   this.forum= forum;
	       this.callback = listCallback;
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
	        // A null reply leaves the cache untouched but still reaches onLoaded as null.
	        if (dataBack != null) {
	            TableRow tr = new TableRow(7);
	            // Deleting first means boards absent from the new reply also leave the cache,
	            // which fetchBoards reads before its next request.
	            String deleteBoard = tr.deleteSql();
	            DbManager.getInstance().execSql(deleteBoard);
	            String[] sqls = new String[dataBack.length];
	            for (int i = 0; i < dataBack.length; i++) {
	                sqls[i] = dataBack[i].insertSql();
	            }
	            DbManager.getInstance().execBatch(sqls);
	        }
	        if (callback != null) {
	            callback.onLoaded(dataBack);
	        }
	    }

	    @Override
	    public final void onRefresh(String tag, TableRow[] thinChange) {
	        if (callback != null) {
	        	// nothing is reported to the callback
	        }
	    }

}
