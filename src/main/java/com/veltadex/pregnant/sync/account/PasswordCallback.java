/*
 * Receives a password reset outcome: success, or the rows of a refresh reply.
 */
package com.veltadex.pregnant.sync.account;

import com.veltadex.pregnant.data.model.table.TableRow;

public interface PasswordCallback{
	 void onSuccess();
	 void onResult(TableRow[] tabNext);
}
