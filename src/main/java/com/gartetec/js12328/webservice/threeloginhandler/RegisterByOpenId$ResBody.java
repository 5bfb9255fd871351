package com.gartetec.js12328.webservice.threeloginhandler;

import com.gartetec.js12328.webservice.memberhandler.RegisterMember$ResBody;

/**
 * Returns every field of RegisterMember$ResBody plus authorizeCode.
 */
public class RegisterByOpenId$ResBody extends RegisterMember$ResBody {
    public String authorizeCode;
}
