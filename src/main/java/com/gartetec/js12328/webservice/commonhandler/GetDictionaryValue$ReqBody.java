package com.gartetec.js12328.webservice.commonhandler;

public class GetDictionaryValue$ReqBody {
    /**
     * For switches, code takes one of the GetDictionaryValue$SwitchCode constants.
     */
    public String code;
}
