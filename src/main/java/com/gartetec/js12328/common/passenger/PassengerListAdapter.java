/*
 * Binds the saved passengers to rows that show name, certificate type and number, with an edit
 * icon and, in picking mode, a selection checkbox. Selection state is not stored here: each bind
 * reads the list activity's mSelectedPassengers, and taps go back to the activity through per-row
 * listeners.
 */
package com.gartetec.js12328.common.passenger;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.BaseListAdapter;
import com.gartetec.androidcommon.ui.ViewHolderUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.linkerhandler.GetLinkerInfos;

class PassengerListAdapter extends BaseListAdapter<GetLinkerInfos.Linker> {
    final PassengerListActivity activity;

    public PassengerListAdapter(PassengerListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Matches by linkerId rather than object identity, so a selected passenger still shows as
     * checked after the list is reloaded. Entries where either id is empty never match, and a null
     * or empty selection gives false.
     */
    private boolean isSelected(GetLinkerInfos.Linker linker) {
        if (activity.mSelectedPassengers != null && activity.mSelectedPassengers.size() > 0) {
            for (GetLinkerInfos.Linker selectedLinker : activity.mSelectedPassengers) {
                if (TextUtils.isEmpty(linker.linkerId) || TextUtils.isEmpty(selectedLinker.linkerId)) {
                    continue;
                }
                if (linker.linkerId.equals(selectedLinker.linkerId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it comes, so every view below is set again for the current
        // position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_passenger_list, parent, false);
        }

        CheckBox cbxSelected = (CheckBox) ViewHolderUtils.get(convertView, R.id.cbx_selected);
        TextView tvUserName = (TextView) ViewHolderUtils.get(convertView, R.id.tv_linker_name);
        TextView tvBookType = (TextView) ViewHolderUtils.get(convertView, R.id.tv_certificate_type);
        TextView tvBookNo = (TextView) ViewHolderUtils.get(convertView, R.id.tv_certificate_no);
        ImageView ivEdit = (ImageView) ViewHolderUtils.get(convertView, R.id.iv_edit);

        GetLinkerInfos.Linker linker = dataList.get(position);

        // 选择乘客时显示选择框，并设置是否已选
        if (activity.mAmToPickPassenger) {
            cbxSelected.setVisibility(View.VISIBLE);
            cbxSelected.setChecked(isSelected(linker));
        } else {
            cbxSelected.setVisibility(View.GONE);
        }

        tvUserName.setText(linker.fullName);
        tvBookType.setText(linker.identityInfo.certTypeName);
        tvBookNo.setText(linker.identityInfo.certNumber);

        // New listeners are made on every bind because a recycled row may now show a different
        // linker; reusing old ones would act on the wrong passenger.
        ivEdit.setOnClickListener(new EditPassengerClickListener(PassengerListAdapter.this, linker));

        cbxSelected.setOnClickListener(new CheckBoxClickListener(PassengerListAdapter.this, linker, cbxSelected));

        return convertView;
    }

}
