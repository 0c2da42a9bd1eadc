/*
 * Receives loaded or updated TableRow arrays, or an action string reported as an error.
 */
package com.veltadex.pregnant.sync.paging;

import com.veltadex.pregnant.data.model.table.TableRow;

public interface ResultCallback {

    public void onUpdated(TableRow[] results);

    public void onLoaded(TableRow[] results);

    public void onError(String action);

}
