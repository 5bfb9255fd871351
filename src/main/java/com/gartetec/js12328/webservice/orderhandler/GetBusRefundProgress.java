/*
 * Describes the bus refund-progress query: a member id and serial id go in, and a title, refund
 * and deduction amounts and a list of progress steps come back. Unlike the other order calls here,
 * it overrides neither getServiceURL nor isUserCbdInterface, so both come from OrderHandler
 * unchanged.
 */
package com.gartetec.js12328.webservice.orderhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.OrderHandler;

import java.io.Serializable;
import java.util.List;

public class GetBusRefundProgress extends OrderHandler {

    public GetBusRefundProgress(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "getbusrefoundprogress";
    }

    public static class ReqBody {
        public String memberId;
        public String serialId;
    }

    public static class ResBody {
        /** 流程标题 */
        public String title;
        /** 退款金额 */
        public String refoundAmount;
        /** 扣款金额 */
        public String dedAmount;
        /** 流程节点 */
        public List<ProgressItems> progressItems;
    }

    /**
     * Each step holds its style codes and index as strings, so display code has to compare or
     * parse text.
     */
    public static class ProgressItems implements Serializable {
        public String title;
        public String desp;
        public String tagStyle;  //1不可点 2已完成 3可点
        public String tagLineStyle; //1灰色 2绿色
        public String index;//椭圆数字
    }
}
