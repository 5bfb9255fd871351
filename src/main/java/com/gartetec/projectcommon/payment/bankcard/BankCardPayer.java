/*
 * Bank card payer that sends the request data through MobileSecurePayer and turns the returned
 * JSON string into a PaymentResult event. A BankCardHandler made in the constructor receives the
 * result and calls handleResult, which maps ret_code to success, confirm or failed. Two static
 * helpers check and format card numbers in groups of four.
 */
package com.gartetec.projectcommon.payment.bankcard;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.gartetec.androidcommon.utils.Logger;
import com.gartetec.projectcommon.StringIds;
import com.gartetec.projectcommon.payment.PaymentBase;
import com.gartetec.projectcommon.payment.PaymentMethod;
import com.gartetec.projectcommon.payment.PaymentResult;
import com.gartetec.projectcommon.payment.PaymentStatus;

import java.util.regex.Pattern;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 银行卡支付相关操作类
 */
public class BankCardPayer extends PaymentBase {
    private final String tag = BankCardPayer.class.getName();

    /**
     * 请求参数
     */
    private String requestData;

    /**
     * 支付结果回调的Handler
     */
    private Handler handler;

    /**
     * 构造方法初始化变量
     *
     * @param activity    支付的Activity
     * @param requestData 请求参数
     */
    public BankCardPayer(Activity activity, String requestData) {
        super(activity);
        // The handler takes the constructing thread's looper, so the payer must be built on a
        // thread with a looper for results to arrive.
        handler = createHandler();
        this.requestData = requestData;
    }

    /**
     * 判断银行卡格式是否正确
     */
    public static boolean isValidBankCardNumber(String cardNumber) {
        if (cardNumber == null) {
            return false;
        }
        // Matches zero or more groups of four digits each followed by one whitespace, optionally
        // ending in up to four more digits; "1234 5678 90" and the empty string match, while
        // "123456789" fails.
        Pattern pattern = Pattern.compile("(\\d{4}\\s)*|(\\d{4}\\s)*\\d{0,4}\\b");
        return pattern.matcher(cardNumber).matches();
    }

    /**
     * 创建用于银行卡支付完成后，接收回调的Handler
     */
    private Handler createHandler() {
        return new BankCardHandler(this);
    }

    /**
     * 格式化银行卡号，每四位以空格分隔
     */
    public static String formatBankCardNumber(String cardNum) {
        // Null, empty and strings of four characters or fewer are returned unchanged, spaces
        // included.
        if (!TextUtils.isEmpty(cardNum) && cardNum.length() > 4) {
            cardNum = cardNum.replace(" ", "");
            StringBuffer finalNumber = new StringBuffer();
            // Trace for "1234567890": i=0 gives "1234 ", i=4 gives "5678 ", i=8 clamps the end to
            // 10 and gives "90 ", i=12 fails i<=10, and trim yields "1234 5678 90". When the
            // length is a multiple of four, the step at i equal to the length appends an empty
            // piece that trim removes.
            for (int i = 0; i < cardNum.length() + 4 && i <= cardNum.length(); i += 4) {
                int endIndex = i + 4;
                if (endIndex >= cardNum.length()) {
                    endIndex = cardNum.length();
                }
                String subStr = cardNum.substring(i, endIndex);
                finalNumber.append(subStr).append(" ");
            }
            cardNum = finalNumber.toString().trim();
        }
        return cardNum;
    }

    final void handleResult(String result) {
        Logger.info(tag, "连连支付结果：" + result);
        // An empty result and a string that is not valid JSON both end as FAILED with no message,
        // so subscribers get the generic failure text.
        if (TextUtils.isEmpty(result)) {
            EventBus.getDefault().post(new PaymentResult(PaymentMethod.BankCardPay, PaymentStatus.FAILED));
        } else {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
            } catch (Exception e) {

            }
            if (jsonObject == null) {
                EventBus.getDefault().post(new PaymentResult(PaymentMethod.BankCardPay, PaymentStatus.FAILED));
            } else {
                // optString returns an empty string for a missing key, so an absent ret_code falls
                // to the final FAILED branch.
                String retCode = jsonObject.optString("ret_code");
                String retMsg = jsonObject.optString("ret_msg");
                if ("0000".equals(retCode)) {// 支付成功

                    PaymentResult paymentResult = new PaymentResult(PaymentMethod.BankCardPay, PaymentStatus.SUCCESS);
                    EventBus.getDefault().post(paymentResult);

                } else if ("2008".equals(retCode)) {// 支付结果未知

                    PaymentResult paymentResult = new PaymentResult(PaymentMethod.BankCardPay, PaymentStatus.CONFIRM);

                    EventBus.getDefault().post(paymentResult);

                } else if ("1004".equals(retCode)) {
                    PaymentResult paymentResult = new PaymentResult(PaymentMethod.BankCardPay, PaymentStatus.FAILED);
                    // This code gets a fixed localized message, while the next two codes pass the
                    // server's ret_msg through.
                    paymentResult.setMessage(activity.getString(StringIds.payment_card_no_support));
                    EventBus.getDefault().post(paymentResult);
                } else if ("1503".equals(retCode)) {

                    PaymentResult paymentResult = new PaymentResult(PaymentMethod.BankCardPay, PaymentStatus.FAILED);
                    paymentResult.setMessage(retMsg);
                    EventBus.getDefault().post(paymentResult);

                } else if ("1100".equals(retCode)) {

                    PaymentResult paymentResult = new PaymentResult(PaymentMethod.BankCardPay, PaymentStatus.FAILED);
                    paymentResult.setMessage(retMsg);
                    EventBus.getDefault().post(paymentResult);

                } else {

                    PaymentResult paymentResult = new PaymentResult(PaymentMethod.BankCardPay, PaymentStatus.FAILED);
                    EventBus.getDefault().post(paymentResult);

                }
            }
        }
    }

    /**
     * 调起连连支付
     */
    public void pay() {
        Logger.debug(tag, requestData);
        MobileSecurePayer msp = new MobileSecurePayer();
        // A new MobileSecurePayer per call starts with paying false, so the call is never refused;
        // it returns at once and the result comes back through the handler with what set to 1 and
        // test mode off.
        msp.pay(requestData, handler, 1, activity, false);
    }

}
