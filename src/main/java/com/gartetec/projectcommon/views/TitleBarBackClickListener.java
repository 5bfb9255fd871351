/*
 * Forwards clicks on the title bar's back button to the bar's OnBackClickListener, reading it at
 * click time and doing nothing when none is set.
 */
package com.gartetec.projectcommon.views;

import android.view.View;

class TitleBarBackClickListener implements View.OnClickListener{

    final TitleBar titleBar;

    TitleBarBackClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        if (titleBar.backClickListener != null) {
            titleBar.backClickListener.onBackClick();
        }
    }

}
