/*
 * Starts a WeChat Pay payment for the given parameters. The constructor creates the WeChat API for
 * the params' app id. pay() first checks that the WeChat app is installed and supports the payment
 * API. If not, it shows a warning toast and posts a PaymentResult with UNINSTALL on the default
 * EventBus. When both checks pass, it registers the app, logs the params and sends a PayReq; this
 * class does not report the result itself.
 */
package com.gartetec.projectcommon.payment.wechat;

import android.app.Activity;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.androidcommon.utils.Logger;
import com.gartetec.projectcommon.StringIds;
import com.gartetec.projectcommon.payment.PaymentBase;
import com.gartetec.projectcommon.payment.PaymentMethod;
import com.gartetec.projectcommon.payment.PaymentResult;
import com.gartetec.projectcommon.payment.PaymentStatus;
import com.gartetec.projectcommon.webservice.JsonUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WeChatPayer extends PaymentBase {

    private WeChatPayParams params;
    private IWXAPI api;

    public WeChatPayer(Activity activity, WeChatPayParams params) {
        super(activity);
        this.params = params;
        api = WXAPIFactory.createWXAPI(this.activity, params.getAppId());
    }

    @Override
    public void pay() {
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(activity, StringIds.payment_we_chat_not_installed_warning);
            EventBus.getDefault().post(new PaymentResult(PaymentMethod.WeChatPay, PaymentStatus.UNINSTALL));
        } else if (api.getWXAppSupportAPI() < 0x22000001) {
            ToastUtils.showToast(activity, StringIds.payment_we_chat_payment_not_support_warning);
            EventBus.getDefault().post(new PaymentResult(PaymentMethod.WeChatPay, PaymentStatus.UNINSTALL));
        } else {
            api.registerApp(params.getAppId());
            // Logs the full parameter set, sign included, as JSON.
            Logger.log("WeChatPay", JsonUtils.toJson(params));
            PayReq req = new PayReq();
            req.appId = params.getAppId();
            req.partnerId = params.getPartnerId();
            req.prepayId = params.getPrepayId();
            req.nonceStr = params.getNonceStr();
            req.timeStamp = params.getTimeStamp();
            req.packageValue = params.getPackageValue();
            req.sign = params.getSign();
            api.sendReq(req);
        }
    }
}
