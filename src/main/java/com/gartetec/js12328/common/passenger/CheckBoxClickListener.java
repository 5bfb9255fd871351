/*
 * Handles a tap on one row's selection checkbox. The adapter builds one listener per row bind,
 * fixing that row's linker and checkbox, so toggleCheckedState on the list activity acts on that
 * passenger.
 */
package com.gartetec.js12328.common.passenger;

import android.view.View;
import android.widget.CheckBox;

import com.gartetec.js12328.webservice.linkerhandler.GetLinkerInfos;

class CheckBoxClickListener implements View.OnClickListener {

    final PassengerListAdapter adapter;
    final GetLinkerInfos.Linker linker;
    final CheckBox checkBox;

    CheckBoxClickListener(PassengerListAdapter adapter, GetLinkerInfos.Linker linker, CheckBox checkBox) {
        this.adapter = adapter;
        this.linker = linker;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.toggleCheckedState(linker, checkBox);
    }
}
