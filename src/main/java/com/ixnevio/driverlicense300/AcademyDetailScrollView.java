/*
 * Base scroll view for the academy detail tabs. Its constructor reports the tab to analytics, then
 * nests a full-size FrameLayout holding a vertical LinearLayout, which subclasses fill through
 * getParentLinearLayout. Because analyticsDescription is called from this constructor, overrides
 * run before subclass fields are initialized and must not depend on them.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

abstract class AcademyDetailScrollView extends ScrollView {
	private final Context mContext;
	private final FrameLayout mFrameLayout;
	private final LinearLayout mLinearLayout;

	abstract String analyticsDescription();
	public AcademyDetailScrollView(Context context) {
		super(context);

		((MyApplication)context.getApplicationContext()).analyticsSelectContent(this, analyticsDescription());

		mContext = context;

		setBackgroundColor(Color.WHITE);

		// 최 상위 FrameLayout 생성
		mFrameLayout = new FrameLayout(context);
		mFrameLayout.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// A ScrollView accepts only one direct child, so all content sits under this frame.
		addView(mFrameLayout);

		// LinearLayout 생성
		mLinearLayout = new LinearLayout(context);
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
		mLinearLayout.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mFrameLayout.addView(mLinearLayout);
	}

	/* 자식클래스에서 LinearLayout 을 얻기 위한 함수 */
	protected LinearLayout getParentLinearLayout() {
		return mLinearLayout;
	}

	/* 자식클래스에서 FrameLayout 을 얻기 위한 함수 */
	protected FrameLayout getAncestorFrameLayout() {
		return mFrameLayout;
	}

	/* 자식클래스에서 Context 를 얻기 위한 함수 */
	protected Context getParentContext() {
		return mContext;
	}

	/**
	 * Returns a fresh section header that is not yet attached, built with the stored context.
	 */
	public AcademyDetailSubLayout getNewAcademyDetailSubLayout(){
		return new AcademyDetailSubLayout(mContext);
	}
}
