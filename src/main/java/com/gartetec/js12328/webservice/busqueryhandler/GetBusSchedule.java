/*
 * Defines the paged ticket schedule query: ReqBody extends PageReqBody and creates its own
 * GetBusSchedule through getWebService, and the reply returns schedules, search categories and a
 * PageInfo. With isUserCbdInterface false, BaseHandler's host lookup receives false and the path
 * is /query/getbusschedule. Schedule, one ticket entry, implements Serializable.
 */
package com.gartetec.js12328.webservice.busqueryhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.BusQueryHandler;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.request.PageReqBody;

import java.util.List;

import com.gartetec.projectcommon.webservice.response.PageInfo;

import java.util.ArrayList;
import java.io.Serializable;

/**
 * 查询车票信息
 */
public class GetBusSchedule extends BusQueryHandler {

    /**
     * The constructor is protected; instances are made through
     * GetBusSchedule.ReqBody.getWebService.
     */
    protected GetBusSchedule(Context context) {
        super(context);
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceName() {
        return "getbusschedule";
    }

    @Override
    public String getServiceURL() {
        // Always /query/getbusschedule while isUserCbdInterface returns false.
        return (isUserCbdInterface()) ? super.getServiceURL() : "/query/getbusschedule";
    }

    /**
     * Callers set departure, destination, dptDate, sortType and categoryList; departure holds a
     * city ID while destination holds a city name, so the two ends are identified differently.
     */
    public static class ReqBody extends PageReqBody {
        /**
         * 出发城市ID
         */
        public String departure;
        /**
         * 出发车站ID
         */
        public final String dptStation = null;
        /**
         * 出发时间段
         */
        public final String dptTimeSpan = null;
        /**
         * 目的城市名
         */
        public String destination;
        /**
         * 目的车站ID
         */
        public final String arrStation = null;
        /**
         * 出发日期
         */
        public String dptDate;

        /**
         * dptStation, dptTimeSpan, arrStation and sourceId are all final and null, so every
         * request carries them as null and callers cannot set them.
         */
        public final String sourceId = null;

        /**
         * 排序方式
         */
        public String sortType;

        /**
         * 分类搜索的分类
         */
        public List<GetBusSchedule.Category> categoryList;

        /**
         * Returns a fresh GetBusSchedule built with the given context on each call, which is how
         * the protected constructor is reached.
         */
        @Override
        public WebService getWebService(Context context) {
            return new GetBusSchedule(context);
        }
    }

    /**
     * scheduleList and categoryList start empty, while pageInfo stays null unless the response
     * sets it.
     */
    public static class ResBody {
        public List<GetBusSchedule.Schedule> scheduleList = new ArrayList<GetBusSchedule.Schedule>();
        public List<GetBusSchedule.Category> categoryList = new ArrayList<GetBusSchedule.Category>();
        public PageInfo pageInfo;

    }

    /**
     * 车站分类
     */
    public static class Category {
        public String categoryId;
        public String categoryName;
        /**
         * categoryItems has no initial value, so it is null unless filled, unlike the lists in
         * ResBody.
         */
        public List<GetBusSchedule.CategoryItem> categoryItems;
    }

    /**
     * 车站分类某一项
     */
    public static class CategoryItem {
        public String itemId;
        public String itemName;
    }

    /**
     * 车票信息
     */
    public static class Schedule implements Serializable {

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
         * ticketFee starts as the string 0, while ticketPrice, childPrice, ticketLeft and the
         * other fields start null; every amount and count here is a string.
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
}
