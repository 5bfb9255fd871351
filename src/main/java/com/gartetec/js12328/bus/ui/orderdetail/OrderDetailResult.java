/*
 * Serializable holder with one flag, refreshed, which is set true after a successful refresh
 * request.
 */
package com.gartetec.js12328.bus.ui.orderdetail;

import java.io.Serializable;

public class OrderDetailResult implements Serializable {
    public boolean refreshed;
}
