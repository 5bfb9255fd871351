/*
 * Full-screen popup base with a translucent dark backdrop. It plays a subclass-supplied enter
 * animation each time it is shown and an exit animation before it closes. A click on the content
 * view calls onContentClick, then dismissWithAnimation starts the exit animation. When that ends,
 * DismissAnimationListener posts a DismissRunnable to handler, which dismisses the window.
 */
package com.gartetec.projectcommon.popup;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

public abstract class BasePopupWindow extends PopupWindow {

    /**
     * Created on the constructing thread, which must have a Looper; the dismiss is posted back to
     * it. Package-private for DismissAnimationListener.
     */
    Handler handler = new Handler();
    protected Animation enterAnimation;
    protected Animation exitAnimation;
    protected Context context;
    private RelativeLayout contentLayout;
    private Animation.AnimationListener animationListener;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#78000000")));
        contentLayout = new RelativeLayout(context);
        contentLayout.setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));

        animationListener = new DismissAnimationListener(this);
        // The subclass hooks run inside this constructor, before the subclass's own fields are
        // set, so they may rely only on context.
        enterAnimation = createEnterAnimation();
        exitAnimation = createExitAnimation();

        if (animationListener != null) {
            exitAnimation.setAnimationListener(animationListener);
        }

        // Turns off the window's own animation so only the view animations play.
        setAnimationStyle(0);
        super.setFocusable(true);
    }

    public void setContentGravity(int gravity) {
        contentLayout.setGravity(gravity);
    }

    protected abstract Animation createEnterAnimation();

    protected abstract Animation createExitAnimation();

    public void onContentClick() {

    }

    /**
     * Does not dismiss directly; dismissal waits for exitAnimation to end.
     */
    public void dismissWithAnimation() {
        getContentView().clearAnimation();
        getContentView().startAnimation(exitAnimation);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        // Installs the click-to-dismiss handler, replacing any listener the view already had.
        contentView.setOnClickListener(new ContentClickListener(this));
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        getContentView().clearAnimation();
        getContentView().startAnimation(enterAnimation);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        super.showAsDropDown(anchor, xOff, yOff);
        getContentView().clearAnimation();
        getContentView().startAnimation(enterAnimation);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        getContentView().clearAnimation();
        getContentView().startAnimation(enterAnimation);
    }
}
