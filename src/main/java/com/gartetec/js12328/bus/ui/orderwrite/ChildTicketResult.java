/*
 * Serializable so it can be carried as an Intent extra in the activity result.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import java.io.Serializable;

public class ChildTicketResult implements Serializable{
    public int resultType;
    public int ticketCategory;
    public int childCount;

}
