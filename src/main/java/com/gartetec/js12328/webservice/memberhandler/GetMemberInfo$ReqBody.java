package com.gartetec.js12328.webservice.memberhandler;

public class GetMemberInfo$ReqBody {
	public String memberId;
	public String mobileNo;
	/**
	 * Final, so every request carries queryType "0" and instances cannot change it.
	 */
	public final String queryType = "0";
}
