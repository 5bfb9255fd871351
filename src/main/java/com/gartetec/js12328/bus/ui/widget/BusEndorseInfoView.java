/*
 * Renders one ticket of a change request as a card inflated from item_endorse_ticket. Each setData
 * overload first applies a color scheme through setColorType, then fills the title, date, price,
 * time, and start and end city and station views from its model. buildDateText composes the date
 * line as a colored span string. The two overloads differ only in model type, title string and
 * color, so the card shows whichever ticket was set last.
 */
package com.gartetec.js12328.bus.ui.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.span.ClickableTextSpan;
import com.gartetec.androidcommon.ui.span.SpannableBuilder;
import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.busqueryhandler.GetBusSchedule;
import com.gartetec.js12328.webservice.orderhandler.GetBusOrderDetail;
import com.gartetec.projectcommon.datetime.DateTimeUtils;
import com.gartetec.projectcommon.utils.DateDisplayUtils;
import com.gartetec.projectcommon.utils.NumberTextUtils;

import java.util.Date;

/**
 * Card for one side of a ticket change. setData(Schedule) fills in the new ticket in primary
 * colors, and setData(TicketInfo) fills in the old ticket in disabled colors.
 */
public class BusEndorseInfoView extends LinearLayout {

    private TextView titleView;
    private TextView dateView;
    private TextView priceView;
    private TextView endorseTimeView;
    private TextView startCityView;

    private TextView startStationView;

    private TextView endCityView;
    private TextView endStationView;

    public BusEndorseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflates the layout with this view as parent, so its children are attached here and the
        // findViewById lookups below resolve against them. The fields are assigned only here, so
        // the setters rely on the constructor having run.
        LayoutInflater.from(getContext()).inflate(R.layout.item_endorse_ticket, this);
        titleView = (TextView) findViewById(R.id.tv_endorse_title);
        dateView = (TextView) findViewById(R.id.tv_date);
        priceView = (TextView) findViewById(R.id.tv_price);
        endorseTimeView = (TextView) findViewById(R.id.tv_endorse_time);
        startCityView = (TextView) findViewById(R.id.tv_endorse_start_city);
        startStationView = (TextView) findViewById(R.id.tv_endorse_start_station);
        endCityView = (TextView) findViewById(R.id.tv_endorse_end_city);
        endStationView = (TextView) findViewById(R.id.tv_endorse_end_station);
    }

    /**
     * Applies one color to the title, date, price, time and city views, and skips all recoloring
     * for negative values. The station views get secondary instead of primary, so the new-ticket
     * card sets stations apart while the disabled card uses one color throughout.
     */
    private void setColorType(@ColorRes int colorRes) {
        if (colorRes >= 0) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
            dateView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
            priceView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
            endorseTimeView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
            startCityView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
            startStationView.setTextColor(ContextCompat.getColor(getContext(),
                                                                 colorRes == R.color.primary ? R.color.secondary : colorRes));
            endCityView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
            endStationView.setTextColor(ContextCompat
                                            .getColor(getContext(), colorRes == R.color.primary ? R.color.secondary : colorRes));
        }
    }

    public void setData(GetBusSchedule.Schedule schedule) {
        setColorType(R.color.primary);
        titleView.setText(R.string.endorse_ticket_new);
        // Parsing may yield null; buildDateText then returns null, and that null is what the date
        // view receives.
        Date dateTime = DateTimeUtils.parseDateTime(schedule.dptDateTime);
        dateView.setText(buildDateText(dateTime, R.color.primary));
        // The price is formatted as numeric text and inserted into the endorse_ticket_price_model
        // string resource.
        priceView
                .setText(getContext().getString(R.string.endorse_ticket_price_model, NumberTextUtils.formatNumericString(schedule.ticketPrice)));
        endorseTimeView.setText(DateTimeUtils.formatTime(schedule.dptDateTime, false));
        startCityView.setText(schedule.departure);
        startStationView.setText(schedule.dptStation);
        endCityView.setText(schedule.destination);
        endStationView.setText(schedule.arrStation);
    }

    public void setData(GetBusOrderDetail.TicketInfo ticketInfo) {
        // Same filling steps as the schedule overload, but with the disabled color on every view,
        // stations included, and the old-ticket title.
        setColorType(R.color.disabled);
        titleView.setText(R.string.endorse_ticket_old);
        Date dateTime = DateTimeUtils.parseDateTime(ticketInfo.dptDateTime);
        dateView.setText(buildDateText(dateTime, R.color.disabled));
        priceView.setText(getContext()
                                  .getString(R.string.endorse_ticket_price_model, NumberTextUtils.formatNumericString(ticketInfo.ticketPrice)));
        endorseTimeView.setText(DateTimeUtils.formatTime(ticketInfo.dptDateTime, false));
        startCityView.setText(ticketInfo.departure);
        startStationView.setText(ticketInfo.dptStation);
        endCityView.setText(ticketInfo.destination);
        endStationView.setText(ticketInfo.arrStation);
    }

    /**
     * Builds the month-day text, a plain space, then the relative date at the list text size, with
     * both parts tinted in colorRes. ClickableTextSpan is used here only for color and size; no
     * click action is attached. Returns null for a null date, so callers can pass the parse result
     * straight in.
     */
    private Spanned buildDateText(Date dateTime, @ColorRes int colorRes) {
        if (dateTime == null) {
            return null;
        }
        SpannableBuilder builder = new SpannableBuilder();
        String month = DateDisplayUtils.formatMonthDay(getContext(), dateTime);
        builder.append(new ClickableTextSpan(month).setColor(ContextCompat.getColor(getContext(), colorRes)));
        builder.append(" ");
        String relativeDate = DateDisplayUtils.formatRelativeDate(getContext(), dateTime);
        builder.append(new ClickableTextSpan(relativeDate).setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_list))
                               .setColor(ContextCompat.getColor(getContext(), colorRes)));
        return builder.build();
    }

}
