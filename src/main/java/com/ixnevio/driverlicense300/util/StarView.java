/*
 * Draws a rounded five-pointed star as a clip and fills it left to right: a light gray background
 * everywhere, then an amber rectangle whose width is the fill fraction of the view width. fill()
 * clamps the fraction to 0..1 and requests a redraw; onDraw builds the star path from the current
 * width each time.
 */
package com.ixnevio.driverlicense300.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class StarView extends View {
    Paint mPaint = null;
    float mPercent = 0.0f;
    public StarView(Context context) {
        super(context);
        initView();
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        mPaint = new Paint();
        mPaint.setColor(0xFFFFB500);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // The whole drawing below is confined to the star outline; if clipping throws
            // UnsupportedOperationException, drawing continues unclipped.
            canvas.clipPath(createStarByStep());
            canvas.save();
        }catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }
        canvas.drawColor(0xFFE6E6E6);
        // Example: width 200 and mPercent 0.4 fill the strip from x 0 to 80.
        canvas.drawRect(0.0f, 0.0f,
                this.getWidth() * mPercent, this.getHeight(), mPaint);
        super.onDraw(canvas);
    }

    /**
     * Builds the star from the view width alone: the inner radius is a fifth of the width (width
     * 100 gives r1 50 and r 20), and each 72-degree step runs a cubic curve from an inner point at
     * j+36 degrees, pulled toward an outer point at radius r1 and angle j+72 degrees, to the next
     * inner point at j+108 degrees.
     */
    private Path createStarByStep(){
        float r1 = (float) this.getWidth() / 2;
        float r2 = (float) this.getWidth() / 2;
        //inner radius
        float r = r1 / 2.5f;
        float perRot = (float) Math.toRadians(72.0);
        float rot = perRot / 2;
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);


        for (double j = 0; j < (float) Math.PI * 2; j+= perRot)
        {
            //起点
            float sx, sy;
            sx = (float) (r1 + r * Math.cos(j + rot));
            sy = (float) (r1 + r * Math.sin(j + rot));

            //控制点
            float cx, cy;
            cx = (float) (r1 + r2 * Math.cos(j + perRot));
            cy = (float) (r1 + r2 * Math.sin(j + perRot));

            //下一个顶点
            float ex, ey;
            ex = (float) (r1 + r * Math.cos(j + perRot + rot));
            ey = (float) (r1 + r * Math.sin(j + perRot + rot));

            // Only the first step starts the path; later steps continue from the previous end
            // point, which is the next step's start point.
            if (j == 0)
            {
                path.moveTo(sx, sy);
            }
            //曲线
            path.cubicTo(sx, sy, cx, cy, ex, ey);
        }
        Matrix matrix = new Matrix();
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        // The finished outline is rotated about its own bounds centre, then scaled by 1.62 about a
        // point offset from the view centre by the sp and sph factors.
        matrix.postRotate(51.0f, rectF.centerX(), rectF.centerY());
        path.transform(matrix);
        matrix.reset();

        float sp = 1.05f;
        float sph = 0.71f;
        matrix.postScale(1.62f, 1.62f, r1 * sp, r1 * sph);
        path.transform(matrix);
        path.close();

        return path;
    }

    /**
     * 填充进度
     * @param percent 百分比value/max
     */
    public void fill(float percent)
    {
        // Values above 1 become 1 and negatives become 0, so the filled strip never passes the
        // view edges.
        if (percent > 1.0f) {
            mPercent = 1.0f;
        } else {
            mPercent = Math.max(percent, 0.0f);
        }

        this.requestLayout();
        this.invalidate();
    }
}
