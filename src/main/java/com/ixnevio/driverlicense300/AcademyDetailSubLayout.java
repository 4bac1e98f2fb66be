/*
 * Section header for the academy detail tabs: a vertical LinearLayout with a line background and
 * an inflated subtitle row holding a bold title and a secondary icon text. setText fills the
 * title, and addSubTitleIconText fills the secondary text and makes it visible.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class AcademyDetailSubLayout extends LinearLayout {
	private final TextView mSubTitle;
	private final TextView mSubTitleIconText;

	public AcademyDetailSubLayout(Context context) {
		super(context);

		setOrientation(VERTICAL);
		setBackground(ViewUtils.getDrawable(context, R.drawable.academy_detail_top_line_layout));

		/* 서브타이틀 View 생성 */
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.academy_detail_subtitle, this, false);
		// Inflated with attachToRoot false, so the XML root's layout params are built for this
		// LinearLayout; it is then added explicitly.
		addView(linearLayout);
		mSubTitle = (TextView) linearLayout.findViewById(R.id.academy_detail_subtitle);
		mSubTitle.setTypeface(Styles.DefaultFace, Typeface.BOLD);

		mSubTitleIconText = (TextView) linearLayout.findViewById(R.id.academy_detail_subtitle_icon_text);
		mSubTitleIconText.setTypeface(Styles.DefaultFace);
	}


	public void setText(String text){
		mSubTitle.setText(text);
	}

	public void addSubTitleIconText(String text){
		mSubTitleIconText.setText(text);
		// Visibility is set to VISIBLE only here, so a header that never calls this keeps the
		// layout's own setting for the icon text.
		mSubTitleIconText.setVisibility(View.VISIBLE);
	}
}
