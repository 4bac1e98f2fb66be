/*
 * Builds one answer choice in code as a horizontal pair of an icon and the option text, and
 * restyles both for five states. load binds an answer, applies NORMAL, sets the text with optional
 * word colouring and clears the background. setState chooses the icon bitmap, lays a circle or
 * slash from the nested shapes over it, sizes the icon, and picks the text weight and colour from
 * the state, the mode and isClickable. The icon and text views are created by setDraw, which the
 * constructor runs before any state is applied.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.Shape;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.util.Util;

class TestCaseOptionView extends LinearLayout {
    public enum State {
        NORMAL,
        CHECKED,
        WRONG,
        RIGHT,
        CHECKED_WRONG
    }

    private DataStructs.Answer mOption;
    private TestCaseView.TestCaseMode mMode = TestCaseView.TestCaseMode.YELLOW_MODE;
    private State mState;

    private ImageView mNumber;
    private TextView mText;

    public TestCaseOptionView(Context context) {
        super(context);
        // setClickable here changes only this view's background, so it does not need the children
        // that setDraw creates.
        setClickable(true);
        setDraw();
    }

    public void setDraw() {
        // p is the text's left, top and bottom margin. The icon's real size is set later by
        // setState, so WRAP_CONTENT is only its starting value.
        final int p = getResources().getDimensionPixelSize(R.dimen.question_option_margin);

        mNumber = new ImageView(getContext());
        mNumber.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams number = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        number.gravity = Gravity.CENTER;
        addView(mNumber, number);

        mText = ViewUtils.createTextView(
                getContext(), Styles.DefaultFace, 0, getResources().getDimensionPixelSize(R.dimen.question_option_text_size), getResources().getColor(R.color.black));
        mText.setLineSpacing(0, 1.2f);
        LinearLayout.LayoutParams text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        text.leftMargin = text.topMargin = text.bottomMargin = p;
        text.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        addView(mText, text);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (clickable) {
            StateListDrawable sld = new StateListDrawable();
            sld.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0x808F5327));
            sld.addState(new int[]{0}, null);
            setBackground(sld);
        } else {
            setBackground(null);
        }
    }

    public void load(DataStructs.Answer option, TestCaseView.TestCaseMode mode, String words) {
        mOption = option;
        mMode = mode;

        setState(State.NORMAL);

        if (mOption != null) {
            // words goes to Util.getStringByChangeColor for red colouring unless
            // Util.isNull(words) holds.
            if (Util.isNull(words)) {
                mText.setText(mOption.getOption());
            }
            else {
                mText.setText(Util.getStringByChangeColor(mOption.getOption(), words, Color.RED));
            }
            mText.setTypeface(Styles.DefaultFace, Typeface.NORMAL);
            // Drops the pressed-state background from setClickable(true); it stays off until
            // setClickable is called again.
            setBackground(null);
        }
    }

    /**
     * Builds the icon drawable and its size first, then the text style. The icon is p square when
     * its bitmap exists and 0 by 0 when the bitmap is null, which hides it. isClickable is read
     * here, so setClickable must be called before setState for its value to count.
     */
    public void setState(State state) {
        mState = state;

        final int p = getResources().getDimensionPixelSize(R.dimen.question_option_icon_size);
        final ViewGroup.LayoutParams params = mNumber.getLayoutParams();
        Drawable drawable = null;

        if (mState == State.RIGHT) {
            // BLUE_MODE uses the second check bitmap; every other mode uses the first.
            final Bitmap check = mMode == TestCaseView.TestCaseMode.BLUE_MODE ? Styles.Check2 : Styles.Check1;
            final int w = check != null ? p : 0;
            final int h = check != null ? p : 0;
            params.width = w;
            params.height = h;
            // LayerDrawable draws later layers on top, so the circle mark sits over the check
            // bitmap and uses the same w by h size.
            drawable = new LayerDrawable(new Drawable[]{
                    new BitmapDrawable(null, check),
                    new ShapeDrawable(new RightMark(w, h,
                            getResources().getDimensionPixelSize(R.dimen.question_option_stroke_size))),
            });
        }
        else if (mState == State.CHECKED) {
            final Bitmap check = mMode == TestCaseView.TestCaseMode.BLUE_MODE ? Styles.Check2 : Styles.Check1;
            drawable = new BitmapDrawable(null, check);
            params.width = check != null ? p : 0;
            params.height = check != null ? p : 0;
        }
        else {
            // Sequences are 1-based, so sequence 1 reads index 0. The first number set is used
            // only for a clickable row in YELLOW_MODE, the second set otherwise. A null option
            // leaves img null, and the icon shrinks to 0 by 0.
            final Bitmap img = mOption != null ? mMode == TestCaseView.TestCaseMode.YELLOW_MODE && isClickable() ? Styles.NumberImages1[mOption.getSequence()-1] : Styles.NumberImages2[mOption.getSequence()-1] : null;
            params.width = img != null ? p : 0;
            params.height = img != null ? p : 0;
            if (mState == State.NORMAL) {
                drawable = new BitmapDrawable(null, img);
            }
            else if (mState == State.CHECKED_WRONG) {
                // CHECKED_WRONG reuses the number image with the same circle mark as RIGHT.
                drawable = new LayerDrawable(new Drawable[]{
                        new BitmapDrawable(null, img),
                        new ShapeDrawable(new RightMark(params.width, params.height,
                                getResources().getDimensionPixelSize(R.dimen.question_option_stroke_size)))
                });
            }
            else if (mState == State.WRONG) {
                // WRONG lays the slash mark over the number image.
                drawable = new LayerDrawable(new Drawable[]{
                        new BitmapDrawable(null, img),
                        new ShapeDrawable(new WrongMark(params.width, params.height,
                                getResources().getDimensionPixelSize(R.dimen.question_option_stroke_size)))
                });
            }
        }

        mNumber.setBackground(drawable);
        mNumber.setLayoutParams(params);

        final int style;
        final int color;
        // RIGHT and CHECKED_WRONG also replace this view's background with a gradient and make the
        // text bold; other states keep whatever background is already set.
        if (mState == State.RIGHT || mState == State.CHECKED_WRONG) {
            setBackgroundResource(R.drawable.wrongnote_gradient);
            style = Typeface.BOLD;
            color = 0xFFFF0400;
        }
        else if (mState == State.CHECKED) {
            style = Typeface.NORMAL;
            // The CHECKED colour depends on the mode: WRONGNOTE_MODE, YELLOW_MODE and any other
            // mode each get their own constant.
            color = mMode == TestCaseView.TestCaseMode.WRONGNOTE_MODE ? 0xB38F5327 : mMode == TestCaseView.TestCaseMode.YELLOW_MODE ? 0xFF8F5327 : 0xFF008B90;
        }
        else {
            style = Typeface.NORMAL;
            // Text is black only for a clickable row in YELLOW_MODE, the same rule that picks the
            // first number set; otherwise it gets a fixed constant colour.
            color = mMode == TestCaseView.TestCaseMode.YELLOW_MODE && isClickable() ? getResources().getColor(R.color.black) : 0xFF929292;
        }

        mText.setTypeface(Styles.DefaultFace, style);
        mText.setTextColor(color);
    }

    public DataStructs.Answer getOption() {
        return mOption;
    }

    public boolean isChecked() {
        return mState == State.CHECKED;
    }

    /**
     * Stroked circle, inset by half the stroke so the line stays inside the bounds. A 48 by 48
     * shape with stroke 4 gets radius (48 - 4) / 2 = 22, and the stroke's outer edge reaches 24
     * from the centre.
     */
    private static class RightMark extends Shape {
        private final float mStroke;

        RightMark(final float w, final float h, final float sw) {
            resize(w, h);
            this.mStroke = sw;
        }

        @Override
        public void draw(final Canvas c, final Paint p) {
            p.setStyle(Paint.Style.STROKE);
            p.setColor(0xFFFF0400);
            p.setStrokeWidth(mStroke);
            c.drawCircle(getWidth() / 2f, getHeight() / 2f, (Math.min(getWidth(), getHeight()) - mStroke) / 2f, p);
        }
    }

    /**
     * Draws one line from the top-right corner to the bottom-left corner across the icon.
     */
    private static class WrongMark extends Shape {
        private final float mStroke;

        WrongMark(final float w, final float h, final float sw) {
            resize(w, h);
            this.mStroke = sw;
        }

        @Override
        public void draw(final Canvas c, final Paint p) {
            p.setColor(0xFFFF0000);
            p.setStrokeWidth(mStroke);
            c.drawLine(getWidth(), 0, 0, getHeight(), p);
        }
    }
}
