package com.zenbevio.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * 支付服务的 Binder，服务与调用方在同一进程
 */
public abstract class b extends Binder implements a_2 {

    private static final String DESCRIPTOR = "com.zenbevio.a.a.a_2";

    public b() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * 由服务的 IBinder 取得接口
     */
    public static a_2 a(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return (a_2) local;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

}
