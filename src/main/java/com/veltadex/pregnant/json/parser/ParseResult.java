/*
 * Carries a parser's outcome; a new instance already represents failure, status 0 with one
 * TableRow(2) error row, until a parser overwrites both.
 */
package com.veltadex.pregnant.json.parser;

import com.veltadex.pregnant.data.model.table.TableRow;

public class ParseResult {

	public ParseResult(){
		super();
        TableRow item_error = new TableRow(2);
        item_error.setValue("error", " 解析服务器数据错误");
        item_error.setValue("error_code", " -10000 ");
        items=new TableRow[1];
        items[0] = item_error;
    }
    
    public int status =0;//0:error 错误
    public TableRow[] items;

}
