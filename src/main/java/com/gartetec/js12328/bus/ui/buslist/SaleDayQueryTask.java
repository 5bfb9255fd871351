/*
 * Fetches how many days bus tickets can be sold ahead and uses the answer to settle the date state
 * of the ChoseDateView it was built with. On success it parses the sale days into view.dayRange
 * and counts that many days on from view.today to get the last sale date. It then settles
 * view.chosenDate, redraws the top tab and, if a dateCallBack is set, reports the final date.
 * Fields of the view are read and written directly, so the view's today must be set before the
 * response arrives.
 */
package com.gartetec.js12328.bus.ui.buslist;

import android.content.Context;

import com.gartetec.js12328.bus.ui.widget.BusCalendarPickerView;
import com.gartetec.js12328.webservice.busqueryhandler.GetBusSaleDay;
import com.gartetec.projectcommon.datetime.DateTimeUtils;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.response.Response;
import com.gartetec.projectcommon.webservice.threadtask.ErrorContent;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

import java.util.Date;

/**
 * 可售天数任务
 */
class SaleDayQueryTask extends HttpTask {

    /**
     * The view whose dayRange and chosenDate this task overwrites; the task holds it for its whole
     * life.
     */
    final ChoseDateView view;

    SaleDayQueryTask(ChoseDateView view, Context context, WebService webService, Object requestData) {
        super(context, webService, requestData);
        this.view = view;
    }

    @Override
    protected void onError(ErrorContent errorContent) {
        // Delegates to the superclass's two-argument onError with the flag false.
        super.onError(errorContent, false);
    }

    /**
     * A null chosenDate becomes today. A chosenDate later than the last sale date is pulled back
     * to that date. The view and the callback then get the final date, with reload false.
     */
    @Override
    protected void onSuccess(SuccessContent successContent) {
        Response response = successContent.getResponse(GetBusSaleDay.ResBody.class);
        GetBusSaleDay.ResBody resBody = (GetBusSaleDay.ResBody) response.getBody();
        //开始创建日历时初始化可售日期和初始选中日期
        view.dayRange = BusCalendarPickerView.parseSaleDays(resBody.saleDays);

        //根据今天和可售天数计算可售日期界限
        Date lastSaleDate = DateTimeUtils.addDays(view.today, view.dayRange);
        // Example: with dayRange 10, a chosenDate 12 days after today becomes today plus 10 days;
        // a date 3 days ahead is kept as is.
        if (view.chosenDate == null) {
            view.chosenDate = view.today;
        } else {
            //选中的日期晚于该界限时，改为该日期
            if (view.chosenDate.after(lastSaleDate)) {
                view.chosenDate = lastSaleDate;
            }
        }
        // The top tab is updated before the callback, so a listener that reads the view sees the
        // settled date.
        view.setTopTabStatus(view.chosenDate);
        if (view.dateCallBack != null) {
            view.dateCallBack.onDateSelected(view.chosenDate, false);
        }
    }
}
