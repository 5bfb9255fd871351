/*
 * Loads a page of bus schedules through ListHttpTask and keeps the parsed body on the activity.
 */
package com.gartetec.js12328.bus.ui.buslist;

import com.gartetec.js12328.webservice.busqueryhandler.GetBusSchedule;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.pullableview.PullType;
import com.gartetec.projectcommon.webservice.request.PageReqBody;
import com.gartetec.projectcommon.webservice.response.Response;
import com.gartetec.projectcommon.webservice.threadtask.ListHttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

import java.util.List;

class ScheduleListTask extends ListHttpTask {
    final BusSearchResultActivity activity;
    final PullType pullMode;
    final boolean updateCategories;

    /**
     * @param updateCategories 是否更新分类数据
     */
    ScheduleListTask(BusSearchResultActivity activity, BaseActivity baseActivity, PageReqBody pageReqBody,
                             WrapContent wrapContent, PullType mode, boolean updateCategories) {
        super(baseActivity, pageReqBody, wrapContent);
        this.activity = activity;
        this.pullMode = mode;
        this.updateCategories = updateCategories;
    }

    @Override
    protected List getResponseListData(SuccessContent successContent) {
        // Every response replaces activity.resBody. Only a pull-down refresh created with
        // updateCategories true also replaces mPopCategory and rebuilds the filter popup from the
        // new categories. Load-more and other refreshes leave the popup and its checks untouched.
        Response<GetBusSchedule.ResBody> resBody = successContent.getResponse(GetBusSchedule.ResBody.class);
        activity.resBody = resBody.getBody();
        List<GetBusSchedule.Schedule> schedules = activity.resBody.scheduleList;
        if (pullMode == PullType.PULL_DOWN_TO_REFRESH && updateCategories) {
            activity.mPopCategory = activity.resBody.categoryList;
            activity.resetPopWindow(activity.mPopCategory);
        }
        return schedules;
    }
}
