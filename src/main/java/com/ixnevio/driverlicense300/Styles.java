/*
 * Static store of shared drawing resources that init loads: the default typeface from assets, two
 * sets of six numbered images, and two check-mark bitmaps. The fields hold null until init has
 * run.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

class Styles {
    static public Typeface DefaultFace;

    static Bitmap[] NumberImages1 = new Bitmap[6];
    static Bitmap[] NumberImages2 = new Bitmap[6];
    static Bitmap Check1;
    static Bitmap Check2;

    public static void init(Context context) {
        DefaultFace = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fnt/NanumGothic.ttf");

        // i runs from 0 to 5, so the files loaded are num1_1.png to num1_6.png and num2_1.png to
        // num2_6.png. One loop fills both arrays because they have the same length.
        for (int i = 0; i < NumberImages1.length; i++) {
            NumberImages1[i] = Assets.loadImage(context, "img/common/num1_" + (i + 1) + ".png");
            NumberImages2[i] = Assets.loadImage(context, "img/common/num2_" + (i + 1) + ".png");
        }

        Drawable checkDrawable1 = ResourcesCompat.getDrawable(context.getResources(), R.drawable.test_option_check1, null);
        if (checkDrawable1 != null) {
            // The cast requires the resource to be a bitmap drawable, and if getDrawable returns
            // null the field keeps its previous value.
            Check1 = ((BitmapDrawable) checkDrawable1).getBitmap();
        }
        Drawable checkDrawable2 = ResourcesCompat.getDrawable(context.getResources(), R.drawable.test_option_check2, null);
        if (checkDrawable2 != null) {
            Check2 = ((BitmapDrawable) checkDrawable2).getBitmap();
        }
    }
}
