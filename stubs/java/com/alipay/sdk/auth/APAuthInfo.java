/*
 * Stand-in for Alipay's SDK (com.alipay.sdk): the parameters of an authorisation.
 */
package com.alipay.sdk.auth;

public class APAuthInfo {

    public APAuthInfo(String appId, String productId, String redirectUri) {
    }
}
