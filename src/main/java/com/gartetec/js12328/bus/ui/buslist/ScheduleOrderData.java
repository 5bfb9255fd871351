/*
 * Search parameters for the schedule list. The ticket and original order id matter when isEndorse
 * is set. Serializable, so it fits in an Intent or Bundle.
 */
package com.gartetec.js12328.bus.ui.buslist;

import com.gartetec.js12328.webservice.orderhandler.GetBusOrderDetail;

import java.io.Serializable;
import java.util.Date;

public class ScheduleOrderData implements Serializable {

    public boolean isEndorse;

    public String departureCity;

    public String destinationCity;

    public Date travelDate;

    public GetBusOrderDetail.TicketInfo ticketInfo;

    public String originalOrderId;

}
