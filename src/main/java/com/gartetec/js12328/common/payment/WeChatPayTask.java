/*
 * Requests WeChat Pay parameters for an order. When every required field is present, it copies
 * them into WeChatPayParams and starts WeChatPayer from the pay counter activity. If any required
 * field is empty, the response is dropped and no payment starts.
 */
package com.gartetec.js12328.common.payment;

import android.text.TextUtils;

import com.gartetec.js12328.common.config.AppConfig;
import com.gartetec.js12328.webservice.payhandler.GetWeiChatPay;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.payment.wechat.WeChatPayParams;
import com.gartetec.projectcommon.payment.wechat.WeChatPayer;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

/** 微信支付 */
class WeChatPayTask extends HttpTask {

    final PayCounterActivity activity;

    WeChatPayTask(PayCounterActivity activity, BaseActivity baseActivity, WebService getWeiChatPay, Object reqBody) {
        super(baseActivity, getWeiChatPay, reqBody);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        super.onSuccess(successContent);
        GetWeiChatPay.ResBody resBody = successContent.getResponse(GetWeiChatPay.ResBody.class).getBody();
        // Nonce, package, partner id, prepay id, sign and timestamp are all required; a null or
        // empty value in any of them stops processing here.
        if (!TextUtils.isEmpty(resBody.nonceStr) && !TextUtils.isEmpty(resBody.packageValue)
                && !TextUtils.isEmpty(resBody.partnerId) && !TextUtils.isEmpty(resBody.prepayId) && !TextUtils.isEmpty(resBody.sign)
                && !TextUtils.isEmpty(resBody.timeStamp)) {
            WeChatPayParams weChatPayParams = new WeChatPayParams();
            // appId is the one optional field; an empty server value falls back to the app's
            // configured WeChat app id.
            weChatPayParams.setAppId(TextUtils.isEmpty(resBody.appId) ? AppConfig.getWeChatAppId() : resBody.appId);
            weChatPayParams.setPackageValue(resBody.packageValue);
            weChatPayParams.setPartnerId(resBody.partnerId);
            weChatPayParams.setPrepayId(resBody.prepayId);
            weChatPayParams.setSign(resBody.sign);
            weChatPayParams.setTimeStamp(resBody.timeStamp);
            weChatPayParams.setNonceStr(resBody.nonceStr);
            // The pay counter activity is given to the payer, rather than the BaseActivity the
            // task was built with.
            WeChatPayer weChatPayer = new WeChatPayer(activity, weChatPayParams);
            weChatPayer.pay();
        }
    }
}
