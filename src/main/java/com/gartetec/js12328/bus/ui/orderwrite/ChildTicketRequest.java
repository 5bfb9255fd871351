/*
 * Serializable so the whole request can travel in a fragment argument Bundle.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import java.io.Serializable;

/**
 * 申请儿童票页面的配置参数
 */
public class ChildTicketRequest implements Serializable{

    public int adultCount;

    public int maxChildCount;

    public int selectedChildCount;

    public int maxSelectable;

}
