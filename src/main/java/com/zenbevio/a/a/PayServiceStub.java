package com.zenbevio.a.a;

import android.os.Binder;
import android.os.IBinder;

/**
 * 支付服务的 Binder，服务与调用方在同一进程
 */
public abstract class PayServiceStub extends Binder implements IPayService {

    private static final String DESCRIPTOR = "com.zenbevio.a.a.a_2";

    public PayServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * 由服务的 IBinder 取得接口
     */
    public static IPayService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        return (IPayService) binder.queryLocalInterface(DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

}
