/*
 * Handles the server reply after a new passenger is submitted from the add-or-update form. A "100"
 * body code keeps the form open and passes the reply body to the activity's showDialog. Any other
 * code ends the form and sends the newly created passenger back to the caller together with a
 * needRefresh flag.
 */
package com.gartetec.js12328.common.passenger;

import android.app.Activity;
import android.content.Intent;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.webservice.linkerhandler.AddLinker;
import com.gartetec.js12328.webservice.linkerhandler.GetLinkerInfos;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.EmptyBody;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

import java.util.ArrayList;

class AddPassengerTask extends HttpTask {

    final AddOrUpdatePassengerActivity activity;

    AddPassengerTask(AddOrUpdatePassengerActivity activity, BaseActivity baseActivity, WebService webService,
            Object requestBody) {
        super(baseActivity, webService, requestBody);

        this.activity = activity;
    }

    @Override
    protected void onSuccess(SuccessContent content) {
        // The reply is read again through getResponse with each body class it needs:
        // AddLinker.ResBody for the code and linker, and EmptyBody for the header description.
        if ("100".equals(content.getResponse(AddLinker.ResBody.class).getBody().code)) {
            activity.showDialog(content.getResponse(AddLinker.ResBody.class).getBody());
        } else {
            ToastUtils.show(activity.mContext,
                    content.getResponse(EmptyBody.class).getHeader().getRspDesc());
            PassengerResult result = new PassengerResult();
            // The list holds only the one linker from the reply, so the caller's PassengerResult
            // always has size 1 on this path.
            result.passengers = new ArrayList<GetLinkerInfos.Linker>();
            result.passengers.add(content.getResponse(AddLinker.ResBody.class).getBody().linker);
            Intent intent = new Intent();
            intent.putExtra("activityResult", result);
            intent.putExtra("needRefresh", true);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
