/*
 * Hooks for a paged fetch: raw rows with their endpoint, updated rows, loaded rows, and a failure.
 */
package com.veltadex.pregnant.sync.paging;

import com.veltadex.pregnant.data.model.table.TableRow;

public interface PageCallback {

    public void onResult(String endpoint, TableRow[] results);

    public void onUpdated(TableRow[] hots);

    public void onLoaded(TableRow[] hots);

    public void onError();

}
