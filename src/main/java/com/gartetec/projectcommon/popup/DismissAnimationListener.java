/*
 * Watches the popup's exit animation. When the animation ends, it posts the dismiss to the popup's
 * handler instead of dismissing inside the animation callback. Start and repeat events are
 * ignored.
 */
package com.gartetec.projectcommon.popup;

import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {

    final BasePopupWindow popup;

    DismissAnimationListener(BasePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        popup.handler.post(new DismissRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
