/*
 * Passes the notice count reply from fetchNoticeCount to its CommitCallback: a normal reply goes
 * to onLoaded and a refresh reply to onUpdated. Both pass the rows unchanged, including null, and
 * a null callback drops every result.
 */
package com.veltadex.pregnant.sync.paging;

import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.data.model.table.TableRow;

//listener
final class NoticeCountListener implements ItemCallback {
	final ForumRepository forum;
	   final CommitCallback callback;
	   NoticeCountListener(ForumRepository forum, CommitCallback commitCallback) {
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
	        if (callback != null) {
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
