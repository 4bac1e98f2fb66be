/*
 * Builds a card-shaped button from a layout resource and pins it to one of six screen edge
 * positions with ConstraintSet, holding an icon loaded with Glide and a single-line label. The
 * constructor stores its settings and converts them to pixels, then init inflates the layout,
 * applies text and colours, places the card and starts the icon load. The collapsed width is the
 * icon size and the expanded width is measured from the label text; setExpanded switches between
 * them, animated or at once, by rewriting the card's width constraint. A tap either reports the
 * current state to a listener or toggles the state itself.
 */
package com.ixnevio.driverlicense300.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Locale;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class FloatingButton extends FrameLayout {
    public enum FloatingButtonPosition {
        TOP_LEFT, TOP_CENTER, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
    }

    public interface OnFloatingButtonClickListener {
        void onButtonTapped(boolean isExpanded);
    }

    private CardView mCardView;

    private AppCompatImageView mIvFloatingButton;

    private AppCompatTextView mTvFloatingButton;

    private ConstraintLayout mContainer;

    /**
     * Starts collapsed; only setExpanded changes it, directly or from handleTap when no listener
     * is set.
     */
    private boolean isExpanded = false;

    /**
     * Computed once in setInitialPosition from the label text; later text changes do not update
     * it.
     */
    private int expandedWidth;

    private final String iconSavePath;
    private final Boolean isFullImage;
    private final String text;
    private final String position;
    private final long animationDuration;
    private final int textColor;
    private final int backgroundColor;
    private final OnFloatingButtonClickListener tapListener;
    private final int buttonSize;
    private final int horizontalPadding;
    private final int verticalPadding;

    public FloatingButton(Context context, String iconSavePath, boolean isFullImage, String text, String position,
                          double animationDuration, double topPadding, int textColor, int backgroundColor, OnFloatingButtonClickListener listener) {
        super(context);
        this.iconSavePath = iconSavePath;
        this.text = text;
        this.position = position;
        // The duration arrives in seconds and is stored in milliseconds, so 0.3 becomes 300.
        this.animationDuration = (long) (animationDuration * 1000);
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.tapListener = listener;
        this.buttonSize = context.getResources().getDimensionPixelSize(R.dimen.floating_button_icon_size);
        this.horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.floating_button_horizontal_padding);
        // topPadding is in dp and is used as the top or bottom margin of the card in
        // setInitialPosition.
        this.verticalPadding = Util.dpToPx(context,(int) topPadding);
        this.isFullImage = isFullImage;
        init(context);
    }

    /**
     * Order matters: the views must be found before setInitialPosition measures the label and
     * reads the icon's layout params.
     */
    private void init(Context context) {
        // Inflate the layout containing the buttons
        inflate(context, R.layout.layout_floating_button, this);
        mContainer = findViewById(R.id.cl_container);
        mCardView = findViewById(R.id.cv_floating_button);
        mTvFloatingButton = findViewById(R.id.tv_floating_button);
        mIvFloatingButton = findViewById(R.id.iv_floating_button);

        // Set up initial button state
        mTvFloatingButton.setText(text.replaceAll(" ", "\u00A0"));
        mTvFloatingButton.setTextColor(textColor);
        mCardView.setCardBackgroundColor(backgroundColor);

        // Set up an OnClickListener to handle button taps
        mCardView.setClickable(true);
        mCardView.setFocusable(true);
        // Only the card is clickable, so taps outside it pass through the container.
        mCardView.setOnClickListener((View v) -> handleTap());

        // Determine the position of the button based on the passed-in value
        setInitialPosition(position);

        // Load icon if url is given
        if(!Util.isNull(iconSavePath))loadIcon(iconSavePath);
    }

    private void setInitialPosition(String position) {
        // Set the initial position of the button based on the passed-in value
        int parentWidth = getResources().getDisplayMetrics().widthPixels;
        // Measures the label with its own Paint, so the width matches the text as it will be
        // drawn.
        float textWidth = mTvFloatingButton.getPaint().measureText(mTvFloatingButton.getText().toString());
        int availableWidth = parentWidth - (horizontalPadding * 2);
        // Example: text 300 px, button 120 px and paddings 20 + 20 give 460; on a 1080 px screen
        // with 40 px horizontal padding the cap is 1000, so 460 stays.
        expandedWidth = (int) textWidth + buttonSize + mTvFloatingButton.getPaddingStart() + mTvFloatingButton.getPaddingEnd();

        if (expandedWidth > availableWidth) {
            expandedWidth = availableWidth;
        }

        FloatingButtonPosition pos;
        try {
            // Matching is case-insensitive; any unknown name falls back to TOP_CENTER.
            pos = FloatingButtonPosition.valueOf(position.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            pos = FloatingButtonPosition.TOP_CENTER;
            e.printStackTrace();
        }

        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the inflated constraints so only the card's edges are rewritten below.
        constraintSet.clone(mContainer);

        // Clear previous constraints
        constraintSet.clear(mCardView.getId(), ConstraintSet.TOP);
        constraintSet.clear(mCardView.getId(), ConstraintSet.START);
        constraintSet.clear(mCardView.getId(), ConstraintSet.END);
        constraintSet.clear(mCardView.getId(), ConstraintSet.BOTTOM);

        // Apply new constraints based on the desired position
        switch (pos) {
            case TOP_LEFT:
                // Align cardview to top-left corner of screen
                constraintSet.connect(mCardView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, verticalPadding);
                constraintSet.connect(mCardView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, horizontalPadding);
                break;
            // Both sides are attached for the centre positions, which centres the card between the
            // paddings.
            case TOP_CENTER:
                // Align cardview to top-center of screen
                constraintSet.connect(mCardView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, verticalPadding);
                constraintSet.connect(mCardView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, horizontalPadding);
                constraintSet.connect(mCardView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, horizontalPadding);
                break;
            case TOP_RIGHT:
                // Align cardview to top-right corner of screen
                constraintSet.connect(mCardView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, verticalPadding);
                constraintSet.connect(mCardView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, horizontalPadding);
                break;
            case BOTTOM_LEFT:
                // Align cardview to bottom-left corner of screen
                constraintSet.connect(mCardView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, verticalPadding);
                constraintSet.connect(mCardView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, horizontalPadding);
                break;
            case BOTTOM_CENTER:
                // Align cardview to bottom-center of screen
                constraintSet.connect(mCardView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, verticalPadding);
                constraintSet.connect(mCardView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, horizontalPadding);
                constraintSet.connect(mCardView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, horizontalPadding);
                break;
            case BOTTOM_RIGHT:
                // Align cardview to bottom-right corner of screen
                constraintSet.connect(mCardView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, verticalPadding);
                constraintSet.connect(mCardView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, horizontalPadding);
                break;
        }

        constraintSet.applyTo(mContainer);
        // The cast requires the icon's parent in the layout to be a LinearLayoutCompat.
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) mIvFloatingButton.getLayoutParams();
        // A full image uses the larger icon size with no start margin; otherwise a smaller icon
        // sits after a margin.
        if(isFullImage){
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.icon_size_40);
            layoutParams.setMarginStart(0);
        }else{
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.icon_size_20);
            layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.blank_space_10));
        }

    }

    /**
     * The image is cleared first so a previous icon is not shown while the new one loads.
     */
    private void loadIcon(String url){
        mIvFloatingButton.setImageDrawable(null);
        RequestOptions fullOptions =
                new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy( DiskCacheStrategy.ALL)
                        .priority( Priority.HIGH)
                        .dontTransform();

        RequestOptions halfOptions =
                new RequestOptions()
                        .fitCenter()
                        .placeholder(R.drawable.icon_notification3)
                        .error(R.drawable.icon_notification3);

        // The local notification drawable serves both as the placeholder while the URL loads and
        // as the image when it fails.
        RequestBuilder<Drawable> thumbnailRequest = Glide
                .with(getContext())
                .load(R.drawable.icon_notification3)
                .apply(halfOptions);

        // Images are cached on disk, and dontTransform keeps the downloaded image untransformed.
        Glide
                .with( getContext())
                .load(url)
                .error(thumbnailRequest)   // 원본 이미지 다운로드 오류가 났을 때 보여줄 이미지
                .thumbnail(thumbnailRequest)
                .apply(fullOptions)        // 원본 이미지를 다운로드 하도록 설정
                .into(mIvFloatingButton);

    }

    public boolean getExpanded() {
        return isExpanded;
    }

    /**
     * Sets the state first so updateButtonStateAnimated reads the new value to pick its start and
     * end widths.
     */
    public void setExpanded(boolean isExpanded, boolean animated) {
        this.isExpanded = isExpanded;
        updateButtonStateAnimated(animated);
    }
    public void setExpanded(boolean isExpanded) {
        setExpanded(isExpanded, true);
    }
    private void updateButtonStateAnimated(boolean animated){
        // Expanding goes from buttonSize to expandedWidth and collapsing the reverse; example with
        // 120 and 460, expanding animates 120 to 460.
        int startWidth = isExpanded ? this.buttonSize : this.expandedWidth;
        int endWidth = isExpanded ? this.expandedWidth : this.buttonSize;

        if (animated) {
            final ValueAnimator animator = ValueAnimator.ofInt(startWidth, endWidth);
            animator.setDuration(animationDuration);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentWidth = (int) animation.getAnimatedValue();
                    // A width of 0 in ConstraintSet means match-constraint, so that frame is
                    // skipped rather than letting the card stretch.
                    if (currentWidth != 0) {
                        // Update cardview width to match current value
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(mContainer);

                        // Each frame clones and reapplies the whole set, so constraints changed
                        // elsewhere are kept.
                        constraintSet.constrainWidth(mCardView.getId(), currentWidth);

                        constraintSet.applyTo(mContainer);
                    }

                }
            });

            animator.start();
        } else {
            // Without animation the end width is applied in one step.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mContainer);

            constraintSet.constrainWidth(mCardView.getId(), endWidth);

            constraintSet.applyTo(mContainer);
        }
    }

    /**
     * With a listener the state is not toggled here; the listener receives the current state and
     * decides whether to call setExpanded.
     */
    private void handleTap() {
        // Notify the callback when the button is tapped
        if (tapListener != null) {
            tapListener.onButtonTapped(isExpanded);
        } else {
            setExpanded(!isExpanded);
        }
    }

}
