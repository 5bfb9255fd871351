/*
 * Service connection that stores the bound pay service on the MobileSecurePayer and wakes the
 * worker thread waiting on the payer's lock.
 */
package com.gartetec.projectcommon.payment.bankcard;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gartetec.androidcommon.utils.Logger;

class MobileSecureConnection implements ServiceConnection {

    final MobileSecurePayer payer;

    MobileSecureConnection(MobileSecurePayer payer) {
        this.payer = payer;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // Setting payService and notify happen under the same lock the worker waits on, so the
            // worker sees the new value when it wakes.
            synchronized (payer.lock) {
                payer.payService = com.zenbevio.a.a.PayServiceStub.asInterface(service);
                payer.lock.notify();
            }
        } catch (Exception e) {
            Logger.debug("MobileSecurePayer", e.getLocalizedMessage());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        payer.payService = null;
    }
}
