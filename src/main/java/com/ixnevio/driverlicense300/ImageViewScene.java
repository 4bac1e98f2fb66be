/*
 * Full-screen popup view that shows a bitmap under a title bar inherited from CommonTitledView.
 * The constructor inflates the image layout as a single child container. init then sets the title,
 * loads the bitmap with Glide and slides the image in horizontally. onMeasure and onLayout place
 * the title bar across the top at the title_bar_height dimension and give the container the
 * remaining height. Both back and exit remove the popup through mApp.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

public class ImageViewScene extends CommonTitledView {
	private final ConstraintLayout mContainer;
	private final AppCompatImageView mIvImage;

	public ImageViewScene(@NonNull Context context) {
		super(context);

		mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.fragment_image, this, false);
		this.addView(mContainer);

		mIvImage = (AppCompatImageView) mContainer.findViewById(R.id.iv_image);
	}

	/**
	 * Must be called after construction; the image's X translation animates to 0 from an offset of
	 * one display width, so it enters from the right.
	 */
	public void init(String strTitleName, Bitmap bitmap){
		mTitleBar.setText(strTitleName);
		Glide.with(getContext()).asBitmap().load(bitmap).into(mIvImage);
		ViewUtils.animateFromTransXY(mIvImage, getDisplayWidth(), 0).translationX(0).setInterpolator(new DecelerateInterpolator());
		this.invalidate();
		this.requestLayout();
	}

	/**
	 * Background calls go to the content container, so the title bar keeps its own background.
	 */
	@Override
	public void setBackgroundResource(@DrawableRes int resId) {
		mContainer.setBackgroundResource(resId);
	}

	@Override
	public void setBackgroundColor(int color) {
		mContainer.setBackgroundColor(color);
	}

	@Override
	protected void onBack() {
		mApp.removePopup(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		mTitleBar.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(titleHeight, MeasureSpec.EXACTLY));
		// The container height is the measured height minus the title bar; for example, 1920 minus
		// a 150-pixel title gives 1770.
		mContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height - titleHeight, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);

		mTitleBar.layout(0, 0, getDisplayWidth(), titleHeight);
		// Placed against the display size rather than the l, t, r and b arguments.
		mContainer.layout(0, titleHeight, getDisplayWidth(), getDisplayHeight());
	}

	@Override
	public void onExit() {
		mApp.removePopup(this);
	}
}
