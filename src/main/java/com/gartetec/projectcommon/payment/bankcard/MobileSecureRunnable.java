/*
 * Worker that makes one payment call on the bound service and reports through the given Handler
 * with the given what: the service's result string normally, or the exception text if anything
 * throws. Both paths clear the payer's paying flag, unregister the callback and unbind.
 */
package com.gartetec.projectcommon.payment.bankcard;

import android.os.Handler;
import android.os.Message;

import com.gartetec.androidcommon.utils.Logger;

class MobileSecureRunnable implements Runnable {

    final MobileSecurePayer payer;

    final String strData;
    final int myWhat;
    final Handler mHandler;

    MobileSecureRunnable(MobileSecurePayer payer, String strData, int myWhat, Handler mHandler) {
        this.payer = payer;
        this.strData = strData;
        this.myWhat = myWhat;
        this.mHandler = mHandler;
    }

    @Override
    public void run() {
        try {
            // 等待支付服务绑定完成
            synchronized (payer.lock) {
                // It waits only while the service is unset; if the connection arrived first the
                // worker goes on at once, so an early notify is not missed.
                if (payer.payService == null) {
                    payer.lock.wait();
                }
            }
            payer.payService.registerCallback(payer.callback);
            String strRet = payer.payService.pay(strData);

            Logger.verbose("MobileSecurePayer", "服务端支付结果：" + strRet);
            // The flag is cleared and the service released before the message is sent, so a new
            // payment can start on this payer.
            payer.paying = false;
            payer.payService.unregisterCallback(payer.callback);
            payer.activity.getApplicationContext().unbindService(payer.connection);

            // 将支付结果通过Handler回调
            Message msg = new Message();
            msg.what = myWhat;
            msg.obj = strRet;
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            // Any exception, an interrupted wait included, sends e.toString() as the result, which
            // BankCardPayer cannot parse as JSON and so posts as FAILED.
            e.printStackTrace();
            payer.paying = false;
            // Each cleanup step has its own try so a failure in one still lets the other and the
            // message run.
            try {
                if (payer.payService != null) {
                    payer.payService.unregisterCallback(payer.callback);
                }
            } catch (Exception ignored) {
            }
            try {
                payer.activity.getApplicationContext().unbindService(payer.connection);
            } catch (Exception ignored) {
            }
            Message msg = new Message();
            msg.what = myWhat;
            msg.obj = e.toString();
            mHandler.sendMessage(msg);
        }
    }
}
