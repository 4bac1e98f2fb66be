/*
 * Draws a rectangle filled with a back color and outlined in a frame color, sized through
 * Shape.resize in the constructor so it can be drawn by a ShapeDrawable.
 */
package com.ixnevio.driverlicense300;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

class RectangleFrameShape extends Shape {
    private int mFrameColor;
    private int mBackColor;

    RectangleFrameShape(float width, float height, int frame_color, int back_color) {
        super();
        resize(width, height);
        mFrameColor = frame_color;
        mBackColor = back_color;
    }

	/**
	 * The fill is drawn first so the stroke ends up on top; the caller's paint is left set to the
	 * frame color and STROKE style afterwards.
	 */
	@Override
	public void draw(Canvas canvas, Paint paint) {
        RectF rect = new RectF(0,0,getWidth(),getHeight());
        paint.setColor(mBackColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, paint);
        paint.setColor(mFrameColor);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(rect, paint);
	}
}
