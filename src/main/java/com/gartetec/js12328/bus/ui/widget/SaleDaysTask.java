/*
 * Request task for the sale-day count of a city, started by BusCalendarPickerView.setCity. On
 * success it parses the reply's saleDays through parseSaleDays and passes the result to the
 * picker's callback.
 */
package com.gartetec.js12328.bus.ui.widget;

import android.content.Context;

import com.gartetec.js12328.webservice.busqueryhandler.GetBusSaleDay;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.ErrorContent;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

/**
 * 获得可售天数
 */
class SaleDaysTask extends HttpTask {

    final BusCalendarPickerView pickerView;

    SaleDaysTask(BusCalendarPickerView pickerView, Context context, WebService service, Object reqBody) {
        super(context, service, reqBody);
        this.pickerView = pickerView;
    }

    /**
     * Errors are dropped: no callback fires and the superclass handler is not called.
     */
    @Override
    protected void onError(ErrorContent errorContent) {
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        GetBusSaleDay.ResBody response = successContent.getResponse(GetBusSaleDay.ResBody.class).getBody();
        int maxSaleDay = BusCalendarPickerView.parseSaleDays(response.saleDays);
        // The callback is read only when the reply arrives, so one registered after setCity still
        // receives the result. With none set, the result is discarded.
        if (pickerView.callBack != null) {
            pickerView.callBack.onSaleDaysLoaded(maxSaleDay);
        }
    }

}
