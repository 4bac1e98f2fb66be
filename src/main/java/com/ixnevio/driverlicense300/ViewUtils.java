/*
 * Static helpers that build buttons, text views and radio buttons from a typeface, style, color
 * and pixel text size. Other helpers turn one or two bitmaps into state-dependent drawables, start
 * animations from a set starting value, and recycle bitmaps held by views. The drawable builders
 * add the specific state before a catch-all state so the specific image wins when it applies.
 * Several helpers catch OutOfMemoryError and return a partly built or null result instead of
 * throwing. A nested LinearLayout draws five star views and fills them from a fractional score.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixnevio.driverlicense300.util.StarView;

import java.util.ArrayList;

class ViewUtils {

    static Button createButton(Context context, Typeface typeface,
                               int textStyle, int textPixel, int color) {
        Button button = new Button(context);

        // A null StateListAnimator removes the animator the theme attaches to buttons, so pressing
        // no longer animates elevation.
        button.setStateListAnimator(null);
        button.setTypeface(typeface, textStyle);
        button.setTextColor(color);
        // COMPLEX_UNIT_PX makes textPixel a raw pixel size, not scaled by density or font scale.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPixel);

        return button;
    }

    public static TextView createTextView(Context context, Typeface typeface,
                                          int textStyle, int textPixel, int color) {
        TextView text = new TextView(context);
        text.setTypeface(typeface, textStyle);
        text.setTextColor(color);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPixel);

        return text;
    }

    /**
     * The view must be non-null. Once its bitmap is recycled, the view must not draw it again.
     */
    public static void recycleBitmapDrawable(View view) {
        // For an ImageView only the image drawable is examined, never its background.
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView)view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                ((BitmapDrawable)drawable).getBitmap().recycle();
                Log.d("recycle bitmap", "image BitmapDrawable success");
            }
        } else {
            Drawable drawable = view.getBackground();
            if (drawable instanceof BitmapDrawable) {
                ((BitmapDrawable)drawable).getBitmap().recycle();
                Log.d("recycle bitmap", "background BitmapDrawable success");
            } else if (drawable instanceof StateListDrawable) {
                StateListDrawable sDrawable = (StateListDrawable)drawable;
                // mutate runs before the constant state is read, so the children belong to this
                // drawable's own state rather than to one shared with other drawables from the
                // same resource.
                sDrawable.mutate();

                Drawable.ConstantState cs = sDrawable.getConstantState();
                if (cs instanceof DrawableContainer.DrawableContainerState) {
                    Drawable[] drawArr = ((DrawableContainer.DrawableContainerState) cs).getChildren();

                    // Null slots in the children array fail the instanceof check and are skipped.
                    for (Drawable draw : drawArr) {
                        if (draw instanceof BitmapDrawable) {
                            ((BitmapDrawable)draw).getBitmap().recycle();
                            Log.d("recycle bitmap", "background StateListDrawable success");
                        }
                    }
                }

            }
        }
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    static int getColor(Context context, int id) {

        int versionCode = Build.VERSION.SDK_INT;
        int ret;

        // From API 23 ContextCompat resolves the color; older versions use the
        // Resources.getColor(int) overload. Both return the color int.
        if (versionCode >= 23) {
            ret = ContextCompat.getColor(context, id);
        } else {
            ret = context.getResources().getColor(id);
        }

        return ret;
    }

    /**
     * Uses the selected state, unlike createImageButtonDrawable, which uses pressed. With no
     * pressedBitmap the background is normalBitmap alone.
     */
    static Button createImageSelectButton(Context context, Bitmap normalBitmap, Bitmap pressedBitmap) {
        Button button = new Button(context);

        try {
            Drawable drawable = null;
            if (pressedBitmap != null) {
                StateListDrawable selector = new StateListDrawable();
                drawable = selector;
                selector.addState(new int[]{android.R.attr.state_selected},
                        new BitmapDrawable(null, pressedBitmap));
                // The {0} state set matches every state. It must come last because
                // StateListDrawable uses the first matching entry.
                selector.addState(new int[]{0}, new BitmapDrawable(null, normalBitmap));
            } else {
                drawable = new BitmapDrawable(null, normalBitmap);
            }

            button.setBackground(drawable);

        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError the button is still returned, without a background.
            e.printStackTrace();
        }

        return button;
    }

    /**
     * An id of 0 means no id is set. The result is null only if OutOfMemoryError strikes while the
     * ImageView is created. If the asset fails to load or has zero size, the view is returned with
     * no image.
     */
    static ImageView createImageTextIcon(Context context, int id, String fileName, int width, int height) {
        ImageView image = null;

        try {
            image = new ImageView(context);
            if (id != 0) {
                image.setId(id);
            }

            Bitmap textBitmap = Assets.loadImage(context, "img/", fileName);

            if (textBitmap != null) {
                if (textBitmap.getWidth() != 0 && textBitmap.getHeight() != 0) {
                    // createScaledBitmap throws IllegalArgumentException unless width and height
                    // are positive; true enables filtering while scaling.
                    textBitmap = Bitmap.createScaledBitmap(textBitmap, width, height, true);
                    image.setImageBitmap(textBitmap);
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return image;
    }

    public static Button createImageButton(Context context, Bitmap normalBitmap, Bitmap pressedBitmap){
        Button button = new Button(context);

        Drawable drawable = null;

        try {
            // createImageButtonDrawable catches OutOfMemoryError itself and returns null, so
            // setBackground(null) then leaves the button without a background.
            drawable = createImageButtonDrawable(normalBitmap, pressedBitmap);

            button.setBackground(drawable);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return button;
    }

    /**
     * Shows pressedBitmap while pressed and normalBitmap otherwise, or a single BitmapDrawable
     * when pressedBitmap is null. Returns null on OutOfMemoryError.
     */
    static Drawable createImageButtonDrawable(Bitmap normalBitmap,
                                                 Bitmap pressedBitmap) {

        Drawable drawable = null;

        try {

            if (pressedBitmap != null) {


                StateListDrawable selector = new StateListDrawable();

                selector.addState(new int[]{android.R.attr.state_pressed},
                        new BitmapDrawable(null, pressedBitmap));
                selector.addState(new int[]{0}, new BitmapDrawable(null, normalBitmap));

                drawable = selector;
            } else {
                drawable = new BitmapDrawable(null, normalBitmap);

            }


        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return drawable;
    }

    /**
     * Same pressed-then-fallback order for ready-made drawables, but it always builds a
     * StateListDrawable and catches nothing.
     */
    static Drawable createButtonDrawable(Drawable normalDrawable,
                                         Drawable pressedDrawable) {

        StateListDrawable selector = new StateListDrawable();

        selector.addState(new int[] { android.R.attr.state_pressed },
                pressedDrawable);

        selector.addState(new int[] { 0 }, normalDrawable);

        return selector;

    }

    public static RadioButton createRadioButton(Context context,
                                                Bitmap normalBitmap, Bitmap checkedBitmap, Typeface typeface,
                                                int textStyle, int textPixel, int color) {

        RadioButton radioButton = new RadioButton(context);

        Drawable drawable = createRadioButtonDrawable(normalBitmap,
                checkedBitmap);

        // setButtonDrawable replaces the radio button's check indicator, not its background.
        radioButton.setButtonDrawable(drawable);
        radioButton.setTypeface(typeface, textStyle);
        radioButton.setTextColor(color);
        radioButton
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, textPixel);

        return radioButton;
    }

    private static Drawable createRadioButtonDrawable(Bitmap normalBitmap,
                                                     Bitmap checkedBitmap) {

        Drawable drawable = null;

        // Without checkedBitmap the indicator looks the same whether checked or not.
        if (checkedBitmap != null) {


            StateListDrawable selector = new StateListDrawable();

            selector.addState(new int[]{android.R.attr.state_checked},
                    new BitmapDrawable(null, checkedBitmap));
            selector.addState(new int[]{0}, new BitmapDrawable(null, normalBitmap));

            drawable = selector;
        } else {

            drawable = new BitmapDrawable(null, normalBitmap);

        }
        return drawable;
    }

    /**
     * Applies the starting value at once and returns the animator for the caller to chain targets;
     * for example, animateFromAlpha(v, 0f).alpha(1f) fades a view in.
     */
    static ViewPropertyAnimator animateFromScaleXY(View view, float scaleX, float scaleY) {
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);

        return view.animate();
    }

    public static ViewPropertyAnimator animateFromAlpha(View view, float alpha) {
        view.setAlpha(alpha);

        return view.animate();
    }

    public static ViewPropertyAnimator animateFromTransXY(View view, float transX, float transY) {

        view.setTranslationX(transX);
        view.setTranslationY(transY);

        return view.animate();
    }

    /**
     * Measuring overwrites the view's stored measured size as a side effect. A null view returns
     * 0.
     */
    public static int getViewHeight(View view, int widthMeasureSpec, int heightMeasureSpec) {
        if (view == null) {
            return 0;
        }

        view.measure(widthMeasureSpec, heightMeasureSpec);
        int height = view.getMeasuredHeight();

        return height;
    }

    public static class StarLinearLayout extends LinearLayout {
        /**
         * The five stars get ids 10000 to 10004, and setPoint and getPointViews find them by these
         * ids.
         */
        private static final int ID_POINT = 10000;

        /**
         * Reused as a scratch reference; after drawStar it points at the last star added.
         */
        private StarView mPointView;
        private double mPoint = 0;

        public StarLinearLayout(Context context) {
            super(context);
        }

        /**
         * Must run before setPoint or getPointViews, or the id lookups find nothing: setPoint then
         * changes no star, and getPointViews returns five nulls.
         */
        public void drawStar(int starSize, int margin) {
            for (int i = 0; i < 5; i++) {
                mPointView = new StarView(getContext());
                mPointView.setId(ID_POINT + i);

                this.addView(mPointView);

                // Read after addView, because addView without params assigns LinearLayout's
                // default LayoutParams, which makes the cast hold.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mPointView.getLayoutParams();
                params.height = starSize;
                params.width = starSize;
                // Every star gets the right margin, the last one included.
                params.rightMargin = margin;
                mPointView.setLayoutParams(params);
            }
        }

        public void setPoint(double point) {
            this.mPoint = point;
            for (int i = 0; i < 5; i++) {
                mPointView = findViewById(ID_POINT + i);

                if (mPointView != null) {
                    // For point 3.4, stars 1 to 3 satisfy i + 1 <= 3.4 and fill completely; star 4
                    // matches ceil(3.4) = 4 and fills 0.4; star 5 stays empty.
                    if (i + 1 <= mPoint) {
                        mPointView.fill(1);
                    } else {
                        // the star holding the fractional part is filled partially
                        if (i + 1 == (int)Math.ceil(mPoint)) {
                            // Keeps only the fraction, e.g. 3.4 - 3 = 0.4. For a whole score such
                            // as 3.0, ceil gives 3, so no star reaches this branch.
                            float p = (float)(mPoint - (int)Math.floor(mPoint));
                            mPointView.fill(p);
                        } else {
                            mPointView.fill(0);
                        }
                    }
                }
            }
        }

        public int getPoint() {
            // Floors the stored score, so 3.9 reads back as 3.
            return (int)Math.floor(mPoint);
        }

        public ArrayList<StarView> getPointViews() {
            ArrayList<StarView> list = new ArrayList<StarView>();

            for (int i = 0; i < 5; i++) {
                list.add((StarView)findViewById(ID_POINT + i));
            }

            return list;
        }

        // maps a star view id to the number of stars up to and including it
        public void setPoint(int index) {
            // For id 10002: 10002 - 9999 = 3.0, so three full stars. An int argument always picks
            // this overload, so a plain score like 3 must be passed as 3.0.
            setPoint((double) (index - (ID_POINT - 1)));
        }
    }
}
