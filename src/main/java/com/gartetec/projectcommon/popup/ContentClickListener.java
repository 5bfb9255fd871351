/*
 * Click handler on the popup's content view: it runs the popup's onContentClick hook, then starts
 * the animated dismissal.
 */
package com.gartetec.projectcommon.popup;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
    final BasePopupWindow popup;

    ContentClickListener(BasePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.onContentClick();
        popup.dismissWithAnimation();
    }
}
