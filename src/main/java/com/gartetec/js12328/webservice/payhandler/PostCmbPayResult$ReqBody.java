package com.gartetec.js12328.webservice.payhandler;

/**
 * No fields: the request is defined by the URL alone.
 */
public class PostCmbPayResult$ReqBody {
}
