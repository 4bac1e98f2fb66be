/*
 * Draws a span's text over a Drawable background, widening the span by padding on both sides.
 */
package com.ixnevio.driverlicense300.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

public class DrawableBackgroundSpan extends ReplacementSpan {
    private final Drawable backgroundDrawable;
    private final int padding;

    public DrawableBackgroundSpan(Drawable backgroundDrawable, int padding) {
        this.backgroundDrawable = backgroundDrawable;
        this.padding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width is the measured text plus padding on each side, e.g. 40.3 px of text with padding
        // 4 rounds to 48; fm is left untouched so the line height does not change.
        return Math.round(paint.measureText(text, start, end) + 2 * padding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        // Background spans the text's font height around the baseline, expanded by padding
        backgroundDrawable.setBounds((int) x,
                y + fm.ascent - padding,
                (int) x + getSize(paint, text, start, end, null),
                y + fm.descent + padding);
        // The background is drawn first so the text lands on top, shifted right by padding to sit
        // inside the widened box.
        backgroundDrawable.draw(canvas);
        canvas.drawText(text, start, end, x + padding, y, paint);
    }
}
