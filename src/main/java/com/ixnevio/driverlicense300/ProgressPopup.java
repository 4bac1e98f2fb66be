/*
 * Builds a full-screen progress popup from an inflated layout. Each constructor logs an analytics
 * content selection and attaches the container. setArguments then fills every view from a Bundle
 * and wires three buttons, and the three setters store the callbacks those buttons forward to. The
 * measure and layout overrides size the container to the display dimensions reported by the parent
 * class. Because each button reads its listener field at click time, the setters may be called
 * before or after setArguments.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevio.driverlicense300.util.Util;

public class ProgressPopup extends Scene {
	/**
	 * Root of the inflated popup layout; every view lookup in setArguments goes through it.
	 */
	private ConstraintLayout mContainer;
	private OnClickListener mNewListener;
	private OnClickListener mContinueListener;
	private OnClickListener mCloseListener;
	
	/**
	 * Logs analytics under the caller-supplied title, while the one-argument constructor uses the
	 * class name instead; both inflate without attaching and then add the container themselves.
	 */
	public ProgressPopup(Context context, String analyTitle) {
		super(context);
		MyApplication app = (MyApplication) context.getApplicationContext();
		app.analyticsSelectContent(this, analyTitle);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		mContainer = (ConstraintLayout) inflater.inflate(R.layout.dialog_progress_layout, this, false);
		addView(mContainer);		
	}
	
	public ProgressPopup(Context context) {
		super(context);
		MyApplication app = (MyApplication) context.getApplicationContext();
		app.analyticsSelectContent(this, getClass().getName());
		
		LayoutInflater inflater = LayoutInflater.from(context);
		mContainer = (ConstraintLayout) inflater.inflate(R.layout.dialog_progress_layout, this, false);
		addView(mContainer);
	}
	
	/**
	 * Each key has a default, so a missing "is_category" hides the category row and missing
	 * "progress" and "max" give 0 / 0. Example: progress 3 and max 10 show "3 / 10", with " / 10"
	 * in the font tag's colour, and set the bar to 3 of 10.
	 */
	public void setArguments(Bundle args) {
		String title = args.getString("title", "");
		boolean isCategory = args.getBoolean("is_category");
		String categoryType1 = args.getString("category_type1", "");
		String categoryType2 = args.getString("category_type2", "");
		String categoryViewName = args.getString("category_viewname", "");
		String message = args.getString("message", "");
		int progress = args.getInt("progress", 0);
		int max = args.getInt("max", 0);
		
		AppCompatTextView tvTitle = mContainer.findViewById(R.id.tv_title);
		tvTitle.setText(title);
		
		LinearLayoutCompat llCategory = mContainer.findViewById(R.id.ll_category);
		// The icon is picked by matching category_type1 against category string resources; when
		// none matches, the image view keeps whatever the layout set.
		if (isCategory) {
			AppCompatImageView ivCategory = mContainer.findViewById(R.id.iv_category);
			if (categoryType1.equals(getResources().getString(R.string.question_category_favorite_top100))) {
				ivCategory.setImageResource(R.drawable.category_list_icon_favorite);
			} else if (categoryType1.equals(getResources().getString(R.string.question_category_sentence))) {
				// Only this exact category_type2 value selects the first sentence icon; any other
				// value, including the empty default, takes the second.
				if (categoryType2.equals("(4지1답)")) {
					ivCategory.setImageResource(R.drawable.category_list_icon_sentence1);
				} else {
					ivCategory.setImageResource(R.drawable.category_list_icon_sentence2);
				}
				
			} else if (categoryType1.equals(getResources().getString(R.string.question_category_picture))) {
				ivCategory.setImageResource(R.drawable.category_list_icon_picture);

			} else if (categoryType1.equals(getResources().getString(R.string.question_category_illustration))) {
				ivCategory.setImageResource(R.drawable.category_list_icon_illustration);

			} else if (categoryType1.equals(getResources().getString(R.string.question_category_sign))) {
				ivCategory.setImageResource(R.drawable.category_list_icon_sign);

			} else if (categoryType1.equals(getResources().getString(R.string.question_category_movie))) {
				ivCategory.setImageResource(R.drawable.category_list_icon_movie);

			}
			
			AppCompatTextView tvCategory1 = mContainer.findViewById(R.id.tv_category1);
			AppCompatTextView tvCategory2 = mContainer.findViewById(R.id.tv_category2);
			tvCategory1.setText(categoryViewName);
			tvCategory2.setText(categoryType2);
			// The favorite category shows no second label, so the text just set is cleared.
			if (categoryType1.equals(getResources().getString(R.string.question_category_favorite_top100))) {
				tvCategory2.setText("");
			}
			llCategory.setVisibility(View.VISIBLE);
		} else {
			llCategory.setVisibility(View.GONE);
		}
		
		// The text is built as HTML and converted by Util.fromHtml, so the font tag becomes colour
		// styling rather than literal text.
		String progressText = "" + progress +
						"<font color='#999999'>" +
						" / " + max +
						"</font>";
		AppCompatTextView tvProgress = mContainer.findViewById(R.id.tv_progress);
		tvProgress.setText(Util.fromHtml(progressText));
		
		// An empty message leaves the layout's own text in place instead of blanking it.
		if (message.length() > 0) {
			AppCompatTextView tvMessage = mContainer.findViewById(R.id.tv_message);
			tvMessage.setText(message);
		}
		
		ProgressBar pbProgress = mContainer.findViewById(R.id.pb_progress);
		// setProgress clamps to the current max, so setting max first keeps a progress above the
		// bar's previous max from being cut down.
		pbProgress.setMax(max);
		pbProgress.setProgress(progress);
		
		AppCompatImageButton ibClose = mContainer.findViewById(R.id.ib_close);
		// Each click forwards to the listener field read at that moment, so whichever setter call
		// came last is the one used.
		ibClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCloseListener.onClick(v);
			}
		});
		AppCompatTextView tvContinueProgress = mContainer.findViewById(R.id.tv_continue_progress);
		tvContinueProgress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContinueListener.onClick(v);
			}
		});
		AppCompatTextView tvNewProgress = mContainer.findViewById(R.id.tv_new_progress);
		tvNewProgress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mNewListener.onClick(v);
			}
		});
	}

	public void setNewListener(OnClickListener listener) {
		mNewListener = listener;
	}

	public void setContinueButton(OnClickListener listener) {
		mContinueListener = listener;
	}

	public void setCloseButton(OnClickListener listener) {
		mCloseListener = listener;
	}
	
	/**
	 * The container is measured at exactly the display width and height from getDisplayWidth and
	 * getDisplayHeight, regardless of the specs this view received.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);		
		mContainer.measure(
				MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
	}
	
	/**
	 * Places the container at this view's origin, filling the display size; the bounds passed in
	 * are not used.
	 */
	@Override
	protected void onLayout(boolean paramBoolean, int x, int y,
							int r, int b) {
		mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
	}
}
