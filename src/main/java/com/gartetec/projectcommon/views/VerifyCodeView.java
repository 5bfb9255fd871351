/*
 * A button-like text view for requesting a verification code. A click only notifies the
 * OnVerifyCodeClickListener, and the caller must start the countdown. On each tick,
 * VerifyCodeTimer sets counting, disables the view and shows the remaining seconds. At the end the
 * timer calls resetToRetrieve, which restores the retrieve text and re-enables the view.
 */
package com.gartetec.projectcommon.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gartetec.projectcommon.ColorRes;
import com.gartetec.projectcommon.StringIds;

/** 自定义获取验证码的控件 */
public class VerifyCodeView extends TextView implements View.OnClickListener {

    private OnVerifyCodeClickListener listener;
    private int countDownSeconds = 60;
    /**
     * Package-private so VerifyCodeTimer can set it on each tick.
     */
    boolean counting;
    private CountDownTimer countDownTimer;

    public VerifyCodeView(Context context) {
        super(context);
        initView();
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        setText(StringIds.verify_code_retrieve);
        setOnClickListener(this);
    }

    public boolean isCounting(){
        return counting;
    }

    public void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Cancelling first keeps a single running timer; the default 60 seconds gives 60000 ms
        // with one tick per second.
        countDownTimer = new VerifyCodeTimer(this, this.countDownSeconds * 1000, 1000).start();
    }

    public void stopCountDown(){
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        // Resets directly, since a cancelled CountDownTimer does not call onFinish.
        resetToRetrieve();
    }

    final void resetToRetrieve() {
        counting = false;
        setEnabled(true);
        setText(StringIds.verify_code_retrieve);
    }

    @Override
    public void onClick(View v) {
        // Clicks during a countdown do not reach here because the timer disables the view.
        if (listener != null) {
            listener.onClick(this);
        }
    }

    @Override
    public void setBackgroundColor(int defaultColor) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // States are matched in the order added, so pressed comes first and wins over enabled; a
        // disabled view shows the hint color.
        int[] states_pressed = {android.R.attr.state_pressed};
        stateListDrawable.addState(states_pressed, new ColorDrawable(getResources().getColor(ColorRes.gray)));
        int[] states_enable = {android.R.attr.state_enabled};
        stateListDrawable.addState(states_enable, new ColorDrawable(defaultColor));
        int[] states_not_enable = {-android.R.attr.state_enabled};
        stateListDrawable.addState(states_not_enable, new ColorDrawable(getResources().getColor(ColorRes.hint)));
        setBackgroundDrawable(stateListDrawable);
    }

    /**
     * 设置获取验证码,倒计时秒数,默认为60秒
     */
    public void setCountDownSeconds(int seconds) {
        // Zero or negative values are ignored and the previous value stays; a new value applies
        // from the next startCountDown.
        if (seconds > 0) {
            this.countDownSeconds = seconds;
        }
    }

    public void setListener(OnVerifyCodeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the same field as setListener; whichever is called last wins.
     */
    public void setVerifyCodeListener(OnVerifyCodeClickListener listener) {
        this.listener = listener;
    }
}
