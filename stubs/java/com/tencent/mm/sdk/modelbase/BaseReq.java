/*
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk): the base of the requests sent to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;

    public abstract int getType();
}
