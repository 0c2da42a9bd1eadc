/*
 * Parses a password-related response into one row. On success it is a TableRow(3) loaded from the
 * root object, with status 1. When "ok" is false, it is a TableRow(2), also loaded from the root.
 */
package com.veltadex.pregnant.json.parser;

import com.veltadex.pregnant.data.model.table.TableRow;
import com.veltadex.pregnant.util.Logger;
import org.json.JSONObject;

public class PasswordParser implements ResponseParser{
	private static final String TAG = PasswordParser.class.getSimpleName();
	
	/**
	 *  密码相关解析
     * 
	 * @return 
	 *      items[0] 密码相关
	 */
	@Override
	public final ParseResult parse(JSONObject jsonObject) {
		ParseResult parseResult = new ParseResult();
		try {
			//如果服务器数据返回不正常
            if (!jsonObject.getBoolean("ok")) {

                Logger.logInfo(TAG,"请求出错");
                TableRow[] error = new TableRow[1];
                TableRow errorRow = new TableRow(2);
                errorRow.loadFromJson(jsonObject);
                Logger.logInfo(TAG, " array_0 :" + errorRow.toJson());
                error[0] = errorRow;
                
                parseResult.status = 0;
                parseResult.items = error;
               
            } else {


                TableRow[] accountData = new TableRow[1];
                 
                TableRow password = new TableRow(3);
                Logger.logInfo(TAG, " password ");
                // Loads from the root object rather than from a nested "result" object.
                password.loadFromJson(jsonObject);
                accountData[0] = password;
               
               
                
                parseResult.status = 1;
                parseResult.items = accountData;                          
            }
				
		} catch (Exception e) {
			// Only the stack trace is printed here, with no log line; callers get the default
			// status-0 result.
			e.printStackTrace();
		}
		
		return parseResult;
	}
}
