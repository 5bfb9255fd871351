/*
 * Applies a certificate-type choice to the passenger form. It shows the chosen name, hides the sex
 * and birthday rows for the ID-card type and shows them otherwise. It also stores the mapped type
 * id as the text's tag, which submit falls back to when the shown name isn't an idTypeMap key.
 */
package com.gartetec.js12328.common.passenger;

import android.view.View;

import com.gartetec.projectcommon.dialog.selection.SingleSelectionDialog;

public class PassengerTypeSelectDialog extends SingleSelectionDialog {
    final PassengerTypeClickListener holder;

    PassengerTypeSelectDialog(PassengerTypeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onItemSelected(String selectedItem) {
        holder.activity.mPassengerTypeText.setText(selectedItem);
        if (String.valueOf(PassengerIdType.IDCard.getCode()).equals(holder.activity.idTypeMap.get(selectedItem))) {
            holder.activity.sexLayout.setVisibility(View.GONE);
            holder.activity.birthdayLayout.setVisibility(View.GONE);
        } else {
            holder.activity.sexLayout.setVisibility(View.VISIBLE);
            holder.activity.birthdayLayout.setVisibility(View.VISIBLE);
        }
        holder.activity.mPassengerTypeText.setTag(holder.activity.idTypeMap.get(selectedItem));
    }
}
