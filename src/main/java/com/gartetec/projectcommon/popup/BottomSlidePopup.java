/*
 * Popup that slides in from the bottom and slides out to it. showAtBottom sizes it to the distance
 * between the bottom of the action bar and the top edge of the anchor, then shows it as a
 * drop-down below the anchor.
 */
package com.gartetec.projectcommon.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.projectcommon.AnimResIds;

public class BottomSlidePopup extends BasePopupWindow {

    public BottomSlidePopup(Context context) {
        super(context);
    }

    @Override
    protected Animation createEnterAnimation() {
        return AnimationUtils.loadAnimation(context, AnimResIds.abc_slide_in_bottom);
    }

    @Override
    protected Animation createExitAnimation() {
        return AnimationUtils.loadAnimation(context, AnimResIds.abc_slide_out_bottom);
    }

    public void showAtBottom(Activity context, View bindView) {
        int[] location = new int[2];
        bindView.getLocationOnScreen(location);
        int statusBarHeight = ToastUtils.getStatusBarHeight(context);
        int actionBarHeight = ToastUtils.getActionBarHeight(context);
        // For an anchor whose top is at y = 1200 px, with a 60 px status bar and a 150 px action
        // bar, the height is 990 px.
        setHeight(location[1] - statusBarHeight - actionBarHeight);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        showAsDropDown(bindView);
    }
}
