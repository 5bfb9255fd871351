package com.gartetec.js12328.webservice.busqueryhandler;

import java.io.Serializable;

/**
 * 车票信息
 */
public class GetBusSchedule$Schedule implements Serializable {

    /**
     * 出发日期
     */
    public String dptDate;
    /**
     * 到达车站
     */
    public String arrStation;
    /**
     * 出发车站
     */
    public String dptStation;
    /**
     * 班次车型(可能为空)
     */
    public String coachType;
    /**
     * 班次类型
     */
    public String bookingType;
    /**
     * 班车编号
     */
    public String coachNo;
    /**
     * 是否可以购票
     */
    public String canBooking;
    /**
     * 出发时间
     */
    public String dptTime;
    /**
     * 出发日期时间
     */
    public String dptDateTime;
    /**
     * 出发城市名
     */
    public String departure;
    /**
     * 目的城市名
     */
    public String destination;
    /**
     * 剩票数
     */
    public String ticketLeft;
    /**
     * 半价儿童票剩票数
     */
    public String remainChildNum;
    /**
     * 票价
     */
    public String ticketPrice;
    /**
     * ticketFee is the only field here that starts with a value, "0", instead of null. Every price
     * and count is a string, so parse it before doing arithmetic.
     */
    public String ticketFee = "0";
    /**
     * 儿童票价格
     */
    public String childPrice;
    /**
     * 车票时间段类型
     */
    public String timePeriodType;

}
