/*
 * Two hooks that receive TableRow arrays, one for updated results and one for loaded results.
 */
package com.veltadex.pregnant.sync.paging;

import com.veltadex.pregnant.data.model.table.TableRow;

public interface CommitCallback {

    public void onUpdated(TableRow[] results);

    public void onLoaded(TableRow[] results);

}
