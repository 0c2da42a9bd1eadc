/*
 * Receives login or registration outcomes: the reply rows, refresh rows, or a failure.
 */
package com.veltadex.pregnant.sync.account;

import com.veltadex.pregnant.data.model.table.TableRow;

public interface LoginCallback{
	/**
	 * 
	 * @param success 登录成功后的数据返回
	 */
	 void onSuccess(TableRow[] success);
	 void onUpdate(TableRow[] updateRow);
	/**
	 *登录失败 
	 */
	 void onFailure();
}
