package com.gartetec.js12328.webservice.linkerhandler;

/**
 * memberId is the only field sent with this request.
 */
public class GetLinkerInfos$ReqBody {
    public String memberId;
}
