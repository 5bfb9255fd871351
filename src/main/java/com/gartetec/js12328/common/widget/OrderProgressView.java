/*
 * Draws one step of an order progress row. An icon is centred near the top, and a label is centred
 * at the bottom. A horizontal line through the icon's centre covers the left half, both halves or
 * the right half, depending on StepPosition. setLineStyle and setText store their inputs and rerun
 * layoutContent, which loads the icon, builds the StaticLayout and positions both. onMeasure and
 * onDraw then use getDesiredWidth and getDesiredHeight.
 */
package com.gartetec.js12328.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.gartetec.js12328.R;

/**
 * 自定义带icon，文字的进度条view
 */
public class OrderProgressView extends View {
    private String text;
    private Drawable icon;
    private StaticLayout textLayout;
    private TextPaint textPaint;
    private Point offset;
    private int iconRes;
    private int leftColor;
    private int rightColor = 0;
    /**
     * Chooses which half or halves of the connecting line onDraw paints.
     */
    private StepPosition lineType;
    private float middleSpace;
    private float lineDefaultWidth;
    private float lineMoreWidth;
    private float lineHeight;
    private float marginTop;
    private float marginBottom;
    /**
     * When true, the left or right segment stops lineGap pixels short of the centre.
     */
    private boolean shortLine = false;

    /**
     * Pixel gap used only by the short-line variants.
     */
    private final float lineGap = 10;

    public OrderProgressView(Context context) {
        this(context, null);
    }

