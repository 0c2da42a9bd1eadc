/*
 * Forwards the reply to a createReply request to its ResultCallback. An error event's text goes to
 * onError, a normal reply to onLoaded, and a refresh reply to onUpdated. A null callback drops
 * every result, and rows pass through unchanged.
 */
package com.veltadex.pregnant.sync.paging;

import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.data.model.table.TableRow;

final class ReplyCreateListener implements ItemCallback {
	final ForumRepository forum;
	   final ResultCallback callback;
	   ReplyCreateListener(ForumRepository forum, ResultCallback resultCallback) {
		   this.forum= forum;
	       this.callback = resultCallback;
	   }
	    /**
	     * 服务器错误或数据异常
	     * @param info
	     *             响应的错误信息
	     */
	    @Override
	    public final void onEvent(String info) {
	        if (callback != null) {
	            callback.onError(info);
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
