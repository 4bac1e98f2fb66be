/*
 * Draws a centered popup box from three stacked background images over a full-screen tinted
 * backdrop, with an optional title inside the top image and one or two buttons near the bottom.
 * Subclasses supply the images and every size through the abstract getters. The popup height is
 * the fixed part from getMinHeight plus the subclass's calculateHeight. Callers add the title and
 * buttons before layout, and onMeasure and onLayout place only the views that exist. Subclass
 * content goes in the middle area through layoutChild and measureChild, and clicks and the back
 * key are routed to the listeners set here.
 */
package com.ixnevio.driverlicense300;

import static android.view.View.MeasureSpec.makeMeasureSpec;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class CustomPopup extends Scene implements View.OnClickListener {
	/**
	 * The middle image stretches to fill whatever height lies between the top and bottom images.
	 */
	private final ImageView mTop, mMiddle, mBottom;
	/**
	 * These stay null until their setter runs; onMeasure, onLayout and onBack check for null and
	 * skip a missing view.
	 */
	private TextView mTitle = null;
	private Button mSubmit = null;
	private Button mCancel = null;
	private OnClickListener mOnSubmitButtonListener = null;
	private OnClickListener mOnCancelButtonListener = null;
	private OnClickListener mOnBackButtonListener = null;

	// override 해야 하는 항목
	protected abstract int getTopImageResourceId();    // 백 그라운드 리소스 아이디
	protected abstract int getMiddleImageResourceId();// 백 그라운드 리소스 아이디
	protected abstract int getBottomImageResourceId(); // 백 그라운드 리소스 아이디
	/**
	 * All sizes below are pixels and are read again on every measure and layout pass, so a value
	 * that changes between calls moves the popup between passes.
	 */
	protected abstract int getTopImageHeight();
	protected abstract int getBottomImageHeight();
	protected abstract int getPopupBorder();
	protected abstract int getTbPadding();
	protected abstract int getLrPadding();
	protected abstract int getPopupWidth();
	/**
	 * Height of the content area added to getMinHeight; returning 0 leaves room only for the top
	 * image, the button row, the bottom image and the margins.
	 */
	protected abstract int calculateHeight();
	protected abstract int getButtonWidth();
	protected abstract int getButtonHeight();

	/**
	 * The three image getters are called while this base constructor runs, before the subclass
	 * constructor body, so their overrides can only use state that is ready at that point.
	 */
	public CustomPopup(final Context context) {
		super(context);

		setBackgroundColor(getResources().getColor(R.color.popup_bg));
		
		mTop = new ImageView(context);
		mTop.setBackgroundResource(getTopImageResourceId());
		addView(mTop);

		mMiddle = new ImageView(context);
		mMiddle.setBackgroundResource(getMiddleImageResourceId());
		addView(mMiddle);

		mBottom = new ImageView(context);
		mBottom.setBackgroundResource(getBottomImageResourceId());
		addView(mBottom);
	}

	/**
	 * Each call creates and adds a new submit button. A null listener keeps any listener set
	 * earlier; with none ever given, a click reaches onClick and does nothing.
	 */
	public void setOnSubmitButton(String caption, int textColorResId, int imageResizableResId,OnClickListener onClickListener) {
		mSubmit = ViewUtils.createButton(getContext(), Styles.DefaultFace, Typeface.NORMAL,
				getResources().getDimensionPixelSize(R.dimen.basic_text_size), textColorResId);
		mSubmit.setText(caption);
		mSubmit.setSingleLine();
		mSubmit.setEllipsize(TextUtils.TruncateAt.END);
		mSubmit.setBackgroundResource(imageResizableResId);
		mSubmit.setGravity(Gravity.CENTER);
		mSubmit.setPadding(0, 0, 0, 0);
		mSubmit.setOnClickListener(this);
		addView(mSubmit);

		if(onClickListener != null){
			mOnSubmitButtonListener = onClickListener;
		}
	}

	public void setOnCancelButton(String caption, int textColorResId, int imageResizableResId, OnClickListener onClickListener) {
		mCancel = ViewUtils.createButton(getContext(), Styles.DefaultFace, Typeface.NORMAL,
				getResources().getDimensionPixelSize(R.dimen.basic_text_size), textColorResId);
		mCancel.setText(caption);
		mCancel.setSingleLine();
		mCancel.setEllipsize(TextUtils.TruncateAt.END);
		mCancel.setBackgroundResource(imageResizableResId);
		mCancel.setGravity(Gravity.CENTER);
		mCancel.setPadding(0, 0, 0, 0);
		mCancel.setOnClickListener(this);
		addView(mCancel);

		if(onClickListener != null){
			mOnCancelButtonListener = onClickListener;
		}
	}

	/**
	 * A null argument leaves the current back listener in place; with none set, onBack falls back
	 * to the cancel button or to removing the popup.
	 */
	public void setOnBackButton(OnClickListener onClickListener) {
		if(onClickListener != null){
			mOnBackButtonListener = onClickListener;
		}
	}

	/**
	 * Fixed height for the top image, one button row, the bottom image, the bottom margin and one
	 * border, for example 120 + 90 + 40 + 30 + 6 = 286 pixels before calculateHeight is added.
	 */
	protected final int getMinHeight() {
		return getTopImageHeight() + getButtonHeight() + getBottomImageHeight() + getResources().getDimensionPixelSize(R.dimen.popup_tb_margin)
				+ getPopupBorder();
	}

	public final int getPopupHeight() {
		final int minHeight = getMinHeight();
		return minHeight + calculateHeight();
	}

	/**
	 * The params are not read; the call only requests a new measure and layout pass so that added
	 * views get placed.
	 */
	protected void create(Object... params) {
		requestLayout();
	}

	public final void setTitle(String title) {
		setTitle(title, -1);
	}

	/**
	 * Each call adds a new TextView; setSelected(true) is what lets the MARQUEE ellipsize scroll a
	 * title too long for one line.
	 */
	public final void setTitle(String title, int textColor) {
		mTitle = ViewUtils.createTextView(getContext(), Styles.DefaultFace, Typeface.BOLD, getResources().getDimensionPixelSize(R.dimen.custom_top_text_size), textColor);
		mTitle.setText(title);
		mTitle.setSingleLine();
		mTitle.setGravity(Gravity.CENTER);
		mTitle.setSelected(true);
		mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		addView(mTitle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The width drops two borders on each side, the same inset onLayout gives the title, and
		// the height matches its span from one border below the top to the end of the top image.
		if(mTitle != null){
			// 캡션 뷰는 좌우 border를 제외한 폭, 상단 이미지 높이에서 border를 뺀 높이
			mTitle.measure(makeMeasureSpec(getPopupWidth() - getPopupBorder() * 4, MeasureSpec.EXACTLY), makeMeasureSpec(getTopImageHeight() - getPopupBorder(), MeasureSpec.EXACTLY));
		}
		if(mSubmit != null){
			mSubmit.measure(makeMeasureSpec(getButtonWidth(), MeasureSpec.EXACTLY), makeMeasureSpec(getButtonHeight(), MeasureSpec.EXACTLY));
		}

		if(mCancel != null){
			mCancel.measure(makeMeasureSpec(getButtonWidth(), MeasureSpec.EXACTLY), makeMeasureSpec(getButtonHeight(), MeasureSpec.EXACTLY));
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Centers the popup on the display: a 1080-pixel display and a 900-pixel popup give left
		// 90 and right 990. The vertical position is found the same way from getPopupHeight.
		final int left = (int)Math.floor((getDisplayWidth() - getPopupWidth()) / 2f);
		final int right = getDisplayWidth() - left;
		final int top = (int)Math.floor((getDisplayHeight() - getPopupHeight()) / 2f);
		final int bottom = top + getPopupHeight();

		final int topBottom = top + getTopImageHeight();
		// The middle image starts where the top image ends and stops where the bottom image
		// begins, so it takes up all of calculateHeight.
		final int middleBottom = topBottom;
		final int bottomTop = bottom - getBottomImageHeight();

		mTop.layout(left, top, right, topBottom);
		mMiddle.layout(left, middleBottom, right, bottomTop);
		mBottom.layout(left, bottomTop, right, bottom);

		//layout상 발생하는 border사이즈를 고려하여..
		if(mTitle != null){
			mTitle.layout(left + (2 * getPopupBorder()), top + getPopupBorder(), right - (2 * getPopupBorder()), topBottom);
		}

		// Distance from the popup's bottom edge to the bottom of the button row.
		int mLayoutPos = getResources().getDimensionPixelSize(R.dimen.popup_tb_margin) + getPopupBorder();

		// Two buttons are centered as a pair with getLrPadding between them. With a 900 popup,
		// 300-pixel buttons and padding 60, each outer gap is (900 - 600 - 60) / 2 = 120, so
		// submit spans left+120 to left+420 and cancel spans right-420 to right-120, leaving 60
		// between them.
		if(mSubmit != null && mCancel != null){
			int mSubmitChildLeft = left + (getPopupWidth() - (getButtonWidth() * 2) - getLrPadding()) / 2;
			mSubmit.layout(mSubmitChildLeft, bottom - mLayoutPos - getButtonHeight(), mSubmitChildLeft + getButtonWidth(), bottom - mLayoutPos);

			int mCancelChildRight = right - ((getPopupWidth() - (getButtonWidth() * 2) - getLrPadding())) / 2;
			mCancel.layout(mCancelChildRight - getButtonWidth(), bottom - mLayoutPos - getButtonHeight(), mCancelChildRight, bottom - mLayoutPos);
		}
		else if(mCancel != null){

			// A lone button is centered, for example (900 - 300) / 2 = 150 pixels from the popup's
			// left edge.
			int mSubmitChildLeft = left + (getPopupWidth() - getButtonWidth()) / 2;
			mCancel.layout(mSubmitChildLeft , bottom - mLayoutPos - getButtonHeight(), mSubmitChildLeft + getButtonWidth(), bottom - mLayoutPos);
		}
		else if(mSubmit != null){
			int mSubmitChildLeft = left + (getPopupWidth() - getButtonWidth()) / 2;
			mSubmit.layout(mSubmitChildLeft , bottom - mLayoutPos - getButtonHeight(), mSubmitChildLeft + getButtonWidth(), bottom - mLayoutPos);
		}
	}

	/**
	 * l, t, r and b are relative to the content area, whose origin is the popup's left edge and a
	 * point one top image plus the popup margin below the popup's top.
	 */
	protected final void layoutChild(View view, int l, int t, int r, int b) {
		final int left = (int)Math.floor((getDisplayWidth() - getPopupWidth()) / 2f);
		int top = (int)Math.floor((getDisplayHeight() - getPopupHeight()) / 2f);
		top += getTopImageHeight() + getResources().getDimensionPixelSize(R.dimen.popup_tb_margin);

		view.layout(l + left, t + top, left + r, top + b);
	}

	/**
	 * The two ints are used as exact pixel sizes, not as measure specs, and are wrapped into
	 * EXACTLY specs.
	 */
	@Override
	protected final void measureChild(View view, int widthSpec, int heightSpec) {
		view.measure(makeMeasureSpec(widthSpec, MeasureSpec.EXACTLY), makeMeasureSpec(heightSpec, MeasureSpec.EXACTLY));
	}

	/**
	 * Back goes to the back listener first. Otherwise a cancel button is clicked so its listener
	 * runs through onClick. Only when neither exists is the popup removed through mApp.
	 */
	@Override
	protected void onBack() {
		if(mOnBackButtonListener != null){
			mOnBackButtonListener.onClick();
		}else if(mCancel != null){
			mCancel.performClick();
		}else{
			mApp.removePopup(this);
		}
	}

	/**
	 * Callback without arguments, used for the submit, cancel and back actions.
	 */
	interface OnClickListener{
		void onClick();
	};

	/**
	 * Matches the clicked view by identity against the two buttons and ignores any other view.
	 */
	@Override
	public void onClick(View view) {
		if(view == mSubmit){
			// 리스너가 지정되지 않았을 수 있기 때문에 조건을 체크함.
			if(mOnSubmitButtonListener != null){
				mOnSubmitButtonListener.onClick();
			}
		}else if(view == mCancel){
			// 리스너가 지정되지 않았을 수 있기 때문에 조건을 체크함.
			if(mOnCancelButtonListener != null){
				mOnCancelButtonListener.onClick();
			}
		}
	}
}
