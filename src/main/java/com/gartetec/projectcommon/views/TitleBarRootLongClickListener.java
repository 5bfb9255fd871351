/*
 * On a long click of the bar itself, constructs a DebugDialog for the title bar's activity and
 * returns false, leaving the long click unconsumed.
 */
package com.gartetec.projectcommon.views;

import android.view.View;

import com.gartetec.projectcommon.debugtool.DebugDialog;

class TitleBarRootLongClickListener implements View.OnLongClickListener {

    final TitleBar titleBar;

    TitleBarRootLongClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public boolean onLongClick(View v) {
        new DebugDialog(titleBar.activity);

        return false;
    }
}
