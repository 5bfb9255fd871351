/*
 * Receives the callbacks WeChat sends back for login and share. The API object is created in
 * onCreate and fed each incoming intent, from both onCreate and onNewIntent, and the SDK then
 * calls onReq or onResp. onResp posts an auth result to EventBus for login responses and shows a
 * toast for all other responses. It then finishes the activity.
 */
package com.gartetec.js12328.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.common.config.AppConfig;
import com.gartetec.projectcommon.thirdpartylogin.LoginResultEvent;
import de.greenrobot.event.EventBus;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信登录与分享回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set in onCreate; onNewIntent relies on onCreate having run first.
     */
    private IWXAPI WXAPI;
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // The app id passed here comes from getEncryptionIv, whereas AppRegister and
        // WXPayEntryActivity use getEncryptionKey.
        WXAPI = WXAPIFactory.createWXAPI( this, AppConfig.getEncryptionIv() );
        WXAPI.handleIntent( getIntent(), this );
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );
        // Replaces the stored intent, so a later getIntent returns the newest callback rather than
        // the one that started the activity.
        setIntent( intent );
        WXAPI.handleIntent( intent, this );
    }

    @Override
    public void onReq( BaseReq baseReq ) {
        // Every request type falls to the default case, so incoming requests are ignored.
        switch ( baseReq.getType() ) {
            default:
                return;
        }
    }

    @Override
    public void onResp( BaseResp baseResp ) {
        // Type 1 is the send-auth command, so only login responses take this branch; share
        // responses go to the else branch.
        if ( 1 == baseResp.getType() ) { // COMMAND_SENDAUTH:ConstantsAPI.COMMAND_SENDAUTH
            SendAuth.Resp resp = ( SendAuth.Resp ) baseResp;
            // Error codes other than the three listed post no event, yet the activity still
            // finishes.
            switch ( resp.errCode ) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:// 用户拒绝授权
                    // The second argument encodes the outcome: 0 for success, 1 for denied, 2 for
                    // cancelled. The first argument is 1 in all three cases, and the code from
                    // WeChat is passed along.
                    EventBus.getDefault().post( new LoginResultEvent( 1, 1, resp.code ) );
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:// 用户取消
                    EventBus.getDefault().post( new LoginResultEvent( 1, 2, resp.code ) );
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    EventBus.getDefault().post( new LoginResultEvent( 1, 0, resp.code ) );
                    break;

            }
        } else {
            // Non-login responses are treated as share results, and any unlisted error code shows
            // the "unknown" toast.
            switch ( baseResp.errCode ) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED://ERR_AUTH_DENIED
                    ToastUtils.show( this, R.string.share_result_denied );
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.show( this, R.string.share_result_canceled );
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtils.show( this, R.string.share_result_completed );
                    break;
                default:
                    ToastUtils.show( this, R.string.share_result_unknown );
            }
        }
        // Runs on every path, so the activity closes after each response.
        finish();
    }
}
