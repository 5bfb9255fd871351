/*
 * Shows a trip's start and end city and station with its departure date and time, in children
 * inflated from view_start_end_station_info. setStationInfo derives the date line and the time
 * from one departure date-time string and writes all six text views in one call.
 */
package com.gartetec.js12328.bus.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartetec.js12328.R;
import com.gartetec.projectcommon.datetime.DateTimeUtils;
import com.gartetec.projectcommon.utils.DateDisplayUtils;

public class BusOrderStationInformation extends RelativeLayout {

    private TextView timeView;
    private TextView dateView;
    private TextView startCityView;

    private TextView startStationView;

    private TextView endCityView;
    private TextView endStationView;

    public BusOrderStationInformation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_start_end_station_info, this);
        startCityView = (TextView) findViewById(R.id.tv_bus_order_common_start_city);
        startStationView = (TextView) findViewById(R.id.tv_bus_order_common_start_station);
        timeView = (TextView) findViewById(R.id.tv_bus_order_common_time);
        dateView = (TextView) findViewById(R.id.tv_bus_order_common_date);
        endCityView = (TextView) findViewById(R.id.tv_bus_order_common_end_city);
        endStationView = (TextView) findViewById(R.id.tv_bus_order_common_end_station);
    }

    /**
     * The single departureDateTime string feeds three formatters, so it must be in a form both
     * DateDisplayUtils and DateTimeUtils parse.
     */
    public void setStationInfo(String startCity, String startStation, String departureDateTime,
                               String endCity, String endStation) {
        // The date line is the month-day text, a space, then the relative date label, both
        // formatted from the same raw string.
        String date = DateDisplayUtils.formatMonthDay(getContext(), departureDateTime);
        date += " " + DateDisplayUtils.formatRelativeDate(getContext(), departureDateTime);
        String time = DateTimeUtils.formatTime(departureDateTime, false);
        // Null names become empty strings, so each view is cleared rather than left showing text
        // from an earlier call.
        startCityView.setText(startCity == null ? "" : startCity);
        startStationView.setText(startStation == null ? "" : startStation);
        timeView.setText(time == null ? "" : time);
        dateView.setText(date == null ? "" : date);
        endCityView.setText(endCity == null ? "" : endCity);
        endStationView.setText(endStation == null ? "" : endStation);
    }

}
