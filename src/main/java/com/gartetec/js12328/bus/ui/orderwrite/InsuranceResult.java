/*
 * Serializable so it can travel back to the caller as an Intent extra.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import java.io.Serializable;

public class InsuranceResult implements Serializable {
    public String insuranceCode;
    public float price; // 保险金额
}
