/*
 * An EditText that draws a clear icon at its right edge while it holds text, and empties itself
 * when the icon is tapped. The constructor widens the right padding to make room. afterTextChanged
 * requests a layout when the text switches between empty and non-empty. onLayout then sizes and
 * places the icon's bounds, or zeroes them. draw paints the icon over the text, and onTouchEvent
 * tests touches against the same bounds. clearShown carries the last layout decision between these
 * steps.
 */
package com.gartetec.projectcommon.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.gartetec.projectcommon.DimenRes;
import com.gartetec.projectcommon.DrawableResources;

/**
 * EditText带有一个清除X
 */
public class CleanableEditText extends EditText implements TextWatcher {

    private boolean clearShown = false; // 记录清除X当前的显示状态，避免频繁地requestLayout
    private boolean clearButtonVisible = true;
    private int borderPadding = 0; // 边界 padding
    private Drawable clearDrawable;
    private int clearWidth;
    private int clearHeight;
    // 构造时确定的内边距，布局时使用
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.clearDrawable = this.getResources().getDrawable(DrawableResources.ic_text_clear);
        this.clearWidth = this.clearDrawable.getIntrinsicWidth();
        this.clearHeight = this.clearDrawable.getIntrinsicHeight();

        this.paddingLeft = super.getPaddingLeft();
        this.paddingTop = super.getPaddingTop();
        borderPadding = this.getResources().getDimensionPixelOffset(DimenRes.border_padding);
        // The right padding reserves the icon width plus the border gap, replacing any right
        // padding set in XML, so text does not run under the icon.
        this.paddingRight = borderPadding + clearWidth;
        this.paddingBottom = super.getPaddingBottom();
        super.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // 为当前控件注册内容监听器，在TextWatcher的几个回调函数中实现显示/隐藏清除X
        this.addTextChangedListener(this);
    }

    /**
     * Only redraws; the icon bounds are recomputed in onLayout.
     */
    public void setClearButtonVisibility(boolean visible) {
        this.clearButtonVisible = visible;
        invalidate();
    }


    @Override
    public void afterTextChanged(Editable s) {
        // 更改状态 即有文本，显示“清除” 图标，反之
        if ((!this.clearShown && !TextUtils.isEmpty(s)) || (this.clearShown && TextUtils.isEmpty(s))) {
            this.requestLayout();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 必须实现的回调，但并不需要做任何动作
    }

    @Override
    public void draw(Canvas canvas) {
        // The icon is drawn after super.draw so it sits above the text; with empty text its bounds
        // are zero and nothing shows.
        super.draw(canvas);
        if (this.clearButtonVisible) {
            this.clearDrawable.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (!TextUtils.isEmpty(getText())) {
            if (this.clearButtonVisible) {
                int cWidth = this.clearWidth;
                int cHeight = this.clearHeight;

                int viewW = right - left;
                int viewH = bottom - top;

                int pWidth = viewW - this.paddingLeft - this.paddingRight;
                int pHeight = viewH - this.paddingTop - this.paddingBottom;

                // The icon becomes a square whose side is the smallest of its own size and the
                // content area's width and height; a 300x100 view with top and bottom padding 10
                // and a 48x48 icon gives side 48.
                int padding = Math.min(Math.min(cWidth, pWidth), Math.min(cHeight, pHeight));

                this.clearShown = true;

                // Coordinates are relative to the view; with a border padding of 16 the example
                // gives left = 300 - 16 - 48 = 236, clamped to 0 for very narrow views.
                int l = viewW - this.borderPadding - padding;
                if (l <= 0) {
                    l = 0;
                }
                // Centered vertically: (100 - 48) / 2 = 26, so the bounds run from 236,26 to
                // 284,74.
                int t = (viewH - padding) / 2;
                int r = l + padding;
                int b = padding + t;

                this.clearDrawable.setBounds(l, t, r, b);
            }
        } else {
            this.clearShown = false;
            // Empty bounds make draw paint nothing and make the hit test in onTouchEvent always
            // miss.
            this.clearDrawable.setBounds(0, 0, 0, 0);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean hadConsumed = true;
        if (!this.clearButtonVisible) {
            hadConsumed = super.onTouchEvent(e);
        } else {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Consuming a down inside the icon keeps the gesture here so the matching up
                    // is delivered.
                    if (this.clearDrawable.getBounds().contains((int) e.getX(), (int) e.getY())) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (this.clearDrawable.getBounds().contains((int) e.getX(), (int) e.getY())) {
                        // Clearing also fires afterTextChanged; the explicit requestLayout then
                        // lets onLayout zero the icon bounds.
                        setText("");
                        requestLayout();
                        return true;
                    }
                    break;
                default:
                    break;
            }
            hadConsumed = super.onTouchEvent(e);
        }
        return hadConsumed;
    }

}
