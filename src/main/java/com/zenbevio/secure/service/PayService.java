/*
 * Bound service that takes a payment request as JSON through its binder and keeps the registered
 * callback. It asks that callback to open the PayFlow page on the main thread. The binder call
 * then blocks in pay until the PayContext that it stored in SessionManager gets a result, and
 * returns that result's text. The session entry is removed once the wait ends, whatever the
 * outcome.
 */
package com.zenbevio.secure.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.zenbevio.a.a.IPayServiceCallback;
import com.zenbevio.a.a.PayServiceStub;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.util.LogUtils;
import com.zenbevio.secure.util.SessionManager;

import org.json.JSONObject;

/**
 * 银行卡支付服务：收到请求后经回调打开支付流程页面，等到流程结束返回结果
 */
public class PayService extends Service {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Only one callback is held. Registering again replaces it, and unregister clears it only when
     * given the same object.
     */
    private IPayServiceCallback callback;

    private final PayServiceStub binder = new PayServiceStub() {
        @Override
        public void registerCallback(IPayServiceCallback cb) {
            callback = cb;
        }

        @Override
        public void unregisterCallback(IPayServiceCallback cb) {
            if (callback == cb) {
                callback = null;
            }
        }

        @Override
        public String pay(String data) {
            return PayService.this.pay(data);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 在调用方线程上等待，直到支付流程给出结果
     */
    String pay(String data) {
        // The callback is read once, so an unregister that runs at the same time cannot change it
        // between the null check and the posted Runnable.
        final IPayServiceCallback cb = callback;
        PayOrder order;
        try {
            order = parseOrder(new JSONObject(data));
        } catch (Exception e) {
            LogUtils.error("PayService", "支付请求报文错误", e);
            // Unreadable data and a missing callback both return an empty string, which is the
            // same as an unfinished payment.
            return "";
        }
        if (cb == null) {
            return "";
        }
        PayContext payContext = new PayContext(order);
        // The key is kept so the finally block can remove this session, whether the wait ends with
        // a result or with an interrupt.
        String key = SessionManager.put(payContext);
        final Bundle extras = new Bundle();
        extras.putString("activity_proxy", "PayFlow");
        // The activity is started through the callback on the main looper, while this binder
        // thread goes on to wait for the result.
        handler.post(new Runnable() {
            @Override
            public void run() {
                cb.startActivity(getPackageName(), BaseActivity.class.getName(), extras);
            }
        });
        try {
            // Blocks the calling thread until the pay pages set a result. An interrupt ends the
            // wait with an empty string.
            PayResult result = payContext.waitForResult();
            return result.getResult();
        } catch (InterruptedException e) {
            return "";
        } finally {
            SessionManager.remove(key);
        }
    }

    private static PayOrder parseOrder(JSONObject json) {
        PayOrder order = new PayOrder();
        order.userId = json.optString("user_id", "");
        order.noOrder = json.optString("no_order", "");
        // The trade number is copied from no_order, and the pay method below is copied from
        // pay_type.
        order.tradeNo = order.noOrder;
        order.moneyOrder = json.optString("money_order", "");
        order.payProduct = json.optString("pay_product", "");
        order.payType = json.optString("pay_type", "");
        order.payMethod = order.payType;
        order.cardNo = json.optString("card_no", "");
        order.agreementNo = json.optString("no_agree", "");
        // Only the exact string "1" turns on sign-only or test mode. Any other value, or a missing
        // key, leaves the flag false.
        order.signOnly = "1".equals(json.optString("sign_mode"));
        order.testMode = "1".equals(json.optString("test_mode"));
        return order;
    }

}
