/*
 * Two-choice dialog built from an AddLinker reply. The left button closes the form with RESULT_OK
 * and needRefresh, and the right one submits the form again against the linker from that reply.
 */
package com.gartetec.js12328.common.passenger;

import android.app.Activity;
import android.content.Intent;

import com.gartetec.js12328.webservice.linkerhandler.AddLinker;
import com.gartetec.projectcommon.dialog.base.TwoButtonDialog;

public class SubmitConfirmDialog extends TwoButtonDialog {

    final AddOrUpdatePassengerActivity activity;
    final AddLinker.ResBody body;

    SubmitConfirmDialog(AddOrUpdatePassengerActivity activity, String msg, AddLinker.ResBody body) {
        super(msg);
        this.activity = activity;
        this.body = body;
    }

    @Override
    protected void onLeftClick() {
        dismiss();
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("needRefresh", true));
        activity.finish();
    }

    @Override
    protected void onRightClick() {
        // mIsAdd and mLinker must be set before submit so it reads them for this second request;
        // the field values are trimmed the same way SubmitClickListener trims them.
        activity.mIsAdd = false;
        activity.mLinker = body.linker;
        activity.submit(
                activity.mNameEdit.getText().toString().trim(),
                activity.mCertificateNoEdit.getText().toString().trim(),
                activity.mPhoneNumberEdit.getText().toString().trim());
    }
}
