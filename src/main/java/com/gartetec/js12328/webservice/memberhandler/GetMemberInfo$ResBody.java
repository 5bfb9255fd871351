package com.gartetec.js12328.webservice.memberhandler;

import java.io.Serializable;

/**
 * Serializable, so any field added here must be of a serializable type.
 */
public class GetMemberInfo$ResBody implements Serializable {
	public String memberId;
	public String fullName; // 真实姓名
	public String mobileNo;
	public String email;
	public String loginName;
	public String gender;
	public String headImage;
	public String signature;
	public String authorizeCode;
	public String aliasName;
}
