/*
 * HTTP task for an endorsement request: the base HttpTask sends the request body to the given web
 * service on behalf of taskOwner, and onSuccess reads a ReviseOrder response body. A delivered
 * response can still report failure through its isSuccess flag, so onSuccess shows either a
 * success dialog linking to the revised order or a failure dialog with the server's description.
 * Both dialogs are shown on the endorsement activity's support fragment manager.
 */
package com.gartetec.js12328.bus.ui;

import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.orderhandler.ReviseOrder;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.JsonUtils;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class EndorseTask extends HttpTask {

    final EndorseTicketActivity activity;

    EndorseTask(EndorseTicketActivity activity, BaseActivity taskOwner, WebService reviseOrder,
            Object reqBody) {
        super(taskOwner, reviseOrder, reqBody);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        super.onSuccess(successContent);
        ReviseOrder.ResBody resBody = successContent
                .getResponse(ReviseOrder.ResBody.class).getBody();

        // isSuccess is read through JsonUtils.isTrue rather than as a plain boolean; anything it
        // rejects takes the failure branch.
        if (JsonUtils.isTrue(resBody.isSuccess)) { // 改签成功
            EndorseSuccessDialog endorseSuccessDialog = new EndorseSuccessDialog(this,
                    activity.getString(R.string.endorse_ticket_endorse_success),
                    activity.getString(R.string.endorse_ticket_order_detail), resBody);
            endorseSuccessDialog.display(activity.getSupportFragmentManager());

        } else { // 改签失败
            // The failure text is the description from the response, not a local string.
            EndorseFailDialog endorseFailDialog =
                    new EndorseFailDialog(this, resBody.description,
                            activity.getString(R.string.ok));
            endorseFailDialog.display(activity.getSupportFragmentManager());
        }
    }
}
