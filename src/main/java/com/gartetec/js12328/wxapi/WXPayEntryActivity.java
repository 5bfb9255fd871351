/*
 * Receives WeChat Pay results. The API object is created with the key from AppConfig and is handed
 * each incoming intent. onResp logs the response, maps its error code to a PaymentResult posted to
 * EventBus under the WeChatPay method, and then finishes the activity.
 */
package com.gartetec.js12328.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gartetec.androidcommon.utils.Logger;
import com.gartetec.js12328.common.config.AppConfig;
import com.gartetec.projectcommon.payment.PaymentMethod;
import com.gartetec.projectcommon.payment.PaymentResult;
import com.gartetec.projectcommon.payment.PaymentStatus;
import com.gartetec.projectcommon.webservice.JsonUtils;
import de.greenrobot.event.EventBus;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付返回结果
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI mApi;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // The third argument is false, so signature checking stays off for this API object.
        mApi = WXAPIFactory.createWXAPI( this, AppConfig.getEncryptionKey(), false );
        mApi.handleIntent( getIntent(), this );
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );
        setIntent( intent );
        // Hands the new intent to the API object created in onCreate, so results delivered to an
        // existing instance are still processed.
        mApi.handleIntent( intent, this );
    }

    @Override
    public void onReq( BaseReq req ) {
    }

    @Override
    public void onResp( BaseResp resp ) {
        // The whole response is logged as JSON before any decision is made.
        Logger.log( "WXPayEntryActivity===", JsonUtils.toJson( resp ) );
        // ERR_OK maps to SUCCESS and ERR_COMM to FAILED; user cancel and every other code map to
        // CANCELED.
        switch( resp.errCode ){
            case BaseResp.ErrCode.ERR_OK:
                EventBus.getDefault().post(new PaymentResult( PaymentMethod.WeChatPay, PaymentStatus.SUCCESS));
                break;
            case BaseResp.ErrCode.ERR_COMM:
                EventBus.getDefault().post(new PaymentResult( PaymentMethod.WeChatPay, PaymentStatus.FAILED));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                EventBus.getDefault().post(new PaymentResult( PaymentMethod.WeChatPay, PaymentStatus.CANCELED));
                break;
            // Unlisted codes, such as auth denied, report CANCELED rather than FAILED.
            default:
                EventBus.getDefault().post(new PaymentResult( PaymentMethod.WeChatPay, PaymentStatus.CANCELED));
        }

        // Reached on every path, so the activity closes once the result has been posted.
        finish();
    }
}
