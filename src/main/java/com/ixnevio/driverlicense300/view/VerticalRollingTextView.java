/*
 * Cycles text labels vertically in a ViewFlipper, sliding each one in from the bottom and out
 * through the top. The constructors read the text colour and text appearance, from attributes when
 * given, before init sets the animations and the flip interval. Labels are added as
 * non-interactive text views with addLabel, and startRolling begins flipping only once at least
 * one label exists.
 */
package com.ixnevio.driverlicense300.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.util.ExLog;

public class VerticalRollingTextView extends ViewFlipper {
    /**
     * Read before init so each label added later gets it; the one-argument constructor uses the
     * default colour resource.
     */
    private int fontColor;
    /**
     * 0 means no text appearance attribute was given, and addLabel passes it as it stands.
     */
    private int fontStyleResId;

    public VerticalRollingTextView(Context context) {
        super(context);
        fontColor = getResources().getColor(R.color.search_text_color);
        fontStyleResId = 0;
        init();
    }

    public VerticalRollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // The styled array is recycled in finally, so it is released even if reading an
            // attribute throws.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VerticalRollingTextView, 0, 0);
            try {
                fontColor = a.getColor(R.styleable.VerticalRollingTextView_fontColor, getResources().getColor(R.color.search_text_color));
                fontStyleResId = a.getResourceId(R.styleable.VerticalRollingTextView_textFontStyle, 0);
            } finally {
                a.recycle();
            }
        }
        init();
    }

    /**
     * The animations are loaded here only to measure them; the same resources are set again below.
     */
    private void init() {
        // Set flip interval from animation duration
        long duration = 0;
        try {
            Animation inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
            Animation outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
            // Check if the animations are loaded properly before using them
            if (inAnimation == null || outAnimation == null) {
                // AnimationUtils throws NotFoundException for a missing resource; this check
                // covers a null result, which the generic catch below maps to the 1000 ms
                // fallback.
                throw new IllegalStateException("Animation failed to load");
            }
            // Calculate total duration of both animations
            duration = inAnimation.getDuration() + outAnimation.getDuration();
        }catch (Resources.NotFoundException e) {
            // Handle the case where the animation resource was not found
            ExLog.e("AnimationError", "Animation resource not found");
            duration = 1000;
        }
        catch (Exception e) {
            ExLog.e("AnimationError", "Unexpected error loading animation");
            duration = 1000;
        }
        // The long is cast to int because setFlipInterval takes milliseconds as an int.
        setFlipInterval((int) duration);

        // Set in and out animations
        setInAnimation(getContext(), R.anim.slide_in_bottom);
        setOutAnimation(getContext(), R.anim.slide_out_top);

        // Make view non-clickable and non-focusable
        setClickable(false);
        // Clicks and focus are left to the surrounding views.
        setFocusable(false);


    }


    public void addLabel(String text){
        AppCompatTextView textView = new AppCompatTextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Called before setTextColor, so fontColor overrides any colour from the text appearance.
        textView.setTextAppearance(getContext(),fontStyleResId);
        textView.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
        textView.setTextColor(fontColor);
        textView.setClickable(false);
        textView.setFocusable(false);
        // Add AppCompatTextView to this ViewFlipper
        addView(textView);
    }
    public void startRolling(){
        // Flipping starts only when at least one label exists, so call addLabel before
        // startRolling.
        if(getChildCount() > 0){
            startFlipping();
        }
    }

    public void stopRolling(){
        stopFlipping();
    }

}
