/*
 * Declares three callbacks: two pass a string with table rows, and the third passes only an error
 * message string.
 */
package com.veltadex.pregnant.a.b;

import com.veltadex.pregnant.data.model.table.TableRow;

public interface ItemCallback
{
	public void onUpdate(String newDate, TableRow[] tableRows);
	public void onRefresh(String param, TableRow[] tableRows);
    public void onEvent(String errMsg);
}
