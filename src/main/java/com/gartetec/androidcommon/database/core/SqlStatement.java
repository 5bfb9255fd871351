/*
 * Holds a SQL string and an ordered argument list that callers fill with addArg; getArgs returns
 * the arguments either raw, for binding in execSQL, or passed through escapeValue to be written as
 * SQL literals. The list is created lazily, so a statement without arguments yields null from
 * getArgs.
 */
package com.gartetec.androidcommon.database.core;

import java.util.LinkedList;

/**
 * LinkedList中可以为null，将直接赋值为null
 */
public final class SqlStatement {

	private String sql;
	private LinkedList<Object> args;

	public SqlStatement() {
	}

	public SqlStatement(String sql) {
		this.sql = sql;
	}

	public static Object escapeValue(Object value){
		Object result;
		if (value instanceof Boolean) {
			// Booleans become the integers 1 or 0.
			boolean tmpbol = Boolean.valueOf(value.toString());
			result = tmpbol ? 1 : 0;
		} else if (value instanceof String) {
			String strValue = String.valueOf(value);
			// 转义字符 "'","/","[","]","%","&","_","(",")"
			if (strValue.contains("'")) {
				strValue = strValue.replaceAll("'", "''");
			}
			if (strValue.contains("/")) {
				strValue = strValue.replaceAll("/", "//");
			}
			if (strValue.contains("[")) {
				// [, ( and ) use literal replace because replaceAll reads its pattern as a regular
				// expression, where they would be unbalanced.
				strValue = strValue.replace("[", "/[");
			}
			if (strValue.contains("]")) {
				strValue = strValue.replaceAll("]", "/]");
			}
			if (strValue.contains("%")) {
				strValue = strValue.replaceAll("%", "/%");
			}
			if (strValue.contains("&")) {
				strValue = strValue.replaceAll("&", "/&");
			}
			if (strValue.contains("_")) {
				strValue = strValue.replaceAll("_", "/_");
			}
			if (strValue.contains("(")) {
				strValue = strValue.replace("(", "/(");
			}
			if (strValue.contains(")")) {
				strValue = strValue.replace(")", "/)");
			}
			result="'"+strValue+"'";
		} else {
			// Numbers and other objects become their toString text; null stays null.
			result = value == null ? null : value.toString();
		}
		return result;
	}
	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	/**
	 * @param escape 为true时返回经{@link #escapeValue(Object)}转义后的参数
	 * @return 参数数组，没有参数时为null
	 */
	public Object[] getArgs(boolean escape) {
		Object[] oa = null;
		if (args != null) {
			if (escape) {
				LinkedList<Object> newargs = new LinkedList<Object>();
				for (Object obj : args) {
					newargs.add(escapeValue(obj));
				}
				oa = newargs.toArray();
			} else {
				oa = args.toArray();
			}
		}
		return oa;
	}

	public void addArg(Object arg) {
		if (args == null) {
			args = new LinkedList<Object>();
		}
		args.add(arg);
	}

}
