/*
 * Binds to the local pay service and runs a payment on a background thread. payWithOptions
 * rewrites the request JSON, binds when no service is held and starts MobileSecureRunnable, which
 * waits on lock until MobileSecureConnection stores the service, pays, unbinds and sends the
 * result to the caller's Handler. paying refuses a second call while one runs.
 */
package com.gartetec.projectcommon.payment.bankcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.zenbevio.secure.service.PayService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定连连支付服务并发起支付
 */
public class MobileSecurePayer {

    // 等待服务绑定完成时使用的锁
    Integer lock = 0;
    /**
     * Null until the connection callback sets it and again after a disconnect; the worker waits
     * while it is null.
     */
    com.zenbevio.a.a.IPayService payService = null;

    boolean paying = false;
    Activity activity = null;

    ServiceConnection connection = new MobileSecureConnection(this);
    com.zenbevio.a.a.IPayServiceCallback callback = new MobileSecureCallback(this);

    /**
     * @param req_data   请求参数
     * @param mHandler   回调handler
     * @param myWhat     回调消息的what
     * @param activity   传入Activity
     * @param pay_method 支付产品
     * @param sign       是否加入sign_mode
     * @param testMode   是否测试环境
     * @return 已有支付进行中时返回false
     */
    public boolean payWithOptions(String req_data, Handler mHandler, int myWhat, Activity activity,
                                  String pay_method, boolean sign, boolean testMode) {
        // While paying is true the call returns false and starts nothing; the worker clears the
        // flag when it finishes or fails.
        if (paying) {
            return false;
        }
        paying = true;

        String tmpStr = req_data;
        // Each option is added by parsing and reserializing the JSON, so sign true adds sign_mode
        // "1" and every call adds pay_product. If req_data is not valid JSON, the stack trace is
        // printed and the original string is sent unchanged.
        try {
            if (testMode) {
                JSONObject req_data_json = new JSONObject(req_data);
                req_data_json.put("test_mode", "1");
                tmpStr = req_data_json.toString();
            }
            if (sign) {
                JSONObject req_data_json = new JSONObject(tmpStr);
                req_data_json.put("sign_mode", "1");
                tmpStr = req_data_json.toString();
            }
            JSONObject req_data_json = new JSONObject(tmpStr);
            req_data_json.put("pay_product", pay_method);
            tmpStr = req_data_json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String strData = tmpStr;
        this.activity = activity;
        // Binding uses the application context and only starts when no service is held; the worker
        // may start before the bind completes, which is why it waits on lock.
        if (payService == null) {
            Intent intent = new Intent(activity, PayService.class);
            // 绑定服务
            this.activity.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }

        // 调用支付服务进行交易处理
        new Thread(new MobileSecureRunnable(this, strData, myWhat, mHandler)).start();

        return true;
    }

    /**
     * 以支付产品"3"发起支付
     *
     * @param strData    请求参数
     * @param mHandler   回调handler
     * @param myWhat     回调消息的what
     * @param activity   传入Activity
     * @param testMode   是否测试环境
     * @return 已有支付进行中时返回false
     */
    public boolean pay(String strData, Handler mHandler, int myWhat, Activity activity, boolean testMode) {
        return payWithOptions(strData, mHandler, myWhat, activity, "3", false, testMode);
    }
}
