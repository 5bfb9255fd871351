/*
 * Base dialog fragment that inflates one shared layout with a title, a message and three buttons,
 * and lets subclasses choose which buttons show and what each click does. onCreateView finds the
 * views, applies the hasLeftAndRightButtons and hasMiddleButton flags, hides an empty message and
 * wires each button to a listener that dismisses the dialog and then calls the matching click
 * hook. onActivityCreated runs after the views exist and sets default button labels, so subclasses
 * call super first and then replace labels. An outside dismiss listener is forwarded from
 * onDismiss.
 */
package com.gartetec.projectcommon.dialog.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetec.projectcommon.IdRes;
import com.gartetec.projectcommon.LayoutResources;
import com.gartetec.projectcommon.StringIds;

/**
 * 对话框的基类
 */
public abstract class CommonDialog extends DialogFragment {

    /**
     * 显示对话框的消息
     */
    protected String message;

    /**
     * 标题布局
     */
    protected LinearLayout titleLayout;

    /**
     * 标题
     */
    protected TextView titleView;

    /**
     * 标题下面的消息内容
     */
    protected TextView messageView;

    // 三个按钮
    protected Button leftButton;
    protected Button middleButton;
    protected Button rightButton;

    // 两条分隔线
    protected View dividerLeft;
    protected View dividerRight;

    /**
     * 消失的监听
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * @param message 显示对话框的消息
     */
    public CommonDialog(String message) {
        this.message = message;
    }

    /**
     * Optional; onDismiss calls it after the fragment's own dismiss handling, and null means no
     * extra callback.
     */
    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * 显示对话框
     */
    public void display(FragmentManager fragmentManager) {
        // The tag is this instance's toString(), so each instance gets its own tag unless a
        // subclass overrides toString; commitAllowingStateLoss lets the add commit even after the
        // host has saved its instance state.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, toString());
        fragmentTransaction.commitAllowingStateLoss();
    }

    // 是否显示左右按钮
    protected boolean hasLeftAndRightButtons() {
        // Subclass hook read once in onCreateView: true shows both side buttons, false hides both
        // with GONE so they take no space.
        return true;
    }

    // 是否显示中间按钮
    protected boolean hasMiddleButton() {
        return true;
    }

    // 左边按钮的点击事件
    protected void onLeftClick() {
    }

    // 中间按钮的点击事件
    protected void onMiddleClick() {
    }

    // 右边按钮的点击事件
    protected void onRightClick() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the buttons are already found; a subclass that sets its own
        // labels must call super first or these defaults overwrite them.
        leftButton.setText(StringIds.cancel);
        middleButton.setText(StringIds.ok);
        rightButton.setText(StringIds.ok);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window setup has to happen before the content view is attached: no title bar, outside
        // taps do not close the dialog, and the fragment itself receives the dismiss and cancel
        // callbacks.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnDismissListener(this);
        getDialog().setOnCancelListener(this);

        View view = inflater.inflate(LayoutResources.dialog_selection, container, false);

        titleLayout = (LinearLayout) view.findViewById(IdRes.ll_title);
        titleView = (TextView) view.findViewById(IdRes.tv_title);
        messageView = (TextView) view.findViewById(IdRes.tv_message);
        leftButton = (Button) view.findViewById(IdRes.btn_left);
        middleButton = (Button) view.findViewById(IdRes.btn_middle);
        rightButton = (Button) view.findViewById(IdRes.btn_right);


        if (hasLeftAndRightButtons()) {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }

        if (hasMiddleButton()) {
            middleButton.setVisibility(View.VISIBLE);
        } else {
            middleButton.setVisibility(View.GONE);
        }

        // A null or empty message hides the message view entirely instead of leaving a blank line.
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }

        // Each listener dismisses first and then calls the hook, so a hook runs while the dialog
        // is already closing.
        leftButton.setOnClickListener(new LeftButtonClickListener(this));
        middleButton.setOnClickListener(new MiddleButtonClickListener(this));
        rightButton.setOnClickListener(new RightButtonClickListener(this));

        // 左右分隔线的初始化
        dividerLeft = view.findViewById(IdRes.vertical_line1);
        // The dividers are only looked up here; their visibility is left to subclasses in
        // onActivityCreated.
        dividerRight = view.findViewById(IdRes.vertical_line2);

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The fragment's own dismissal runs first; the outside listener may be null.
        if (null != dismissListener) {
            dismissListener.onDismiss(dialog);
        }
    }
}
