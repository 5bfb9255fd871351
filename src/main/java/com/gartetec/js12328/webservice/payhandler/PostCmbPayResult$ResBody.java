package com.gartetec.js12328.webservice.payhandler;

/**
 * No fields, so nothing is read from the response body.
 */
public class PostCmbPayResult$ResBody {
}
