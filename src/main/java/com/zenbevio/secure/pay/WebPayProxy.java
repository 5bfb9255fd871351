/*
 * Shows a payment page inside a WebView. onCreate builds the layout and reads an optional selected
 * bank from the launching intent. It then enables JavaScript, installs the page clients and a
 * JavaScript bridge, and loads the address that buildUrl builds from the session's order info and
 * pay order. The back key moves through the page history, except on the more page, where it closes
 * the screen.
 */
package com.zenbevio.secure.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.model.PayMethod;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.ui.ResIds;
import com.zenbevio.secure.ui.WebPayLayout;
import com.zenbevio.secure.util.SessionManager;

/**
 * Proxy支持页面
 */
public class WebPayProxy extends ProxyBase {

    WebView webView;

    /**
     * Optional bank passed in as the EXTRA_SUPPORT_BANKITEM extra. When it is set, buildUrl loads
     * the bank list page and appends the bank's code and card type.
     */
    private BankItem selectedBank = null;

    /**
     * The flag starts as "3" and becomes "2" only when payProduct is "3" and the pay method is the
     * pre-auth credit method. testMode chooses between the test and production hosts.
     */
    private String buildUrl() {
        String qIdno = "";
        String qFlag = "3";
        boolean qUatFlag = true;
        PayContext payContext = SessionManager.get(this.activity.sessionKey);
        OrderInfo orderInfo = payContext.getOrderInfo();
        PayOrder payOrder = payContext.getPayOrder();
        if ("4".equals("3")) {
            qFlag = "3";
        }
        // The token falls back to an empty string when there is no order info.
        String memberId = orderInfo != null ? orderInfo.token : "";
        if (payOrder != null) {
            qIdno = payOrder.userId;
            qUatFlag = payOrder.testMode;
            if("3".equals(payOrder.payProduct)){
                if(PayMethod.PREAUTH_CREDIT_PAY.code().equals(payOrder.payMethod)){
                    qFlag = "2";
                }else{
                    qFlag = "3";
                }
            }else{
                qFlag = "3";
            }
        }
        // The current time in milliseconds makes each load's query string different.
        String paramUserToken = "" + System.currentTimeMillis();
        String par = "?token=" + memberId +
                "" + qIdno +
                "&flag_pay_product=" + qFlag +
                "" + paramUserToken;
        String paramBankcode = "";
        String paramURLhome = null;
        if(selectedBank!=null){
            // Bank code and card type are joined with no separator; for example, bank code "01"
            // with card type "2" gives "012".
            paramBankcode = "&hashcode=" + selectedBank.bankCode + selectedBank.cardType;
            paramURLhome = (qUatFlag ? "https://test.paysdk.example" : "https://paysdk.example") + "/llpayh5/bank_list_notitle.html";
        }else {
            // With no selected bank, payProduct "1" loads a fixed about page that ignores
            // testMode; any other value loads the more page on the host chosen by testMode.
            if(!payOrder.payProduct.equals("1")){
                paramURLhome = (qUatFlag ? "https://test.paysdk.example" : "https://paysdk.example") + "/llpayh5/more.html";
            }else{
                paramURLhome = "https://m.paysdk.example/about.html";
            }
        }

        return paramURLhome + par + paramBankcode;
    }

    @Override
    public void onBackPressed() {
        // From the more page, back closes the screen instead of stepping back through the page
        // history.
        if (webView != null && webView.canGoBack() && !webView.getUrl().contains("more.html")) {
            webView.goBack();
        } else {
            close();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Bundle bundle) {
        setContentView(new WebPayLayout(this.activity));
        selectedBank = this.activity.getIntent().getParcelableExtra("EXTRA_SUPPORT_BANKITEM");
        webView = (WebView) findViewById(ResIds.WEB_VIEW);
        webView.getSettings().setJavaScriptEnabled(true);
        setBackVisibility(0);
        setTitle("");
        setMenuEnabled(false);
        webView.setWebViewClient(new WebPayViewClient(this));
        webView.setWebChromeClient(new WebPayChromeClient(this));
        // Page scripts reach the bridge under the name mobileclient. It is registered before
        // loadUrl so the first page can use it.
        webView.addJavascriptInterface(new WebPayJsInterface(this), "mobileclient");
        webView.loadUrl(buildUrl());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // The close button is looked up after creation and is wired only if the layout contains
        // it.
        View closeButton = findViewById(ResIds.CLOSE_BUTTON);
        if (closeButton != null) {
            closeButton.setOnClickListener(new CloseClickListener(this));
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

}
