/*
 * Represents one row of the table described by SchemaTables entry iTableIndex. Entry [1] gives the
 * table name and entry [2] gives the ordered column list. Values are kept as strings keyed by
 * column name. The row can be filled from a JSONObject and rendered as SQL text (create,
 * delete-all, insert) or as JSON. Insert values follow the column order, so the target table must
 * come from the same schema entry.
 */
package com.veltadex.pregnant.data.model.table;

import java.util.HashMap;

import com.veltadex.pregnant.json.JsonUtils;

import org.json.JSONObject;

/**
 * 数据库表中的每行数据 <BR>
 */
public final class TableRow {
	/**
	 * Table row 构造函数 <BR>
	 * 
	 * @param iTableIndex
	 */
	public TableRow(int iTableIndex) {
		// 设置 索引 名称 字段个数 值
		schemaIndex = iTableIndex;
		tableName = (String) SchemaTables.tables[iTableIndex][1];
		values = new HashMap();
		columns = (String[]) SchemaTables.tables[iTableIndex][2];
	}

	/**
	 * 创建建表语句 <BR>
	 * 
	 * @return
	 */
	public String createTableSql() {
		StringBuffer strSql = new StringBuffer();
		strSql.append("create table IF NOT EXISTS ");
		strSql.append(tableName);
		strSql.append("(");
		// 循环遍历组装sql
		for (int iColumn = 0; iColumn < columns.length; iColumn++) {
			// Columns carry no types. Example for error: "create table IF NOT EXISTS
			// error(error,error_code)" once the trailing comma is cut.
			strSql.append(columns[iColumn]);
			strSql.append(",");
		}
		// 输出
		return strSql.substring(0, strSql.length() - 1) + ")";
	}

	/*
	 * 字符串类型
	 */
	public String getValue(String name) {
		return (String) values.get(name);
	}

	public void setValue(String name, String value) {
		values.put(name, value);
	}

	/*
	 * 格式化生成删除语句
	 */
	public String deleteSql() {
		// There is no where clause, so every row of the table is removed.
		String strSql = "delete from " + tableName;
		return strSql;
	}

	/*
	 * 格式化生成插入语句
	 */
	public String insertSql() {
		// 第一列同样转换特殊字符
		String firstValue = (String) values.get(columns[0]);
		if (firstValue != null) {
			// Doubling single quotes keeps the SQL literal intact: O'Neil becomes 'O''Neil'.
			firstValue = firstValue.replaceAll("'", "''");
		}
		// 拼装语句
		String strSql = "insert into " + tableName + " values( " + "'" + firstValue + "'" + " ,";
		for (int counter = 1; counter < columns.length; counter++) {
			//  拼装每列数字 ,转换特殊字符
			String value = (String) values.get(columns[counter]);
			if (value != null) {
				value = value.replaceAll("'", "''");
			}
			// A missing value is concatenated as the text null, stored in quotes as 'null'.
			strSql += ("'" + value + "'");
			// 如果不是最后一列那么需要组建的sql语句中需要放逗号
			if (counter < columns.length - 1) {
				strSql += ",";
			}
		}
		return strSql + ")";
	}

	// 表的拷贝初始化
	public Object clone() {
		TableRow newTableRow = new TableRow(schemaIndex);
		for (int i = 0; i < columns.length; i++) {
			// Only schema columns are copied; the strings themselves are shared, which is harmless
			// since strings are immutable.
			newTableRow.setValue(columns[i], getValue(columns[i]));
		}
		return newTableRow;
	}

	public String toJson() {
		String jasonData = "{";

		for (int i = 0; i < columns.length; i++) {
			// Every value becomes a JSON string; a missing one yields "null" in quotes, not JSON
			// null.
			jasonData += ("\"" + columns[i] + "\" : " + JSONObject.quote(String.valueOf(values.get(columns[i]))) + ",");
		}
		// The last comma is cut, e.g. {"error" : "x","error_code" : "42"}.
		return jasonData.substring(0, jasonData.length() - 1) + "}";
	}

	public final Boolean loadFromJson(JSONObject objItem) {

		if (objItem == null) {
			// A null object is the only case that returns false and leaves existing values
			// untouched.
			return false;
		}
		for (int i = 0; i < columns.length; i++) {
			// Every column is overwritten, and absent keys get the placeholder 未知.
			this.setValue(this.columns[i], JsonUtils.getStringOrDefault(objItem, this.columns[i], "未知"));
		}

		return true;
	}

	// 表名
	public String tableName;
	// 字段名称
	public String[] columns;
	// 索引
	public int schemaIndex;
	// 值
	public HashMap values = null;
}
