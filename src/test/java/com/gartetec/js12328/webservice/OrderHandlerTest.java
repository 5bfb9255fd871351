/*
 * Creates an order on the first of tomorrow's schedules between two cities. It then finds the
 * order among member 10001's orders, reads its detail, and cancels it. createOrder books two
 * passengers, so the listed totalAmount is twice the ticket price (for example, 110 from a price
 * of 55), and the detail's count is 2. After the cancel the order's state is 5, and a second
 * cancel of the same order is refused with 3202.
 */
package com.gartetec.js12328.webservice;

import static org.junit.Assert.assertEquals;

import com.gartetec.js12328.webservice.busqueryhandler.GetBusSchedule;
import com.gartetec.js12328.webservice.orderhandler.CancelOrder;
import com.gartetec.js12328.webservice.orderhandler.CreateBusOrder;
import com.gartetec.js12328.webservice.orderhandler.GetBusOrderDetail;
import com.gartetec.js12328.webservice.orderhandler.GetOrderList;

import org.junit.Test;

public class OrderHandlerTest extends StubServerTestCase {

    @Test
    public void ordersListsAndCancels() throws Exception {
        GetBusSchedule.Schedule schedule = schedules("南京", "无锡").get(0);
        CreateBusOrder.ResBody created = createOrder(schedule);
        assertEquals("1", created.isSuccess);

        GetOrderList.ReqBody list = new GetOrderList.ReqBody();
        list.memberId = "10001";
        // With subCategory 100, get(0) must be the order just created, and it must still be
        // cancellable.
        list.subCategory = "100";
        GetOrderList.OrderData unpaid = body(list.getWebService(context), list, GetOrderList.ResBody.class).orderList.get(0);
        assertEquals(created.orderId, unpaid.orderId);
        assertEquals("110", unpaid.totalAmount);
        assertEquals("1", unpaid.ifCanCancel);

        GetBusOrderDetail.ReqBody detail = new GetBusOrderDetail.ReqBody();
        detail.memberId = "10001";
        detail.orderId = created.orderId;
        GetBusOrderDetail.ResBody order = body(new GetBusOrderDetail(context), detail, GetBusOrderDetail.ResBody.class);
        assertEquals("2", order.priceInfo.count);
        // The detail must keep the coach number of the schedule that was ordered.
        assertEquals(schedule.coachNo, order.ticketInfo.coachNo);

        CancelOrder.ReqBody cancel = new CancelOrder.ReqBody();
        cancel.memberId = "10001";
        cancel.orderId = created.orderId;
        body(new CancelOrder(context), cancel, Object.class);
        assertEquals("5", body(new GetBusOrderDetail(context), detail, GetBusOrderDetail.ResBody.class).orderState);
        assertEquals("3202", error(new CancelOrder(context), cancel).getRspCode());
    }
}
