package com.gartetec.js12328.webservice.commonhandler;

/**
 * One dictionary entry; every field is returned as a string.
 */
public class GetDictionaryValue$ResBody {
    public String typeId;
    public String itemId;
    public String value;
    public String code;
    public String remark;
}
