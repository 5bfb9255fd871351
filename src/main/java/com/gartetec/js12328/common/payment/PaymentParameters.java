/*
 * Carries the order details that the payment-method screen needs, and implements Serializable so
 * it can travel in Intent extras. The required getters for project type, price, serial id and
 * order id throw a RuntimeException when their value is empty, so a missing value fails when it is
 * read rather than when it is set. The invoice choice is stored as the string "1" or "0" and read
 * back through JsonUtils.isTrue.
 */
package com.gartetec.js12328.common.payment;

import android.text.TextUtils;

import com.gartetec.androidcommon.utils.KeyValue;
import com.gartetec.projectcommon.webservice.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 选择支付方式参数
 */
public class PaymentParameters implements Serializable {
    private String projectType;
    private String eventId;
    private String totalPrice;
    private String orderSerialId;
    private Date startDate;
    private Date endDate;
    private String needInvoiceFlag;
    /**
     * Starts as an empty list, but setExtraParams can replace it with any list, including null.
     */
    private List<KeyValue> extraParams = new ArrayList<>();// 附加参数
    private String orderId;

    public String getProjectType() {
        // Both an empty project type and "0" are rejected, so only a non-empty value other than
        // "0" is returned.
        if (TextUtils.isEmpty(projectType)) {
            throw new RuntimeException("No projectType was specified in PaymentParameters");
        }
        if ("0".equals(projectType)) {
            throw new RuntimeException("ProjectType should only be bus or car in PaymentParameters");
        }
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
        // Only "1" assigns an event id, and any other value leaves the previous eventId unchanged.
        // Set the project type before reading getEventId, or the event id may still be null.
        if ("1".equals(projectType)) {
            eventId = "cbd_008";
        }
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * 附加参数
     */
    public void setExtraParams(List<KeyValue> extraParams) {
        this.extraParams = extraParams;
    }

    public void setNeedInvoice(boolean needInvoice) {
        // For example, true is stored as "1", and isNeedInvoice later passes that string to
        // JsonUtils.isTrue.
        needInvoiceFlag = needInvoice ? "1" : "0";
    }

    public String getTotalPrice() {
        if (TextUtils.isEmpty(totalPrice)) {
            throw new RuntimeException("No totalPrice was specified in PaymentParameters");
        }
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setOrderSerialId(String orderSerialId) {
        this.orderSerialId = orderSerialId;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<KeyValue> getExtraParams() {
        return extraParams;
    }

    public boolean isStartAfterEnd() {
        // Returns false when either date is null, so an open range never counts as reversed.
        return startDate != null && endDate != null && startDate.after(endDate);
    }

    public String getOrderSerialId() {
        if (TextUtils.isEmpty(orderSerialId)) {
            throw new RuntimeException("No orderSerialId was specified in PaymentParameters");
        }
        return orderSerialId;
    }

    public String getOrderId() {
        if (TextUtils.isEmpty(orderId)) {
            throw new RuntimeException("No orderSerialId is specified in PaymentParameters");
        }
        return orderId;
    }

    public String getEventId() {
        return eventId;
    }

    public boolean isNeedInvoice() {
        return JsonUtils.isTrue(needInvoiceFlag);
    }
}
