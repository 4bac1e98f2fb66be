package com.ixnevio.driverlicense300;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Fills its bounds with a repeated bitmap, rounding the corners by radius. Each flag, in the order
 * top-left, top-right, bottom-left, bottom-right, keeps that corner square instead: a title strip
 * on top passes (false, false, true, true) and a button strip below passes (true, true, false, false).
 */
class CurvedAndTiledDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float[] mRadii = new float[8];

    public CurvedAndTiledDrawable(Bitmap tile, int radius, boolean squareTopLeft, boolean squareTopRight,
                                  boolean squareBottomLeft, boolean squareBottomRight) {
        mPaint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

        // Path radii go clockwise from the top-left corner, x and y for each.
        float[] corners = {squareTopLeft ? 0 : radius, squareTopRight ? 0 : radius,
                squareBottomRight ? 0 : radius, squareBottomLeft ? 0 : radius};
        for (int i = 0; i < 4; i++) {
            mRadii[i * 2] = corners[i];
            mRadii[i * 2 + 1] = corners[i];
        }
    }

    @Override
    public void draw(Canvas canvas) {
        mPath.reset();
        mPath.addRoundRect(new RectF(getBounds()), mRadii, Path.Direction.CW);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
