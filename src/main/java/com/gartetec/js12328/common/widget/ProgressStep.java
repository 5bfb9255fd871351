/*
 * Describes one step of an order's progress row, copied from a GetBusOrderDetail.TagItem together
 * with its index and the total step count. The string "0" marks the active look in both style
 * fields. statusIcon picks an icon by status code and tagStyle, lineColor and tagColor pick
 * colors, and position places the step by its index.
 */
package com.gartetec.js12328.common.widget;

import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.orderhandler.GetBusOrderDetail;

class ProgressStep {

    final OrderDetailProgress progress;
    int count;
    int index;
    String statusCode;
    String lineStyle;
    String tagStyle;
    String name;

    public ProgressStep(OrderDetailProgress progress, GetBusOrderDetail.TagItem item, int count, int index) {
        this.progress = progress;
        statusCode = item.code;
        lineStyle = item.lineStyle;
        tagStyle = item.tagStyle;
        this.count = count;
        this.index = index;
        name = item.name;
    }

    public int statusIcon() {
        // Codes S, P, T and O each get an active icon when tagStyle is "0" and a disabled one
        // otherwise; any other code, including null, gets the failed icon whatever its style.
        if ("S".equals(statusCode)) {
            return "0".equals(tagStyle) ? R.drawable.ic_order_status_post : R.drawable.ic_order_status_post_disable;
        } else if ("P".equals(statusCode)) {
            return "0".equals(tagStyle) ? R.drawable.ic_order_status_pay : R.drawable.ic_order_status_pay_disable;
        } else if ("T".equals(statusCode)) {
            return "0".equals(tagStyle) ? R.drawable.ic_order_status_ticket : R.drawable.ic_order_status_ticket_disable;
        } else if ("O".equals(statusCode)) {
            return "0".equals(tagStyle) ? R.drawable.ic_order_status_finish : R.drawable.ic_order_status_finish_disable;
        } else {
            return R.drawable.ic_order_status_failed;
        }
    }

    public int lineColor() {
        return "0".equals(lineStyle) ? R.color.theme : R.color.disabled;
    }

    public StepPosition position() {
        // Index 0 is tested first, so a single step (count 1) is Right; with count 3 the steps
        // come out Right, Middle, Left.
        if (index == 0) {
            return StepPosition.Right;
        } else if (index == count - 1) {
            return StepPosition.Left;
        } else {
            return StepPosition.Middle;
        }
    }

    public int tagColor() {
        return "0".equals(tagStyle) ? R.color.theme : R.color.secondary;
    }

    public String getName() {
        return name;
    }
}
