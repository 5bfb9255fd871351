/*
 * Carries the token returned by a successful sign query, which is empty by default.
 */
package com.zenbevio.secure.model;

/**
 * 签约查询结果
 */
public class QueryResult {

    public String token = "";

}
