/*
 * A popup whose height comes from its content: an optional image above an optional scrolling text
 * block. setImage and setMessage add the children. calculateHeight adds up their heights and caps
 * the text so the popup fits on screen. onMeasure and onLayout then place the children from the
 * stored heights. mTextHeight is set only inside calculateHeight, so the text is measured and laid
 * out correctly only after that has run. The constructors report the popup to analytics.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnevio.driverlicense300.util.Util;

public class AutoHeightPopup extends CustomPopup implements OnClickListener {
    private int mTextHeight = 0;
    private int mImageHeight = 0;
    private ImageView mImage = null;
    private TextView mText = null;

    private ScrollView mScrollView = null;

    /**
     * The text view and the height measurement in calculateHeight both read these spacing values
     * through the view's getters.
     */
    private static final float TEXT_MULTIPLIER = 1.3f;
    private static final float TEXT_EXTRA = 0;

    protected int getPopupWidth() {
        return getResources().getDimensionPixelSize(R.dimen.popup_width);
    }

    protected int getTopImageHeight() {
        // Frame proportions come from a design 580 units wide: top 100, border 10, bottom 60. At a
        // width of 870 px these give 150, 15 and 90.
        return getPopupWidth() * 100 / 580;
    }

    protected int getPopupBorder() {
        return getPopupWidth() * 10 / 580;
    }

    protected int getBottomImageHeight() {
        return getPopupWidth() * 60 / 580;
    }

    protected int getLrPadding() {
        return getResources().getDimensionPixelSize(R.dimen.popup_lr_margin);
    }

    protected int getTbPadding() {
        return getResources().getDimensionPixelSize(R.dimen.popup_tb_small_margin);
    }

    protected int getButtonHeight() {
        return getResources().getDimensionPixelSize(R.dimen.popup_btn_height);
    }

    protected int getButtonWidth() {
        return getResources().getDimensionPixelSize(R.dimen.popup_btn_width);
    }

    protected void setMessage(String msg, int gravity) {
        // Uses the default text size and plain, non-HTML text.
        setMessage(msg, gravity, R.dimen.basic_text_size, false);
    }
    protected void setMessage(String msg, int gravity, int textSize, boolean isFromHtml) {
        // Each call adds another ScrollView as a child but keeps only the latest in mScrollView
        // and mText.
        mScrollView = new ScrollView(getContext());
        mScrollView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        addView(mScrollView);

        mText = ViewUtils.createTextView(getContext(), Styles.DefaultFace, 0, getResources().getDimensionPixelSize(textSize), getResources().getColor(R.color.popup_text));
        mText.setText(isFromHtml ? Util.fromHtml(msg) : msg);

        mText.setLineSpacing(TEXT_EXTRA, TEXT_MULTIPLIER);

        mText.setGravity(gravity);
        mText.setEllipsize(TextUtils.TruncateAt.END);
        mText.setPadding(0, 0, 0, 0);

        mScrollView.addView(mText);
    }

    protected void setImage(Bitmap bitmap) {
        // A null bitmap adds nothing, so mImageHeight stays 0 and no image space is reserved.
        if(bitmap == null) return;
        mImage = new ImageView(getContext());
        mImage.setImageBitmap(bitmap);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImage);
        // Keeps the aspect ratio at the laid-out width (popup width less side padding and border on
        // both sides). For a 200x100 bitmap laid out 480 wide: 100 * 480 / 200 = 240.
        mImageHeight = bitmap.getHeight() * (getPopupWidth() - (getLrPadding() + getPopupBorder()) * 2) / bitmap.getWidth();
    }

    @Override
    protected int calculateHeight() {
        int h = mImageHeight;
        // The gap below the image is added only when an image exists and has height.
        if(mImage != null && h > 0)   h += getTbPadding();

        if(mText != null) {
            int layoutWidth = getPopupWidth() - ((getLrPadding() + getPopupBorder()) * 2);
            // Measures the text at the same inner width that onLayout gives it, with the view's
            // own line spacing, so the estimate matches what is drawn.
            int textHeight = Util.getMeasureHeightForTextView(mText.getText().toString(), mText.getPaint(), layoutWidth,  mText.getLineSpacingMultiplier(), mText.getLineSpacingExtra());

            textHeight += getTbPadding();   // add space
            // Keep the text within the space left on screen; the scroll view handles the rest
            int margin = getResources().getDimensionPixelSize(R.dimen.tb_basic_margin) * 2;
            // The cap already includes the padding added above. With a display height of 1000, a
            // minimum height of 300, a margin of 40 and an image of 200, the text gets at most
            // 460, so measured text of 600 is cut to 460 and scrolls.
            if(    textHeight >= getDisplayHeight()-getMinHeight()-margin-mImageHeight) {
                textHeight = getDisplayHeight()-getMinHeight()-margin-mImageHeight;
            }

            mTextHeight = textHeight;
            h += mTextHeight;
        }

        return h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int lrPadding = getLrPadding() + getPopupBorder();
        // The text is measured both directly and inside its scroll view, using the same inner
        // width and mTextHeight.
        if(mImage != null)  measureChild(mImage, getPopupWidth() - lrPadding*2, mImageHeight);
        if(mText != null)   measureChild(mText, getPopupWidth() - lrPadding*2, mTextHeight);
        if(mScrollView !=null)   measureChild(mScrollView, getPopupWidth() - lrPadding*2, mTextHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int lrPadding = getLrPadding() + getPopupBorder();
        int y = 0;
        if(mImage != null) {
            // The image goes at the top, followed by a padding gap. The text area is mTextHeight
            // less one padding, because calculateHeight added that padding as space.
            layoutChild(mImage, lrPadding, y, getPopupWidth() - lrPadding, y + mImageHeight);
            y += mImageHeight + getTbPadding();
        }
        if(mText != null) {
            layoutChild(mText, lrPadding, y, getPopupWidth() - lrPadding, y + mTextHeight - getTbPadding());
        }
        if(mScrollView != null) {
            layoutChild(mScrollView, lrPadding, y, getPopupWidth() - lrPadding, y + mTextHeight - getTbPadding());
        }
    }

    @Override
    protected int getBottomImageResourceId() {
        return R.drawable.popup2_bottom;
    }

    @Override
    protected int getMiddleImageResourceId() {
        return R.drawable.popup2_middle;
    }

    @Override
    protected int getTopImageResourceId() {
        return R.drawable.popup2_top;
    }

    public AutoHeightPopup(Context context) {
        // Reports the popup to analytics under its runtime class name. The other constructor takes
        // a description instead.
        super(context);
        ((MyApplication) context.getApplicationContext()).analyticsSelectContent(this, getClass().getName());
    }

    public AutoHeightPopup(Context context, String viewDes) {
        super(context);
        ((MyApplication) context.getApplicationContext()).analyticsSelectContent(this, viewDes);
    }
}
