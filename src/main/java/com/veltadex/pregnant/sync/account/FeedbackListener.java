/*
 * Reports a feedback request's outcome to its FeedbackCallback: a normal reply means success,
 * while an error event or an error reply means failure. A null callback drops every result.
 */
package com.veltadex.pregnant.sync.account;

import com.veltadex.pregnant.a.b.ItemCallback;
import com.veltadex.pregnant.data.model.table.TableRow;

final class FeedbackListener implements ItemCallback {
   final FeedbackCallback callback;
final UserAccount manager;
FeedbackListener(UserAccount account,FeedbackCallback callback){
	   this.manager=account;
       this.callback = callback;
   }
    @Override
    public final void onEvent(String tag) {
        if (callback != null)
            callback.onFailure();
    }
    @Override
    public final void onUpdate(String tag, TableRow[] dataBack) {
        if (callback != null)
            callback.onSuccess();
    }
    @Override
    public final void onRefresh(String tag, TableRow[] thinChange) {
    
        if (callback != null){
            StringBuilder sb=new StringBuilder(" code >> ");
            // thinChange must hold at least one row here, or reading index 0 throws before
            // onFailure is called.
            sb.append(thinChange[0].getValue("error_code"));
            sb.append(" error ");
            sb.append(thinChange[0].getValue("error"));
            callback.onFailure();
        }
    }

}
