package com.gartetec.js12328.webservice.commonhandler;

/**
 * Empty body; the request carries no parameters of its own.
 */
public class GetLogPicture$ReqBody {
}
