/*
 * Serializable holder that bundles a bus schedule, its ticket info and an order id string, so they
 * can travel together as one object.
 */
package com.gartetec.js12328.bus.ui;

import com.gartetec.js12328.webservice.busqueryhandler.GetBusSchedule;
import com.gartetec.js12328.webservice.orderhandler.GetBusOrderDetail;

import java.io.Serializable;

/**
 * 订单相关的数据类
 *
 */
public class BusOrderData implements Serializable {

    /**
     * 班次信息
     */
    public GetBusSchedule.Schedule schedule;

    /**
     * 车票信息
     */
    public GetBusOrderDetail.TicketInfo ticketInfo;

    public String originalOrderId;

}
