package com.zenbevio.a.a;

import android.os.IInterface;

/**
 * 支付服务的接口
 */
public interface IPayService extends IInterface {

    /**
     * 注册回调
     */
    void registerCallback(IPayServiceCallback callback);

    /**
     * 发起支付，支付流程结束后返回结果报文（空串表示未完成）
     */
    String pay(String data);

    /**
     * 注销回调
     */
    void unregisterCallback(IPayServiceCallback callback);

}
