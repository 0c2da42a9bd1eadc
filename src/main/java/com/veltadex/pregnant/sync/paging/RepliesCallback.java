/*
 * Receives a post row together with the reply rows that follow it.
 */
package com.veltadex.pregnant.sync.paging;

import com.veltadex.pregnant.data.model.table.TableRow;

public interface RepliesCallback {

    public void onReplies(TableRow post, TableRow[] replies);

}
