/*
 * A spinner dialog fragment with an optional message and an optional close button. setMessage and
 * setCancelable may be called before showing; their values are kept in fields and applied in
 * onCreateView. showDialog must be called for each display. The rotation animation is created in
 * onCreateView and started in onActivityCreated, so that order is required. A cancel from back or
 * the close button reaches the caller's cancel listener through onCancel.
 */
package com.gartetec.projectcommon.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetec.projectcommon.IdRes;
import com.gartetec.projectcommon.LayoutResources;
import com.gartetec.projectcommon.StringIds;

/**
 * <pre>
 * 通用加载对话框
 * showDialog : 每次都要调用否则对话框不显示
 * setCancelable(true) 点击返回会关闭对话框，并显示关闭按钮
 * </pre>
 */
public class LoadingDialog extends DialogFragment {

    private TextView messageText;
    private ImageView closeButton;
    private ImageView loadingIcon;
    private LinearLayout closeContainer;
    private RotateAnimation rotateAnimation;
    private String message;
    private DialogInterface.OnCancelListener cancelListener;
    private boolean cancelable;

    /**
     * Rotates 0 to 360 degrees around the icon's center, one turn per 1000 ms, repeated forever.
     * The linear interpolator keeps the speed constant.
     */
    private RotateAnimation createRotateAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        return rotateAnimation;
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * 每次都要调用否则对话框不显示
     */
    public void showDialog(FragmentManager fm) {
        FragmentTransaction transaction = fm.beginTransaction();
        // Uses the instance's own string as its tag. commitAllowingStateLoss avoids an exception
        // when showing after the activity saved its state, but the add may then be lost on
        // restore.
        transaction.add(this, toString());
        transaction.commitAllowingStateLoss();
    }

    /**
     * Before the view exists the value is only stored and applied in onCreateView; afterwards the
     * text updates immediately.
     */
    public void setMessage(String messages) {
        message = messages;
        if (messageText != null) {
            messageText.setText(message);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rotateAnimation and loadingIcon are set in onCreateView, which the fragment lifecycle
        // runs before this method.
        loadingIcon.setAnimation(rotateAnimation);
        rotateAnimation.startNow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutResources.layout_loading_dialog, container, false);
        // 信息提示
        messageText = (TextView) rootView.findViewById(IdRes.tv_loading_tip);
        // 关闭按钮
        closeButton = (ImageView) rootView.findViewById(IdRes.img_close);
        // 加载图标
        loadingIcon = (ImageView) rootView.findViewById(IdRes.iv_loading);
        closeContainer = (LinearLayout) rootView.findViewById(IdRes.ll_load_close);
        rotateAnimation = createRotateAnimation();

        closeButton.setOnClickListener(new DismissClickListener(this));

        // A null or empty message falls back to the default loading string.
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        } else {
            messageText.setText(StringIds.loading);
        }

        // Reapplies the stored flag, which defaults to false. The close row appears only when
        // cancelable, so a non-cancelable dialog has neither back nor close dismissal.
        setCancelable(this.cancelable);
        closeContainer.setVisibility(this.cancelable ? View.VISIBLE : View.GONE);
        // Must be requested before the fragment places this view into the dialog as its content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside taps never close it; only back or the close button can, when cancelable.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnCancelListener(cancelListener);
        // A transparent window lets only the layout's own background show around the spinner.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return rootView;
    }

    /**
     * DialogFragment puts itself on the dialog as cancel listener after onCreateView, so the
     * cancel reaches cancelListener from here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // The overriding method keeps its own copy of the flag so that onCreateView can show or
        // hide the close row later.
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }
}
