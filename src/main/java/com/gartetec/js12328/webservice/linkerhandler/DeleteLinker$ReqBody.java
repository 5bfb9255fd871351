package com.gartetec.js12328.webservice.linkerhandler;

/**
 * Identifies the linker by both memberId and linkerId together.
 */
public class DeleteLinker$ReqBody {
    public String memberId;
    public String linkerId;
}
