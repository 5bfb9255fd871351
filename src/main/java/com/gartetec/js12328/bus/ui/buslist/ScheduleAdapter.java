/*
 * Draws each bus schedule row: departure time, stations, price, remaining tickets and a booking
 * button. getView binds the text fields, hands the ticket count display to bindTicketLeft, builds
 * the price from two sized spans, and tags the button with its position. Because rows are
 * recycled, bindTicketLeft keeps the button's first look in a keyed tag and restores it before
 * each bind.
 */
package com.gartetec.js12328.bus.ui.buslist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.BaseListAdapter;
import com.gartetec.androidcommon.ui.ViewHolder;
import com.gartetec.androidcommon.ui.span.ClickableTextSpan;
import com.gartetec.androidcommon.ui.span.SpannableBuilder;
import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.busqueryhandler.GetBusSchedule;
import com.gartetec.projectcommon.datetime.DateTimeUtils;
import com.gartetec.projectcommon.utils.NumberTextUtils;
import com.gartetec.projectcommon.webservice.JsonUtils;

public class ScheduleAdapter extends BaseListAdapter<GetBusSchedule.Schedule> {

    final BusSearchResultActivity activity;

    public ScheduleAdapter(BusSearchResultActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    private void bindTicketLeft(TextView textView, int ticketLeft, Button btBook) {
        // The keyed tag holds the button's original background and text colours, saved the first
        // time this view is bound. Later binds restore them, so a recycled row that was greyed as
        // sold out does not stay grey for a schedule with tickets.
        Object[] saved = (Object[]) btBook.getTag(R.id.bt_search_result_schedule);
        if (saved == null) {
            btBook.setTag(R.id.bt_search_result_schedule, new Object[]{btBook.getBackground(), btBook.getTextColors()});
        } else {
            btBook.setBackgroundDrawable((Drawable) saved[0]);
            btBook.setTextColor((ColorStateList) saved[1]);
        }
        // There are three ranges. A count of 0 or below shows the sold-out text and greys and
        // disables the button. A count of 1 to 9 shows a short orange notice without the count. A
        // count of 10 or more shows a label plus the count in bold, larger text. For example, 5
        // gives the notice and 30 gives the label and 30.
        if (ticketLeft <= 0) {
            textView.setTextColor(activity.getResources().getColor(R.color.hint));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    (float) activity.getResources().getDimensionPixelSize(R.dimen.text_size_info));
            textView.setText(activity.getString(R.string.text_search_result_ticket_sold_out));

            // 0张票,不可预订
            btBook.setEnabled(false);
            btBook.setTextColor(activity.getResources().getColor(R.color.white));
            // 置灰按钮
            btBook.setBackgroundResource(R.color.gray);
        } else if (ticketLeft < 10) {
            // 10张以内才显示
            textView.setTextColor(activity.getResources().getColor(R.color.orange));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    (float) activity.getResources().getDimensionPixelSize(R.dimen.text_size_info));
            textView.setText(activity.getString(R.string.text_search_result_ticket_few));
        } else {
            SpannableBuilder builder = new SpannableBuilder();
            builder.append(new ClickableTextSpan(activity.getString(R.string.text_search_result_ticket_remained))
                    .textColor(activity.getResources().getColor(R.color.secondary))
                    .textSize(activity.getResources().getDimensionPixelSize(R.dimen.text_size_info)));
            builder.append(new ClickableTextSpan(NumberTextUtils.formatFloat(ticketLeft) + "")
                    .textColor(activity.getResources().getColor(R.color.secondary))
                    .textSize(activity.getResources().getDimensionPixelSize(R.dimen.text_size_list))
                    .textStyle(Typeface.BOLD));
            textView.setText(builder.build());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_result, parent, false);
        }
        // 时间：07：30
        TextView tvTime = ViewHolder.get(convertView, R.id.tv_search_result_time);
        //  出发站
        TextView tvStartStation = ViewHolder.get(convertView, R.id.tv_search_result_start_station);
        //  到达站
        TextView tvEndStation = ViewHolder.get(convertView, R.id.tv_search_result_end_station);
        //  价格显示：￥20
        TextView tvPrice = ViewHolder.get(convertView, R.id.tv_search_result_price);
        //  余票数量：30
        TextView tvRemained = ViewHolder.get(convertView, R.id.tv_search_result_ticket_remained);
        //  预定按钮
        Button btBook = ViewHolder.get(convertView, R.id.bt_search_result_schedule);
        GetBusSchedule.Schedule schedule = getItem(position);
        tvTime.setText(DateTimeUtils.formatTime(schedule.dptDateTime, false));
        tvStartStation.setText(schedule.dptStation);
        tvEndStation.setText(schedule.arrStation);
        // ticketLeft arrives as a string and is parsed with JsonUtils.parseInt before the range
        // checks.
        int ticketLeft = JsonUtils.parseInt(schedule.ticketLeft);
        bindTicketLeft(tvRemained, ticketLeft, btBook);
        SpannableBuilder builder = new SpannableBuilder();
        builder.append(new ClickableTextSpan(activity.getString(R.string.rmb_static_symbol))
                .textSize(activity.getResources().getDimensionPixelSize(R.dimen.text_size_info)));
        builder.append(" ");
        builder.append(new ClickableTextSpan(NumberTextUtils.formatNumericString(schedule.ticketPrice) + "")
                .textSize(activity.getResources().getDimensionPixelSize(R.dimen.text_size_xlarge)));
        tvPrice.setText(builder.build());
        // This unkeyed tag holds the row position. It is stored separately from the keyed tag used
        // in bindTicketLeft, so neither overwrites the other.
        btBook.setTag(position);

        // The enabled state is set here from canBooking, after bindTicketLeft has applied its
        // styling.
        boolean isBook = JsonUtils.isTrue(schedule.canBooking);
        if (isBook) {
            // 可预订
            btBook.setEnabled(true);
        } else {
            btBook.setEnabled(false);
        }
        return convertView;
    }
}
