/*
 * Holds the payable methods returned by the server, draws one row per method into the container
 * and tracks which method is selected. Selecting a row maps its position to a PaymentMethod
 * through payTypeMap and rebuilds every row, so the selection mark and the card number field
 * follow the current choice. Numbers typed into the card field are kept in creditCardNos:
 * CardNoTextWatcher writes them, and they are read back both when rows are rebuilt and when
 * paying.
 */
package com.gartetec.js12328.common.payment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.ViewFinder;
import com.gartetec.androidcommon.utils.KeyboardUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.payhandler.GetPayStatement;
import com.gartetec.projectcommon.payment.PaymentMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PayTypesHelper {

    final PayCounterActivity activity;
    private final LinearLayout container;
    Context context;

    /**
     * Starts as AliPay, before the method list arrives and whether or not the server offers
     * AliPay.
     */
    private PaymentMethod selectedPayType;
    /**
     * Maps row position to method. It is filled during rebuilds and entries are overwritten by
     * position, never cleared.
     */
    private Map<Integer, PaymentMethod> payTypeMap;

    private List<GetPayStatement.PayItem> payItems;
    /**
     * Keyed by payment method, though only CreditCardPay is used. It outlives row rebuilds, so a
     * typed number is not lost when the user selects another row.
     */
    Map<PaymentMethod, String> creditCardNos;
    /**
     * Shared by all rows: full width, with height wrapping the content.
     */
    LinearLayout.LayoutParams layoutParams;

    public PayTypesHelper(PayCounterActivity activity, Context context, LinearLayout container) {
        this.activity = activity;
        selectedPayType = PaymentMethod.AliPay;
        payTypeMap = new HashMap<>();
        creditCardNos = new HashMap<>();
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.container = container;
    }

    public PaymentMethod getSelectedPayType() {
        return selectedPayType;
    }

    public void selectPayType(int index) {
        // The index must be a position from the last rebuild; an unknown key gives a null
        // selection, which getPayInfos turns into no action.
        selectedPayType = payTypeMap.get(index);
        showPayTypes(payItems, true);
    }

    public void showPayTypes(List<GetPayStatement.PayItem> payItems, boolean changeItems) {
        this.payItems = payItems;

        // With changeItems false the list is only stored, and the existing rows are left as they
        // are.
        if (changeItems) {
            // Every row is thrown away and inflated again, so per-row state such as the card
            // field's text has to be restored from creditCardNos below.
            container.removeAllViews();
            for (int i = 0; i < this.payItems.size(); i++) {
                LinearLayout parent = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_payment_pay_type_list, null);
                parent.setOnClickListener(new PayTypeClickListener(this));

                ImageView payTypeIcon = ViewFinder.findView(parent, R.id.iv_pay_type);
                payTypeIcon.setTag(i);
                TextView payTypeName = ViewFinder.findView(parent, R.id.tv_pay_type_name);
                TextView payTypeDesc = ViewFinder.findView(parent, R.id.tv_pay_type_desc);
                ImageView paySelected = ViewFinder.findView(parent, R.id.iv_pay_selected);
                EditText payCardNo = ViewFinder.findView(parent, R.id.et_pay_card_no);
                View line = ViewFinder.findView(parent, R.id.lineView);

                GetPayStatement.PayItem payItem = this.payItems.get(i);
                // The separator is hidden under the last row only.
                if (i == this.payItems.size() - 1) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }

                // Every row starts unselected with its card field hidden; only the branch that
                // matches selectedPayType turns these on.
                paySelected.setSelected(false);
                // 设置卡号隐藏
                payCardNo.setVisibility(View.GONE);
                // 显示支付方式
                if (PaymentMethod.AliPay.getValue().equals(payItem.payMethod)) {
                    payTypeIcon.setImageResource(R.drawable.ic_payment_alipay);
                    if (PaymentMethod.AliPay == selectedPayType) {
                        paySelected.setSelected(true);
                    }
                } else if (PaymentMethod.WeChatPay.getValue().equals(payItem.payMethod)) {
                    payTypeIcon.setImageResource(R.drawable.ic_payment_weixin);
                    if (PaymentMethod.WeChatPay == selectedPayType) {
                        paySelected.setSelected(true);
                    }
                } else if (PaymentMethod.CreditCardPay.getValue().equals(payItem.payMethod)) {
                    payTypeIcon.setImageResource(R.drawable.ic_payment_creditcard);
                    if (PaymentMethod.CreditCardPay == selectedPayType) {
                        // 设置卡号显示
                        payCardNo.setVisibility(View.VISIBLE);
                        payCardNo.requestFocus();
                        // For the selected card row the separator is forced visible, even when it
                        // is the last row.
                        line.setVisibility(View.VISIBLE);
                        KeyboardUtils.showSoftInput(context, payCardNo);
                        // 设置信用卡号格式（根据中间空格自动添加）
                        payCardNo.addTextChangedListener(new CardNoTextWatcher(this, payCardNo));

                        // 信用卡号显示（保持输入状态）
                        String creditCardNo = creditCardNos.get(PaymentMethod.CreditCardPay);
                        if (!TextUtils.isEmpty(creditCardNo)) {
                            payCardNo.setText(creditCardNo);
                            payCardNo.setSelection(creditCardNo.length());
                        }

                        paySelected.setSelected(true);
                    }
                }
                // Methods other than the three handled above still get a row with name and
                // description, but no icon and no selection mark.
                payTypeName.setText(payItem.payMethodName);
                payTypeDesc.setText(payItem.payMethodDesp);
                // fromValue converts the server's method value; this entry is what selectPayType
                // reads for position i.
                payTypeMap.put(i, PaymentMethod.fromValue(payItem.payMethod));
                container.addView(parent, layoutParams);
            }
        }
    }

    public String getCreditCardNo() {
        // Returns the stored number trimmed and with all spaces removed, for example " 6222 0212 "
        // becomes "62220212", or null when nothing was typed.
        String cardNo = creditCardNos.get(PaymentMethod.CreditCardPay);
        cardNo = cardNo == null ? null : cardNo.trim().replace(" ", "");
        return cardNo;
    }

}
