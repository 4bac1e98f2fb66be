/*
 * Popup that shows a join notice with a checkbox and a confirm button, and passes the checkbox
 * state to caller-supplied listeners. The confirm button and the back action each call their own
 * listener with isChecked. The popup removes itself only when back is pressed with no back
 * listener set. The content fills the display in both measure and layout.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

public class JoinNoticePopup extends Scene implements View.OnClickListener {
	interface OnClickListener {
		void onClick(boolean checked);
	}

	private final FrameLayout mContainer;
	private final AppCompatCheckBox mCheckbox;
	private final AppCompatButton mConfirmBtn;
	private OnClickListener mOnConfirmButtonListener = null;
	/**
	 * Optional; when set, back is left entirely to this listener and the popup is not removed
	 * here.
	 */
	private OnClickListener mOnBackButtonListener = null;

	public JoinNoticePopup(Context context) {
		super(context);
		mContainer = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.join_notice_popup, this, false);
		this.addView(mContainer);
		mCheckbox = mContainer.findViewById(R.id.join_notice_popup_checkbox);
		mConfirmBtn = mContainer.findViewById(R.id.join_notice_popup_btn);
		mConfirmBtn.setOnClickListener(this);
	}

	/**
	 * Null is ignored here and in setOnBackButton, so a listener cannot be cleared once it is set.
	 */
	public void setOnConfirmButton(OnClickListener listener) {
		if(listener != null) {
			mOnConfirmButtonListener = listener;
		}
	}

	public void setOnBackButton(OnClickListener listener) {
		if(listener != null) {
			mOnBackButtonListener = listener;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mContainer.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onBack() {
		if (mOnBackButtonListener != null) {
			mOnBackButtonListener.onClick(mCheckbox.isChecked());
		} else {
			mApp.removePopup(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Without a confirm listener the tap does nothing and the popup stays open.
		if(mConfirmBtn == v) {
			if (mOnConfirmButtonListener != null) {
				mOnConfirmButtonListener.onClick(mCheckbox.isChecked());
			}
		}
	}
}
