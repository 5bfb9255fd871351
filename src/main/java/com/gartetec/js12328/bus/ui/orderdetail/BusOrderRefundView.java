/*
 * Compound view for an order's revise, endorse and refund block. It inflates its layout, hides the
 * three buttons, and gives each clickable child a listener that holds this view. update() stores
 * the order data those listeners later read and sets each button's visibility, text and enabled
 * state from buttonDetail. The refund path runs from RefundTicketClickListener through
 * RefundConfirmDialog to refundTicket(), and that request's task reports success to the callback
 * given to setCallBack().
 */
package com.gartetec.js12328.bus.ui.orderdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.orderhandler.GetBusOrderDetail;
import com.gartetec.js12328.webservice.orderhandler.RefundBusTicket;
import com.gartetec.projectcommon.webservice.JsonUtils;

/**
 * 汽车票订单详情
 * 改签、退票区块
 */
public class BusOrderRefundView extends RelativeLayout {
    /**
     * The package-private fields here are read by the click listeners and dialogs at click time,
     * so they always reflect the last update() call.
     */
    String orderNo;
    String serialId;
    /**
     * Set by setCallBack(). If it is still null, RefundTicketTask skips the success notice.
     */
    RefundCallback callback;
    private Button reviseOrderButton;
    private Button refundTicketButton;
    private Button endorseTicketButton;
    private TextView refundProgressText;
    private LinearLayout refundProgressLayout;

    GetBusOrderDetail.ButtonDetail buttonDetail;
    GetBusOrderDetail.TicketInfo ticketInfo;
    String departureTime;

    public BusOrderRefundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * All three buttons start GONE, so nothing shows before update() decides. Each listener
     * receives this view rather than data, so it reads the latest fields when clicked.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_bus_order_refund, this);
        refundProgressText = (TextView) findViewById(R.id.tv_refund_progress);
        refundProgressText.setOnClickListener(new RefundProgressClickListener(this));
        refundProgressLayout = (LinearLayout) findViewById(R.id.ll_refund_ticket_pr);
        reviseOrderButton = (Button) findViewById(R.id.btn_related_order);
        reviseOrderButton.setVisibility(GONE);
        reviseOrderButton.setOnClickListener(new ReviseOrderClickListener(this));
        refundTicketButton = (Button) findViewById(R.id.btn_refund_ticket);
        refundTicketButton.setVisibility(GONE);
        refundTicketButton.setOnClickListener(new RefundTicketClickListener(this));
        endorseTicketButton = (Button) findViewById(R.id.btn_endorse_ticket);
        endorseTicketButton.setVisibility(GONE);
        endorseTicketButton.setOnClickListener(new EndorseTicketClickListener(this));
    }

    /**
     * Sends the caller's authorize code as memberId, together with the serial id, then starts
     * RefundTicketTask. The result arrives asynchronously in that task.
     */
    final void refundTicket(String authorizeCode, String serialId) {
        RefundBusTicket.ReqBody reqBody = new RefundBusTicket.ReqBody();
        reqBody.memberId = authorizeCode;
        reqBody.serialId = serialId;
        new RefundTicketTask(this, getContext(), new RefundBusTicket(getContext()), reqBody).startRequest();
    }

    public void update(String serialId,
                       GetBusOrderDetail.ButtonDetail buttonDetail,
                       GetBusOrderDetail.TicketInfo ticketInfo,
                       String departureTime,
                       String orderNo) {
        this.serialId = serialId;
        this.buttonDetail = buttonDetail;
        this.ticketInfo = ticketInfo;
        this.departureTime = departureTime;
        this.orderNo = orderNo;
        // The four flags start false, so a null buttonDetail leaves them all false and the check
        // at the end hides the whole block.
        boolean showReviseButton = false;
        boolean showEndorseButton = false;
        boolean showRefundButton = false;
        boolean showRefundProgressLayout = false;
        if (buttonDetail != null) {
            // Shown early; the check at the end may hide it again if no part turns out to be
            // visible.
            setVisibility(VISIBLE);
            // 显示/隐藏改签按钮
            if (buttonDetail.reviseOrderButton != null) {
                showReviseButton = JsonUtils.isTrue(buttonDetail.reviseOrderButton.displayButton);
            }
            if (showReviseButton) {
                reviseOrderButton.setVisibility(VISIBLE);
                reviseOrderButton.setText(buttonDetail.reviseOrderButton.text);
            } else {
                reviseOrderButton.setVisibility(GONE);
            }
            // The endorse button follows ifReviseOrder, a different field from the revise button's
            // displayButton.
            showEndorseButton = JsonUtils.isTrue(buttonDetail.ifReviseOrder);
            if (showEndorseButton) {
                endorseTicketButton.setVisibility(VISIBLE);
            } else {
                endorseTicketButton.setVisibility(GONE);
            }
            // 显示/隐藏退票按钮
            showRefundButton = JsonUtils.isTrue(buttonDetail.ifRefoundTicket);
            if (showRefundButton) {
                refundTicketButton.setVisibility(VISIBLE);
                refundTicketButton.setText(buttonDetail.refedTicketDetail.refedTicketName);
            } else {
                refundTicketButton.setVisibility(GONE);
            }
            // 后台显示退票详情
            if (buttonDetail.refedTicketDetail != null
                    && buttonDetail.refedTicketDetail.getRefedDetailType != null) {
                refundTicketButton.setEnabled(false);
                switch (buttonDetail.refedTicketDetail.getRefedDetailType) {
                    case "0":
                        showRefundProgressLayout = true;
                        break;
                    case "1":
                        break;
                    case "2":
                        break;
                }
            } else {
                refundTicketButton.setEnabled(true);
            }
            if (showRefundProgressLayout) {
                // This text is clickable; RefundProgressClickListener shows the failure message
                // for the same type "0".
                refundProgressText.setText(buttonDetail.refedTicketDetail.getRefedDetail);
                refundProgressLayout.setVisibility(VISIBLE);
            } else {
                refundProgressLayout.setVisibility(GONE);
            }
        }
        // Example: if displayButton, ifReviseOrder and ifRefoundTicket are all false and there is
        // no detail type, all four flags stay false and the block is hidden.
        if (!showReviseButton && !showEndorseButton && !showRefundButton && !showRefundProgressLayout) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void setCallBack(RefundCallback callBack) {
        callback = callBack;
    }
}
