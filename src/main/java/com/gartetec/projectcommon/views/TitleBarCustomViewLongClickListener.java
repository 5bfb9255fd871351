/*
 * On a long click of the bar's custom view, opens a DebugDialog for the title bar's activity and
 * returns true so the long click counts as handled.
 */
package com.gartetec.projectcommon.views;

import android.view.View;

import com.gartetec.projectcommon.debugtool.DebugDialog;

class TitleBarCustomViewLongClickListener implements View.OnLongClickListener {

    final TitleBar titleBar;

    TitleBarCustomViewLongClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public boolean onLongClick(View v) {
        new DebugDialog(titleBar.activity).show();

        return true;
    }
}
