/*
 * Lists the pay methods of project 1, creates an order, asks GetAlipay, GetWeiChatPay and GetLlPay
 * for their pay parameters, then checks that the order is still unpaid. The order is for two
 * passengers on the first schedule between the two cities, so the amounts are twice that
 * schedule's price (196.00 from 98). None of the three parameter requests changes the order, whose
 * orderState stays "100".
 */
package com.gartetec.js12328.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gartetec.js12328.webservice.orderhandler.CreateBusOrder;
import com.gartetec.js12328.webservice.orderhandler.GetBusOrderDetail;
import com.gartetec.js12328.webservice.payhandler.GetAlipay;
import com.gartetec.js12328.webservice.payhandler.GetLlPay;
import com.gartetec.js12328.webservice.payhandler.GetPayStatement;
import com.gartetec.js12328.webservice.payhandler.GetWeiChatPay;

import org.junit.Test;

public class PayHandlerTest extends StubServerTestCase {

    @Test
    public void handsOutPayParametersAndLeavesOrderUnpaid() throws Exception {
        GetPayStatement.ReqBody statement = new GetPayStatement.ReqBody();
        statement.projectId = "1";
        GetPayStatement.ResBody payTypes = body(new GetPayStatement(context), statement, GetPayStatement.ResBody.class);
        // Four methods are expected, and the one named first in the list is checked.
        assertEquals(4, payTypes.payitemlist.size());
        assertEquals("支付宝", payTypes.payitemlist.get(0).payMethodName);

        CreateBusOrder.ResBody order = createOrder(schedules("南京", "上海").get(0));

        GetAlipay.ReqBody alipay = new GetAlipay.ReqBody();
        alipay.memberId = "10001";
        alipay.orderSerialId = order.orderSerialId;
        String content = body(new GetAlipay(context), alipay, GetAlipay.ResBody.class).payContent;
        // payContent is a string of key="value" pairs. The order's serial id must appear as
        // out_trade_no and the order total as total_fee, to two decimals.
        assertTrue(content.contains("out_trade_no=\"" + order.orderSerialId + "\""));
        assertTrue(content.contains("total_fee=\"196.00\""));

        GetWeiChatPay.ReqBody weChat = new GetWeiChatPay.ReqBody();
        weChat.memberId = "10001";
        weChat.orderSerialId = order.orderSerialId;
        GetWeiChatPay.ResBody weChatPay = body(new GetWeiChatPay(context), weChat, GetWeiChatPay.ResBody.class);
        assertEquals("Sign=WXPay", weChatPay.packageValue);
        // The prepay id is only checked for its prefix.
        assertTrue(weChatPay.prepayId.startsWith("wx"));

        GetLlPay.ReqBody card = new GetLlPay.ReqBody();
        card.memberId = "10001";
        card.orderSerialId = order.orderSerialId;
        // The card number is sent with spaces and comes back in card_no with the spaces removed.
        card.cashierCode = "6222 0212 3456 7890";
        GetLlPay.PayContent llPay = body(new GetLlPay(context), card, GetLlPay.ResBody.class).payContent;
        assertEquals("196.00", llPay.money_order);
        assertEquals("6222021234567890", llPay.card_no);

        GetBusOrderDetail.ReqBody detail = new GetBusOrderDetail.ReqBody();
        detail.memberId = "10001";
        detail.orderId = order.orderId;
        assertEquals("100", body(new GetBusOrderDetail(context), detail, GetBusOrderDetail.ResBody.class).orderState);

        // A four-digit cashierCode is not accepted, and the request is refused with 3303.
        card.cashierCode = "1234";
        assertEquals("3303", error(new GetLlPay(context), card).getRspCode());
    }
}