    public OrderProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens();
    }

    /**
     * Same rules as View.resolveSize minus state flags: AT_MOST caps the desired size (spec 200
     * with desired 150 gives 150, with desired 250 gives 200); UNSPECIFIED takes the desired size
     * and EXACTLY takes the spec size.
     */
    public static int resolveSize(int measureSpec, int desiredSize) {
        int result;
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.AT_MOST:
                result = Math.min(desiredSize, specSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = desiredSize;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    private void initDimens() {
        middleSpace = getContext().getResources().getDimension(R.dimen.view_order_progress_middle_space);
        lineDefaultWidth = getContext().getResources().getDimension(R.dimen.view_order_progress_line_default_width);
        lineMoreWidth = getContext().getResources().getDimension(R.dimen.view_order_progress_line_more_width);
        lineHeight = getContext().getResources().getDimension(R.dimen.view_order_progress_line_height);
        marginTop = getContext().getResources().getDimension(R.dimen.view_order_progress_margin_top);
        marginBottom = getContext().getResources().getDimension(R.dimen.view_order_progress_margin_bottom);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        offset = new Point(0, 0);
    }

    private void layoutContent() {
        // Null text is treated as empty so that measuring and the layout never see null.
        text = text == null ? "" : text;
        float textWidth = textPaint.measureText(text, 0, text.length());
        if (textLayout == null) {
            // The width is the measured text width, so the label fits on one line; the layout is
            // rebuilt only after setText clears it.
            textLayout = new StaticLayout(text,
                    textPaint,
                    (int) textWidth,
                    Layout.Alignment.ALIGN_CENTER,
                    1.0f,
                    0.0f,
                    true);
        }

        if (icon == null) {
            Resources resources = getResources();
            // Reloaded only after setLineStyle clears icon, so a new iconRes takes effect.
            icon = resources.getDrawable(iconRes);
        }

        // Centres the icon horizontally in the desired width, marginTop from the top.
        int iconLeft = (getDesiredWidth() - icon.getIntrinsicWidth()) / 2;
        int iconTop = (int) marginTop;
        if (icon != null) {
            icon.setBounds(iconLeft, iconTop, iconLeft + icon.getIntrinsicWidth(), iconTop + icon.getIntrinsicHeight());
        }

        if (textLayout != null) {
            int textLeft = (getDesiredWidth() - textLayout.getWidth()) / 2;
            // The text is centred horizontally and sits marginBottom above the bottom, which
            // leaves middleSpace between it and the icon.
            int textTop = getDesiredHeight() - textLayout.getHeight() - (int) marginBottom;
            offset.set(textLeft, textTop);
        }

    }

    private int getDesiredHeight() {
        int iconHeight = icon == null ? 0 : icon.getIntrinsicHeight();
        int textHeight = textLayout != null ? textLayout.getHeight() : 0;
        // Vertical stack of marginTop, icon, middleSpace, text and marginBottom; a missing icon or
        // layout counts as 0.
        return (int) (iconHeight +
                marginTop +
                middleSpace +
                textHeight +
                marginBottom);
    }

    private int getDesiredWidth() {

        int iconWidth = icon == null ? 0 : icon.getIntrinsicWidth();
        int textWidth = textLayout != null ? textLayout.getWidth() : 0;
        // Uses the icon plus two default line widths unless the text is wider: icon 40 with line
        // width 30 gives 100, which beats text 80; text 120 with extra width 20 gives 160.
        if (iconWidth + lineDefaultWidth * 2 > textWidth) {
            return (int) (iconWidth + lineDefaultWidth * 2);
        } else {
            return (int) (textWidth + lineMoreWidth * 2);
        }
    }

    public OrderProgressView setLineStyle(int iconRes, int leftColor, int rightColor, StepPosition lineType) {
        // Colors arrive as resource ids and are stored resolved, as onDraw uses them directly.
        int leftColorW = getResources().getColor(leftColor);
        int rightColorW = getResources().getColor(rightColor);
        this.iconRes = iconRes;
        this.icon = null;
        this.leftColor = leftColorW;
        this.rightColor = rightColorW;
        this.lineType = lineType;
        layoutContent();
        return this;
    }

    public OrderProgressView setText(String text, int fontSieResId, int colorResId) {
        this.text = text;
        textPaint.setColor(getContext().getResources().getColor(colorResId));
        float fontSize = getContext().getResources().getDimension(fontSieResId);
        textPaint.setTextSize(fontSize);
        // Cleared so that layoutContent builds a new StaticLayout with the new text, size and
        // color.
        textLayout = null;
        layoutContent();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(lineHeight);

        int desiredWidth = getDesiredWidth();
        int lineX;
        // The line runs at the icon's vertical centre below marginTop, so the icon must already be
        // loaded through setLineStyle or setText before drawing.
        int lineY = icon.getIntrinsicHeight() / 2 + (int) marginTop;
        // Left paints from the left edge to the centre in leftColor, Middle paints both halves,
        // and Right paints from the centre to the right edge in rightColor.
        if (lineType == StepPosition.Left) {
            paint.setColor(leftColor);
            lineX = (desiredWidth - 0) / 2;
            if (shortLine) {
                canvas.drawLine(0, lineY, lineX - lineGap, lineY, paint);
            } else {
                canvas.drawLine(0, lineY, lineX, lineY, paint);
            }
        } else if (lineType == StepPosition.Middle) {
            paint.setColor(leftColor);
            lineX = (desiredWidth - 0) / 2;
            canvas.drawLine(0, lineY, lineX, lineY, paint);
            // A resolved rightColor of 0 keeps leftColor for the right half.
            if (rightColor != 0) {
                paint.setColor(rightColor);
            }
            // The right half starts at the width minus half the width, e.g. width 101 ends the
            // left half at 50 and starts the right half at 51.
            lineX = desiredWidth - (desiredWidth - 0) / 2;
            canvas.drawLine(lineX, lineY, desiredWidth, lineY, paint);
        } else if (lineType == StepPosition.Right) {
            paint.setColor(rightColor);
            lineX = desiredWidth - (desiredWidth - 0) / 2;
            if (shortLine) {
                canvas.drawLine(lineX + lineGap, lineY, desiredWidth, lineY, paint);
            } else {
                canvas.drawLine(lineX, lineY, desiredWidth, lineY, paint);
            }
        }
        if (icon != null) {
            icon.draw(canvas);
        }
        if (textLayout != null) {
            // Shifted to the computed text offset and drawn last, over the line and the icon.
            canvas.translate(offset.x, offset.y);
            textLayout.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions are the content's desired size passed through resolveSize.
        int measuredWidth = resolveSize(widthMeasureSpec, getDesiredWidth());
        int measuredHeight = resolveSize(heightMeasureSpec, getDesiredHeight());
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

}
