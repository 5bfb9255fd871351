/*
 * Pairs a date with a text label; Serializable so it can travel in Intent or Bundle extras.
 */
package com.gartetec.js12328.common.ui;

import java.io.Serializable;
import java.util.Date;

public class DateLabelItem implements Serializable {

    public Date date;
    public String label;
}
