/*
 * Validates the passenger form before calling submit on the activity; the first failed check shows
 * a warning toast and stops.
 */
package com.gartetec.js12328.common.passenger;

import android.text.TextUtils;
import android.view.View;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.projectcommon.utils.InputValidator;

class SubmitClickListener implements View.OnClickListener {

    private final AddOrUpdatePassengerActivity activity;

    SubmitClickListener(AddOrUpdatePassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Values are trimmed, so a name or number made only of spaces counts as empty.
        String name = activity.mNameEdit.getText().toString().trim();
        String idNo = activity.mCertificateNoEdit.getText().toString().trim();
        String mobilePhone = activity.mPhoneNumberEdit.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(activity.mContext, R.string.passenger_no_name_warning);
            return;
        }
        if (TextUtils.isEmpty(idNo)) {
            ToastUtils.show(activity.mContext, R.string.passenger_no_id_no_warning);
            return;
        }
        // The phone number is optional; an empty field skips validation and reaches submit as an
        // empty string.
        if (!TextUtils.isEmpty(mobilePhone)) {
            if (!InputValidator.isValidPhoneNumber(mobilePhone)) {
                ToastUtils.show(activity.mContext, R.string.passenger_error_phone_number_warning);
                return;
            }
        }
        // certTypeId comes from idTypeMap, keyed by the type label shown on screen, and a label
        // missing from the map gives null, which also requires a birthday. For example, IDCard has
        // code 0, so only a certTypeId of "0" skips the birthday check.
        String certTypeId = activity.idTypeMap.get(activity.mPassengerTypeText.getText().toString());
        if (!String.valueOf(PassengerIdType.IDCard.getCode()).equals(certTypeId)) {
            if (TextUtils.isEmpty(activity.mBirthdayText.getText().toString())) {
                ToastUtils.show(activity.mContext, R.string.passenger_no_birthday_warning);
                return;
            }
        }
        activity.submit(name, idNo, mobilePhone);
    }
}
