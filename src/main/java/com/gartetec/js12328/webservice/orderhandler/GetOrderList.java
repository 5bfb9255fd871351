/*
 * Describes the paged order-list call. Its request adds member and category filters to PageReqBody
 * and can create its own GetOrderList handler. The response carries a list of OrderData plus
 * PageInfo for paging. isUserCbdInterface is fixed to false, so getServiceURL resolves to
 * "/order/getOrderList".
 */
package com.gartetec.js12328.webservice.orderhandler;

import android.content.Context;

import com.gartetec.androidcommon.utils.KeyValue;
import com.gartetec.js12328.webservice.OrderHandler;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.request.PageReqBody;
import com.gartetec.projectcommon.webservice.response.PageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取订单列表
 */
public class GetOrderList extends OrderHandler {
    public GetOrderList(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "getorderlist";
    }

    @Override
    public String getServiceURL() {
        return isUserCbdInterface() ? super.getServiceURL() : "/order/getOrderList";
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    public static class ReqBody extends PageReqBody {
        public String memberId;
        public String subCategory;
        public String category;

        /**
         * Returns a new GetOrderList for the given context, binding this request body to the
         * order-list call.
         */
        @Override
        public WebService getWebService(Context context) {
            return new GetOrderList(context);
        }
    }

    public static class ResBody {
        /**
         * Initialized to an empty list, so a ResBody created with new holds no null list.
         */
        public List<OrderData> orderList = new ArrayList<>();
        public PageInfo pageInfo;
    }

    public static class OrderData implements Serializable {
        public String orderId;
        /**
         * Because this is a final String constant, Java code reading projectType always gets "1",
         * even if a parser sets the field by reflection.
         */
        public final String projectType = "1"; // 1个人车站
        public String category;
        public String orderSerialId;
        public String totalAmount;
        public String dptStation;
        public String arrStation;
        /**
         * Like orderPayDetail, this starts as an empty list for objects created with new.
         */
        public List<KeyValue> dptTimeDetail = new ArrayList<>();
        public String departure;
        public String destination;
        public String dptDateTime;
        public String createTime;
        public String orderState;
        public String payExpireDate;
        public String serverTime;
        public String orderStateName;
        public List<KeyValue> orderPayDetail = new ArrayList<>();
        /**
         * Here 0 means deletable, which is the opposite of ifCanEvaluation below, where 1 allows
         * the action.
         */
        public String isCanDelete; //是否可删除 0:可删除 1:不可删除
        public String ifCanEvaluation; //是否可评价 0：不可评价 1：可评价
        public String ifCanCancel; //是否可取消
        public String ifCanPay; //是否可支付
        public String isRevisedOrder; //"2": 不可改签  "1"：可改签
    }
}
