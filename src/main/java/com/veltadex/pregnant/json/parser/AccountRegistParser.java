/*
 * Turns an account-registration response into rows. When "ok" is false, items is one TableRow(2)
 * loaded from the root object. On success there are two rows: a TableRow(0) loaded from the
 * "result" object plus the root's session_id, then a TableRow(1) loaded from result's nested
 * "email" object. Any exception is only printed, so the caller then gets the ParseResult default.
 */
package com.veltadex.pregnant.json.parser;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;
import org.json.JSONObject;

/**
 * 注册相关api：帐号解析
 */
public class AccountRegistParser  implements ResponseParser{
	private static final String TAG = AccountRegistParser.class.getSimpleName();
	@Override
	public final ParseResult parse(JSONObject jsonObject) {
		JSONObject result=null;
		JSONObject rootobject =jsonObject;
		ParseResult parseResult = new ParseResult();
		try {
			//如果服务器数据返回不正常
            if (!jsonObject.getBoolean("ok")) {
                Logger.logInfo(TAG,"请求出错");
                TableRow[] error = new TableRow[1];
                TableRow errorRow = new TableRow(2);
                errorRow.loadFromJson(rootobject);
                Logger.logInfo(TAG, " array_0 :" + errorRow.toJson());
                error[0] = errorRow;
                
                parseResult.status = 0;
                parseResult.items = error;
            } else {
	                
                TableRow[] accountData = new TableRow[2];
	                 
	                //accountData[0]  新的login信息
                    TableRow account = new TableRow(0);
                    // session_id is read from the root object, not from result, so it is set on
                    // account after loading.
                    String session_id= rootobject.getString("session_id");
                    result = jsonObject.getJSONObject("result");
                    account.loadFromJson(result);
                    account.setValue("session_id", session_id);
	                 
                    //accountData[1]  email信息
                	TableRow email = new TableRow(1);
                	// A missing or non-object "email" throws here, before status is set, so the
                	// whole call falls back to the default error result.
                	JSONObject emailOBJ= result.getJSONObject("email");
                	email.loadFromJson(emailOBJ);
                    accountData[0] = account;
                    accountData[1] = email;
                    
                    
                    parseResult.status = 1;
                    parseResult.items = accountData;                
            }
		} catch (Exception e) {
			// Exceptions are swallowed here. Status and items are assigned only at the end of each
			// branch, so a failure midway leaves the constructor's default error row and status 0.
			e.printStackTrace();
		}
		
		return parseResult;
	}
}
