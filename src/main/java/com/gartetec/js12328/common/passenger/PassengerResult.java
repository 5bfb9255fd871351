/*
 * Serializable holder for passengers returned to the caller in the "activityResult" intent extra.
 */
package com.gartetec.js12328.common.passenger;

import com.gartetec.js12328.webservice.linkerhandler.GetLinkerInfos;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 乘客应答实体
 */
public class PassengerResult implements Serializable {

    public ArrayList<GetLinkerInfos.Linker> passengers;
}
