/*
 * Shows an answer sheet inside a popup and reports which question cell the user touches. The
 * constructor stacks a comment TextView above a custom-drawn TestPaperTable and passes that column
 * to the base class through addViewOfViewFlipper. load turns per-question boolean option arrays
 * into strings such as "2,4" that the table paints. A touch on the table passes through
 * TestPaperTable.move and this class's move to OnClickListener.onMove as a 0-based index; the back
 * action reaches onClose. Both callbacks are dropped while no listener is set.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevio.driverlicense300.util.Util;

import java.util.Locale;

public class Test40PaperPopup extends YellowBoxPopup {
	private final TestPaperTable mTable;
	
	public interface OnClickListener {
		void onMove(int index);
		void onClose();
	}

	private OnClickListener mOnClickListener;

	public void setOnCloseListener(OnClickListener listener) {
		mOnClickListener = listener;
	}

	private void close() {
		if(mOnClickListener != null)
			mOnClickListener.onClose();
	}

	private void move(int index) {
		if(mOnClickListener != null)
			mOnClickListener.onMove(index);
	}

	public Test40PaperPopup(Context context) {
		super(context);

		setTitle(getResources().getString(R.string.answersheet_popup_title));

		requestFocus();
		requestFocusFromTouch();

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);

		TextView textView = ViewUtils.createTextView(context, Styles.DefaultFace, Typeface.NORMAL,
				getResources().getDimensionPixelSize(R.dimen.basic_small_text_size), getResources().getColor(R.color.main_black));
		textView.setLineSpacing(0, 1.2f);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(getResources().getDimensionPixelSize(R.dimen.list_lr_small_margin), 0, getResources().getDimensionPixelSize(R.dimen.list_lr_small_margin), 0);
		textView.setText(Util.getStringByChangeColor(getResources().getString(R.string.test40_paper_popup_comment), getResources().getString(R.string.test40_paper_popup_point_comment), getResources().getColor(R.color.text_brown_1), getResources().getDimensionPixelSize(R.dimen.basic_small_text_size),false,1));
		layout.addView(textView);

		// The TextView only has LinearLayout.LayoutParams after addView gives it defaults, so the
		// margin has to be set after adding it.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)textView.getLayoutParams();
		params.topMargin = getResources().getDimensionPixelSize(R.dimen.tb_basic_margin);
		textView.setLayoutParams(params);

		mTable = new TestPaperTable(context);
		mTable.setOnMoveListener(this::move);
		layout.addView(mTable);

		params = (LinearLayout.LayoutParams)mTable.getLayoutParams();
		params.width = LinearLayout.LayoutParams.MATCH_PARENT;
		params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		params.topMargin = getResources().getDimensionPixelSize(R.dimen.tb_basic_margin);
		params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.tb_basic_margin);
		params.leftMargin = getResources().getDimensionPixelSize(R.dimen.list_lr_small_margin);
		params.rightMargin = getResources().getDimensionPixelSize(R.dimen.list_lr_small_margin);
		mTable.setLayoutParams(params);

		addViewOfViewFlipper(layout);
	}

	/**
	 * Each question becomes the 1-based numbers of its true options, joined by commas: {false,
	 * true, false, true} builds "2,4," and the trailing comma is cut to "2,4". A null or empty
	 * row, or one with nothing marked, stays "". Slots beyond answers.length stay null, and onDraw
	 * skips them.
	 */
	public void load(int[] usedQuestions, boolean[][] answers) {
		String[] str = new String[usedQuestions.length];
		for(int i = 0; i < answers.length; ++i) {
			str[i] = "";
			if (answers[i] != null && answers[i].length != 0) {
				for (int j = 0; j < answers[i].length; ++j) {
					if (answers[i][j] == true)
						str[i] += (j + 1) + ",";
				}
				if(!str[i].isEmpty()) {
					str[i] = str[i].substring(0, str[i].length() - 1);
				}
			}
		}
		mTable.setChecks(str);
	}

	/**
	 * Replaces the base back handling without calling super, so the only effect is the listener's
	 * onClose.
	 */
	@Override
	protected void onBack() {
		close();
	}

	/**
	 * Draws a 4-by-10 grid of question cells, each split into a number slot and an answer slot,
	 * and maps touches back to a cell index.
	 */
	private static class TestPaperTable extends View {
		private final Paint mPaint = new Paint();
		private final RectF mRect = new RectF();

		public interface OnMoveListener {
			void onMove(int position);
		}

		private OnMoveListener mOnMoveListener;

		public void setOnMoveListener(OnMoveListener listener) {
			mOnMoveListener = listener;
		}

		private void move(int position) {
			if(mOnMoveListener != null)
				mOnMoveListener.onMove(position);
		}

		private String[] mChecks;

		public TestPaperTable(Context context) {
			super(context);
		}

		public void setChecks(String[] check) {
			mChecks = check;

			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			mPaint.setAntiAlias(true);

			mRect.set(0, 0, getWidth(), getHeight());

			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(Color.LTGRAY);
			canvas.drawRect(mRect, mPaint);

			// Each row holds 4 questions of two slots each, so the width is cut into 8 slots and
			// the height into 10 rows; an 800x500 view gives rw = 100 and rh = 50.
			float rw = getWidth() / 8.0f;
			float rh = getHeight() / 10.0f;
			for(int c = 0; c < 4; ++c) {
				mRect.top = 0;
				mRect.bottom = getHeight();

				mRect.left = (float) c * rw * 2;
				mRect.right = mRect.left + rw;

				mPaint.setColor(0xFFEEEEEE);
				canvas.drawRect(mRect, mPaint);
			}

			mPaint.setTypeface(Styles.DefaultFace);

			// x moves two slots per question and wraps to 0 after every fourth question while y
			// drops one row. In the 800x500 case, question 6 (i = 5) starts at x = 200, y = 50.
			float x = 0, y = 0;
			for(int i = 0; i < mChecks.length; ++i) {
				mPaint.setTextAlign(Paint.Align.CENTER);
				mPaint.setColor(0xFFA0A0A0);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeWidth(1);
				mPaint.setTextSize(rh / 3.0f);
				canvas.drawText(String.format(Locale.getDefault(),"%02d", i + 1), x + rw / 2, y + rh * 2 / 3 - 5, mPaint);

				String str = mChecks[i];
				// Only answered questions get the orange answer slot and their option string;
				// empty or null entries leave that slot light grey.
				if(str != null && !str.isEmpty()) {

					mRect.top = y;
					mRect.bottom = y + rh;
					mRect.left = x + rw;
					mRect.right = mRect.left + rw;
					mPaint.setAntiAlias(true);
					mPaint.setColor(0xFFFFC000);
					mPaint.setStyle(Paint.Style.FILL);
					canvas.drawRect(mRect, mPaint);

					mPaint.setColor(0xFF000000);
					canvas.drawText(mChecks[i], x + rw + rw / 2, y + rh * 2 / 3 - 5, mPaint);
				}

				x += rw * 2;

				if(i % 4 == 3) {
					y += rh;
					x = 0;
				}
			}

			for(int i = 0; i <= 10; ++i) {
				mPaint.setColor(0xFFFFFFFF);
				canvas.drawLine(0, i * rh, getWidth(), i * rh, mPaint);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			try {
				// 4 columns, 10 rows
				float w = getWidth() / 4.0f;
				float h = getHeight() / 10.0f;
				// A question cell is two drawing slots wide, so the column uses width / 4. At
				// 800x500, a touch at (450, 120) gives column 2, row 2 and index 2 + 2 * 4 = 10,
				// which is question 11.
				int x = (int) Math.floor(event.getX() / w);
				int y = (int) Math.floor(event.getY() / h);

				// Every MotionEvent delivered here reports its index, whatever its action, so one
				// gesture can call move several times.
				if (mOnMoveListener != null) {
					move(x + y * 4);
				}

				return super.onTouchEvent(event);
			}catch(IllegalArgumentException e) {
				e.printStackTrace();
				return false;
			}
		}
	}
}
