/*
 * Extends the calendar picker with a server lookup of how many days ahead tickets can be sold from
 * a departure city. setCity starts a SaleDaysTask, and on success that task runs parseSaleDays on
 * the reply and hands the result to the registered SaleDaysCallback.
 */
package com.gartetec.js12328.bus.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.gartetec.js12328.webservice.busqueryhandler.GetBusSaleDay;
import com.gartetec.projectcommon.calendar.CalendarPickerView;

public class BusCalendarPickerView extends CalendarPickerView {

    /**
     * Package-visible so SaleDaysTask can read it when the reply arrives. It must be set by then,
     * or the result is not delivered.
     */
    SaleDaysCallback callBack;

    public BusCalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(SaleDaysCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * 设置出发城市，并加载该城市最大可售天数
     * @param departure 出发城市
     */
    public void setCity(String departure) {
        GetBusSaleDay.ReqBody reqBody = new GetBusSaleDay.ReqBody();
        reqBody.departure = departure;
        GetBusSaleDay service = new GetBusSaleDay(getContext());
        new SaleDaysTask(this, getContext(), service, reqBody).startRequest();
    }

    public static int parseSaleDays(String saleDays) {
        int maxSaleDay;
        if (!TextUtils.isEmpty(saleDays)) {
            try {
                maxSaleDay = Integer.parseInt(saleDays);
                // Counts above 1 are cut by one: "30" gives 29, "1" stays 1 and "0" stays 0. Text
                // that cannot be parsed, or empty input, gives the default 7.
                if (maxSaleDay > 1) {
                    maxSaleDay -= 1;
                }
            } catch (Exception e) {// 仅处理异常，继续执行后面元代码
                maxSaleDay = 7;// 默认7天
            }
        } else {
            maxSaleDay = 7;// 默认7天
        }
        return maxSaleDay;
    }

}
