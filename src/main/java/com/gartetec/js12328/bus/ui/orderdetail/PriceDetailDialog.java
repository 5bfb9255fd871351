/*
 * Title-less dialog that shows an order's price breakdown: the total paid, the adult ticket line,
 * and optional wallet discount, child ticket and insurance lines. The constructor inflates the
 * layout and looks up the views. fillPrice() then writes the values from a
 * GetBusOrderDetail.ResBody and returns the dialog so the caller can chain show(). The confirm
 * button dismisses the dialog through PriceDialogCloseListener.
 */
package com.gartetec.js12328.bus.ui.orderdetail;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.orderhandler.GetBusOrderDetail;
import com.gartetec.projectcommon.utils.NumberTextUtils;

public class PriceDetailDialog extends Dialog {

    private TextView totalPriceText;
    private TextView ticketPriceText;
    private LinearLayout childPriceLayout;
    private TextView childPriceText;
    private TextView walletText;
    private LinearLayout walletLayout;
    private LinearLayout insuranceLayout;
    private TextView insuranceText;

    public PriceDetailDialog(Context context) {
        super(context);
        // 去除title,一定要放到setContentView的前面
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent because the dialog's window becomes the container through
        // setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_order_detial_price_pop, null);
        setContentView(view);
        totalPriceText = (TextView) view.findViewById(R.id.tv_order_detail_price_pop_total);
        ticketPriceText = (TextView) view.findViewById(R.id.tv_bus_order_detail_dialog_price);
        childPriceLayout = (LinearLayout) view.findViewById(R.id.ll_bus_order_detail_dialog_child_price);
        childPriceText = (TextView) view.findViewById(R.id.tv_bus_order_detail_dialog_child_price);
        walletText = (TextView) view.findViewById(R.id.tv_bus_order_detail_dialog_wallet);
        walletLayout = (LinearLayout) view.findViewById(R.id.ll_bus_order_detail_dialog_wallet);
        insuranceLayout = (LinearLayout) view.findViewById(R.id.ll_bus_order_detail_dialog_insurance);
        insuranceText = (TextView) view.findViewById(R.id.tv_bus_order_detail_dialog_insurance);

        TextView confirmButton = (TextView) view.findViewById(R.id.bt_order_detail_price_pop_sure);
        confirmButton.setOnClickListener(new PriceDialogCloseListener(this));
    }

    /**
     * Requires result and result.priceInfo to be non-null. The formatted discountAmount and
     * insurancePrice are written back into result.priceInfo, so the caller's object is changed.
     */
    public PriceDetailDialog fillPrice(GetBusOrderDetail.ResBody result) {
        Context context = getContext();
        // 总金额
        totalPriceText.setText(NumberTextUtils.formatNumericString(result.priceInfo.payAmount) + context.getString(R.string.rmb_static_word));
        // One format string serves the adult, child and insurance lines, taking an amount and then
        // a count.
        String ticketFee = context.getString(R.string.bus_order_edit_pop_price_bus_content);
        // 票价
        String ticketPriceTextContent = String.format(ticketFee, "" + NumberTextUtils.formatNumericString(result.priceInfo.ticketPrice), "" + result.priceInfo.count);
        ticketPriceText.setText(ticketPriceTextContent);
        // 钱包抵用
        result.priceInfo.discountAmount = NumberTextUtils.formatNumericString(result.priceInfo.discountAmount);
        // Hidden when the formatted discount is empty or exactly "0". The check runs after
        // formatting, so the result depends on what formatNumericString returns for a zero amount.
        if (TextUtils.isEmpty(result.priceInfo.discountAmount) || "0".equals(result.priceInfo.discountAmount)) {
            walletLayout.setVisibility(View.GONE);
        } else {
            walletLayout.setVisibility(View.VISIBLE);
            String walletTextContent = "- " + result.priceInfo.discountAmount + context.getString(R.string.rmb_static_word);
            walletText.setText(walletTextContent);
        }
        // 儿童票
        if (TextUtils.isEmpty(result.priceInfo.childCount) || "0".equals(result.priceInfo.childCount)) {
            childPriceLayout.setVisibility(View.GONE);
        } else {
            childPriceLayout.setVisibility(View.VISIBLE);
            String childPriceTextContent = String.format(ticketFee, NumberTextUtils.formatNumericString(result.priceInfo.childPrice), result.priceInfo.childCount);
            childPriceText.setText(childPriceTextContent);
        }
        // 保险
        result.priceInfo.insurancePrice = NumberTextUtils.formatNumericString(result.priceInfo.insurancePrice);
        if (TextUtils.isEmpty(result.priceInfo.insurancePrice) || "0".equals(result.priceInfo.insurancePrice)) {
            insuranceLayout.setVisibility(View.GONE);
        } else {
            insuranceLayout.setVisibility(View.VISIBLE);
            // Context.getString with format arguments does the same substitution as String.format
            // on ticketFee above.
            String insuranceTextContent = context.getString(R.string.bus_order_edit_pop_price_bus_content, NumberTextUtils.formatNumericString(result.priceInfo.insurancePrice), result.priceInfo.insuranceNum);
            insuranceText.setText(insuranceTextContent);
        }
        // Returning this allows new PriceDetailDialog(context).fillPrice(result).show() in one
        // expression.
        return this;
    }
}
