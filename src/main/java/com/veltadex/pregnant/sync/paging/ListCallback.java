/*
 * Two hooks that each receive an array of TableRow results.
 */
package com.veltadex.pregnant.sync.paging;

import com.veltadex.pregnant.data.model.table.TableRow;

public interface ListCallback {

    public void onUpdated(TableRow[] results);

    public void onLoaded(TableRow[] results);

}
