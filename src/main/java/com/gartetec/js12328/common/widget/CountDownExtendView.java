/*
 * Payment countdown banner that stays hidden until startCountDown. That method either shows an
 * expired message or replaces any running timer with a PayCountDownTimer ticking every second.
 * buildTipText assembles the warning text around a formatted duration, and getTimeLeft reports the
 * remaining milliseconds held in timeLeftMillis. startCountDown always calls cancelTimer before
 * creating a timer, so this class never leaves two of its timers running.
 */
package com.gartetec.js12328.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.span.ClickableTextSpan;
import com.gartetec.androidcommon.ui.span.SpannableBuilder;
import com.gartetec.js12328.R;
import com.gartetec.projectcommon.countdown.CountDownListener;
import com.gartetec.projectcommon.datetime.DateTimeUtils;

import java.util.Date;

/**
 * 支付倒计时提示
 */
public class CountDownExtendView extends LinearLayout {

    TextView countDownText;
    /**
     * Returned by getTimeLeft only while a timer exists; this class never writes it, and
     * PayCountDownTimer receives this view.
     */
    long timeLeftMillis;
    private CountDownTimer timer;

    public CountDownExtendView(Context context) {
        super(context);
        initView(context);
    }

    public CountDownExtendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CountDownExtendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds warning-colored lead text, then the duration from DateTimeUtils.formatDuration with
     * orange for both color arguments, then the warning-colored closing text.
     */
    final Spanned buildTipText(Context context, long timeMillis) {
        Resources resources = context.getResources();
        SpannableBuilder builder = new SpannableBuilder();

        builder.append(new ClickableTextSpan("请在")
                .setTextColor(context.getResources().getColor(R.color.tips_warning)));
        builder.append(DateTimeUtils.formatDuration(
                context, timeMillis,
                resources.getColor(R.color.orange),
                resources.getColor(R.color.orange)));
        builder.append(new ClickableTextSpan("内完成支付，否则系统将取消本次交易")
                .setTextColor(context.getResources().getColor(R.color.tips_warning)));
        return builder.build();
    }

    /**
     * 初始化
     */
    private void initView(Context context) {
        setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_count_down, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);
        countDownText = (TextView) view.findViewById(R.id.tv_count_down);
    }

    /**
     * 取消倒计时
     */
    public void cancelTimer() {
        // Calling it repeatedly does nothing extra; clearing the field makes getTimeLeft return 0
        // afterwards.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void startCountDown(Date maxPayTimeConst, Date payTypeTime, CountDownListener countDownListener) {
        // If either date is missing, the view is left as it was, including its visibility and any
        // running timer.
        if (maxPayTimeConst == null || payTypeTime == null) {
            return;
        }
        setVisibility(VISIBLE);
        // maxPayTimeConst 晚于 payTypeTime 时，显示支付过期
        if (maxPayTimeConst.after(payTypeTime)) {
            // The old timer is stopped before the expired text and the hint color are applied.
            cancelTimer();
            countDownText.setText("支付已过期");
            countDownText.setTextColor(getResources().getColor(R.color.hint));
        } else {
            // Remaining time is the gap between the dates, e.g. 10:00:00 and 10:15:00 give 900000
            // ms; equal dates give 0 and still start a timer.
            long millis = payTypeTime.getTime() - maxPayTimeConst.getTime();
            cancelTimer();
            timer = new PayCountDownTimer(this, millis, 1000, countDownListener);
            timer.start();
        }

    }

    /**
     * 获取当前支付倒计时还剩多少毫秒
     */
    public long getTimeLeft() {
        // Returns 0 once the timer is cancelled, even if timeLeftMillis still holds an earlier
        // value.
        if (timer == null || timeLeftMillis == 0) {
            return 0;
        } else {
            return timeLeftMillis;
        }
    }
}
