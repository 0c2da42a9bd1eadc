/*
 * Forwards the reply to a createPost request to its PageCallback. An error event goes to onError
 * without the error text, a normal reply to onLoaded, and a refresh reply to onResult along with
 * its tag. A null callback drops every result.
 */
package com.veltadex.pregnant.sync.paging;

import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.data.model.table.TableRow;

final class PostCreateListener implements ItemCallback {
	final ForumRepository forum;
	   final PageCallback callback;
	   PostCreateListener(ForumRepository forum, PageCallback commitCallback) {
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
	            callback.onError();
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
	            callback.onResult(tag, thinChange);
	        }
	    }

}
