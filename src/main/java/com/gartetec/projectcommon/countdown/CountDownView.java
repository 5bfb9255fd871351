/*
 * A layout that wraps a single countdown TextView and stays hidden until startCountDown receives
 * two non-null dates. Once the end time is past, it shows the expired text right away. Otherwise
 * it replaces any running timer with a CountDownTickTimer. That timer calls buildCountDownText
 * back each second and writes the expired text itself on finish. Only one timer is kept, in the
 * timer field, and cancelTimer stops it and clears it.
 */
package com.gartetec.projectcommon.countdown;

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
import com.gartetec.projectcommon.ColorRes;
import com.gartetec.projectcommon.IdRes;
import com.gartetec.projectcommon.LayoutResources;
import com.gartetec.projectcommon.datetime.DateTimeUtils;

import java.util.Date;

/**
 * <pre>
 *     包含倒计时TextView的控件，通过 {@link #startCountDown(Date, Date, CountDownListener)} 开始倒计时。
 *
 *      在activity destroy时，请调用 {@link #cancelTimer()} 取消倒计时：
 *
 *          @Override protected void onDestroy() {
 *              super.onDestroy();
 *              if (countDownView != null) countDownView.cancelTimer();
 *          }
 * </pre>
 */
public class CountDownView extends LinearLayout {

    /**
     * Holds the only live timer. cancelTimer nulls it so a later start never runs alongside an old
     * one.
     */
    private CountDownTimer timer;
    /**
     * Package-private so CountDownTickTimer can write to it on each tick and on finish.
     */
    TextView countDownText;

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CountDownView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 取消倒计时
     */
    public void cancelTimer() {
        // Does nothing when no timer is running, so it can be called before any start or more than
        // once.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /*
     * 请在<剩余时间>内完成支付，否则系统将取消本次交易
     * 剩余时间使用橙色显示，其余文字使用tips_warning颜色
     */
    final Spanned buildCountDownText(Context context, final long millisUntilFinished) {
        // Joins three spans. The middle span comes from DateTimeUtils.formatDuration with both
        // color arguments set to orange. CountDownTickTimer passes in the remaining milliseconds
        // on every tick.
        Resources resources = context.getResources();
        final SpannableBuilder builder = new SpannableBuilder();
        builder.append(new ClickableTextSpan("请在")//
                .setColor(context.getResources().getColor(ColorRes.tips_warning)));
        builder.append(DateTimeUtils.formatDuration(context,
                millisUntilFinished,
                resources.getColor(ColorRes.orange),
                resources.getColor(ColorRes.orange)));
        builder.append(new ClickableTextSpan("内完成支付，否则系统将取消本次交易")//
                .setColor(context.getResources().getColor(ColorRes.tips_warning)));
        return builder.build();
    }

    private void initView(Context context) {
        setVisibility(GONE);
        // Inflating with a null parent drops the layout's own root params, so addView supplies
        // MATCH_PARENT params explicitly.
        View rootView = LayoutInflater.from(context).inflate(LayoutResources.view_count_down, null);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        countDownText = (TextView) rootView.findViewById(IdRes.tv_count_down);
    }

    /**
     * 倒计时
     *
     * @param currentDate 当前时间
     * @param endDate     结束时间
     */
    public void startCountDown(Date currentDate, Date endDate, CountDownListener countDownListener) {
        // With either date null the view is left as it was, which is GONE before the first
        // successful start.
        if (currentDate == null || endDate == null) {
            return;
        }
        setVisibility(VISIBLE);
        // after() is strict, so equal dates fall to the else branch with a zero duration. In this
        // branch the listener is never called; only a finished timer notifies it.
        if (currentDate.after(endDate)) { // 已超过结束时间
            cancelTimer();
            countDownText.setText("支付已过期");
            countDownText.setTextColor(getResources().getColor(ColorRes.hint));
        } else {
            // Example: current 12:00:00 and end 12:05:30 give 330000 ms, counted down in 1000 ms
            // steps.
            long time = endDate.getTime() - currentDate.getTime();
            // Stops any earlier timer first so two timers never write to the same text.
            cancelTimer();
            timer = new CountDownTickTimer(this, time, 1000L, countDownListener);
            timer.start();
        }
    }

}
