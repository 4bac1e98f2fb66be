/*
 * Shows a summary popup for one stored test history: two buttons on top, a grid of every
 * question's number with a right or wrong mark, and a line with the right and wrong counts next to
 * the license result. create parses the history id and calls load, which reads the history and its
 * questions from the shared database under MainActivity.pDbLockObj, fills the grid and labels, and
 * pre-measures the two labels' heights. calculateHeight, onMeasure and onLayout use the grid's row
 * count and those stored heights, so load has to run before the popup is sized. Either button
 * opens a lazily built full-screen WrongAnswersTestScene on top, and back presses go to that scene
 * while it is visible.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.util.Util;

import java.util.ArrayList;
import java.util.Locale;

public class WrongAnswersPopup extends AutoHeightWidePopup {
	private final TextView mLicenseName; 
	private final TextView mCounts;

	private final Button mViewWrongs;
	private final Button mViewAll;
	private final ScoreTable mTable;
	
	/**
	 * Created on the first button press and then reused; exiting hides it with GONE instead of
	 * removing it.
	 */
	private WrongAnswersTestScene mTestScene;
	

	private int mHistoryId;
	private int mNumRight = 0;
	private int mNumWrong = 0;
	
	/**
	 * Label heights measured in load at half the inner width. onMeasure forces them as EXACTLY,
	 * and they feed calculateHeight and onLayout. The license name height stays 0 when no valid
	 * license name was found.
	 */
	private int mCountsMeasuredHeight = 0 ;
	private int mLicenseNameMeasuredHeight = 0;

	
	private static final int REAL_TOP_BUTTON_WIDTH = 235;
	private static final int REAL_ROW_HEIGHT = 60;
	private static final int REAL_PADDING = 15;
	
	public WrongAnswersPopup(Context context, String name) {
		super(context, name);

		final int pdding = getResources().getDimensionPixelSize(R.dimen.lr_basic_margin);
		int buttonTextSize = getResources().getDimensionPixelSize(R.dimen.dp_basic_text_size);

		int countsNameSize = getResources().getDimensionPixelSize(R.dimen.basic_small_text_size);
		mViewAll = ViewUtils.createButton(getContext(), Styles.DefaultFace, Typeface.NORMAL, buttonTextSize, getResources().getColor(R.color.yellow_btn_text));
		mViewAll.setText(context.getResources().getString(R.string.view_all_test));
		mViewAll.setBackgroundResource(R.drawable.yellow_btn);
		mViewAll.setGravity(Gravity.CENTER);
		mViewAll.setSingleLine();
		mViewAll.setPadding(pdding, 0, pdding, 0);
		mViewAll.setOnClickListener(this);
		addView(mViewAll);
		
		mViewWrongs = ViewUtils.createButton(getContext(), Styles.DefaultFace, Typeface.NORMAL, buttonTextSize, getResources().getColor(R.color.yellow_btn_text));
		mViewWrongs.setText(context.getResources().getString(R.string.view_wrong_test));
		mViewWrongs.setBackgroundResource(R.drawable.yellow_btn);
		mViewWrongs.setGravity(Gravity.CENTER);
		mViewWrongs.setSingleLine();
		mViewWrongs.setPadding(pdding, 0, pdding, 0);
		mViewWrongs.setOnClickListener(this);
		addView(mViewWrongs);
		
		mTable = new ScoreTable(context);
		addView(mTable);
		
		mCounts = ViewUtils.createTextView(context, Styles.DefaultFace, Typeface.BOLD, countsNameSize, 0xff41231a);
		mCounts.setGravity(Gravity.START|Gravity.BOTTOM);
		mCounts.setSingleLine();
		mCounts.setSelected(true);
		mCounts.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		addView(mCounts);
		
		mLicenseName = ViewUtils.createTextView(context, Styles.DefaultFace, Typeface.BOLD, countsNameSize, 0xff41231a);
		mLicenseName.setGravity(Gravity.END|Gravity.BOTTOM);
		mLicenseName.setSingleLine();
		mLicenseName.setSelected(true);
		mLicenseName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		addView(mLicenseName);
	}
	
	@Override
	public void onClick(View v) {
		// The wrongs button with zero wrong answers only shows a toast, so the scene never opens
		// on an empty wrong list. Clicks on any other view go to the superclass.
		if (v == mViewAll) {
			showTestCaseView(mHistoryId, false);
		} else if (v == mViewWrongs) {
			if (mNumWrong == 0) {
				Toast.makeText(getContext(), getResources().getString(R.string.wrong_answer_not_message), Toast.LENGTH_LONG)
				.show();
			} else {
				showTestCaseView(mHistoryId, true);
			}
		} else {
			super.onClick(v);
		}
	}
	
	@Override
	protected void onBack() {
		// While the answer scene is showing, back goes to the scene, so one press leaves the scene
		// rather than the whole popup.
		if (mTestScene != null && mTestScene.getVisibility() == View.VISIBLE) {
            mTestScene.back();
		} else {
			super.onBack();
		}
	}
	
	@Override
	public void create(Object... params) {
		// A first parameter that does not parse as an int only prints the stack trace, so load is
		// skipped. super.create still runs afterwards.
		if (params.length > 0) {
			try {
				int valueInt = Integer.parseInt(String.valueOf(params[0]));
				// Loading before super.create gives the grid its answer array and sets the
				// measured label heights. getRows and calculateHeight read both.
				load(valueInt);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		super.create(params);
	}

    @Override
    protected int calculateHeight() {
	    int rowHeight = getResources().getDimensionPixelSize(R.dimen.wrong_note_popup_row_height);
	    int topButtonHeight = getResources().getDimensionPixelSize(R.dimen.wrong_note_popup_top_btn_height);
        // Height is the top button row, one row height per grid row, the taller of the two labels,
        // and top and bottom padding. For example, 40 questions make 10 rows.
        return topButtonHeight + mTable.getRows() * rowHeight + Math.max(mCountsMeasuredHeight, mLicenseNameMeasuredHeight) + getTbPadding() * 2;
    }


    private void load(int historyId) {
		mHistoryId = historyId;
		
		DataStructs.History history = null;
		ArrayList<DataStructs.HistoryQuestion> questions = new ArrayList<>();
		
		// open and both queries run inside the shared lock, so another thread holding the same
		// lock cannot use the helper in between.
		synchronized(MainActivity.pDbLockObj) {
			MainActivity.pDBOpenHelper.open();
			history = MainActivity.pDBOpenHelper.getHistory(mHistoryId);
			questions = MainActivity.pDBOpenHelper.getHistoryQuestions(mHistoryId);
		}
		
		final int COUNT = questions.size();
		boolean[] rights = new boolean[COUNT];
		// Each question's right flag goes into the grid array in query order, and the two counters
		// are tallied in the same pass.
		for (int i = 0; i < COUNT; ++i) {
			DataStructs.HistoryQuestion question = questions.get(i);
            rights[i] = question.getRight();
            if (question.getRight()) {
				mNumRight++;
			} else {
				mNumWrong++;
			}
		}
		mTable.setRight(rights);
		mCounts.setText(getResources().getString(R.string.correct_answer).concat(" : ").concat(String.valueOf(mNumRight))
		.concat(" ").concat(getResources().getString(R.string.wrong_answer)).concat(" : ").concat(String.valueOf(mNumWrong)));

        // Measured at half the inner width, because the counts label and the license label share
        // the row below the grid side by side.
        mCountsMeasuredHeight = (int) Util.getMeasureHeightForTextView(mCounts.getText().toString(), mCounts.getPaint(), (getPopupWidth() - getLrPadding() * 2) / 2,0,0);

        final String name = history.getLicenseName(); 
		// The license label is filled only for a non-null name that DBOpenHelper.checkLicense
		// accepts. Otherwise its text and measured height stay unset.
		if (!Util.isNull(name) && DBOpenHelper.checkLicense(name)) {
			
			final float score = history.getScore();
			final float licenseScore = history.getLicenseScore();
			
			String licenseResult = getResources().getString(R.string.test40_failure);
			// The score counts as passing when it equals the license score, not only when it is
			// above it.
			if (score >= licenseScore) {
				licenseResult = getResources().getString(R.string.test40_success);
			}
			String nameText = name+"("+licenseResult+")";
			// Only the result word in parentheses gets colored: blue when passing, red otherwise.
			mLicenseName.setText(Util.getStringByChangeColor(nameText, licenseResult,
					(score >= licenseScore) ? Color.BLUE : Color.RED));

			mLicenseNameMeasuredHeight = (int) Util.getMeasureHeightForTextView(mLicenseName.getText().toString(), mLicenseName.getPaint(),(getPopupWidth() - getLrPadding() * 2) / 2,0,0);

        }
	}
	
	private void showTestCaseView(int historyId, boolean isWrongs) {
		if (mTestScene == null) {
			mTestScene = new WrongAnswersTestScene(getContext());
			mTestScene.setOnExitListener(new WrongAnswersTestScene.OnExitListener() {
				
				@Override
				public void onExit() {
					mTestScene.setVisibility(View.GONE);
				}
			});
			addView(mTestScene);
		}
		// Visibility is set again on every call, because the exit listener only hides the scene.
		mTestScene.setVisibility(View.VISIBLE);
        mTestScene.loadResult(historyId, isWrongs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int rowHeight = getResources().getDimensionPixelSize(R.dimen.wrong_note_popup_row_height);
		int topButtonHeight = getResources().getDimensionPixelSize(R.dimen.wrong_note_popup_top_btn_height);

        // The table gets the full inner width and exactly one row height per grid row. Each label
        // gets half the inner width and its height from load.
        measureChild(mViewAll, getButtonWidth(), topButtonHeight);
        measureChild(mViewWrongs, getButtonWidth(), topButtonHeight);
        measureChild(mTable, getPopupWidth() - getLrPadding() * 2, mTable.getRows() * rowHeight);
        mCounts.measure(MeasureSpec.makeMeasureSpec((getPopupWidth() - getLrPadding() * 2) / 2, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mCountsMeasuredHeight, MeasureSpec.EXACTLY));

        mLicenseName.measure(MeasureSpec.makeMeasureSpec((getPopupWidth() - getLrPadding() * 2) / 2, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mLicenseNameMeasuredHeight, MeasureSpec.EXACTLY));

        if (mTestScene != null) {
            // The answer scene is measured at the full display size, not the popup size, since it
            // covers the screen.
            mTestScene.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
        }

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		final int lrPadding = getLrPadding();
        final int tbPadding = getTbPadding();

        // Centers the two buttons with one lrPadding gap between them. For example, a width of
        // 600, a button width of 235 and padding of 15 give round(115/2f)=58, so the buttons span
        // 58..293 and 308..543, leaving 57 on the right.
        final int btnLeft = Math.round((getPopupWidth() - (getButtonWidth() * 2) - lrPadding) / 2f);
        int rowHeight = getResources().getDimensionPixelSize(R.dimen.wrong_note_popup_row_height);

        int countsNameWidth = (getPopupWidth() - lrPadding * 2) / 2;
        int halfTbPadding = tbPadding / 2;

		int topButtonHeight = getResources().getDimensionPixelSize(R.dimen.wrong_note_popup_top_btn_height);

		// Every child is shifted up by half the top/bottom padding. The buttons start at
		// -halfTbPadding, and the grid sits one padding below the buttons.
		layoutChild(mViewAll, btnLeft, -halfTbPadding, btnLeft + getButtonWidth(), topButtonHeight - halfTbPadding);
		layoutChild(mViewWrongs, lrPadding + btnLeft + getButtonWidth(), -halfTbPadding, btnLeft + (getButtonWidth() * 2) + lrPadding
				, topButtonHeight - halfTbPadding);
		layoutChild(mTable, lrPadding, topButtonHeight + tbPadding - halfTbPadding, getPopupWidth() - lrPadding, topButtonHeight + tbPadding + mTable.getRows() * rowHeight - halfTbPadding);

		// Both labels start one more padding below the grid's bottom. Counts take the left half
		// and the license name the right half.
		layoutChild(mCounts, lrPadding, topButtonHeight + tbPadding * 2 + mTable.getRows() * rowHeight - halfTbPadding, lrPadding + countsNameWidth, topButtonHeight + tbPadding * 2 + mTable.getRows() * rowHeight + mCountsMeasuredHeight - halfTbPadding);

		layoutChild(mLicenseName, lrPadding + countsNameWidth, topButtonHeight + tbPadding * 2 + mTable.getRows() * rowHeight - halfTbPadding
				, getPopupWidth() - lrPadding, topButtonHeight + tbPadding * 2 + mTable.getRows() * rowHeight + mLicenseNameMeasuredHeight - halfTbPadding);

		if (mTestScene != null) {
            // The scene fills the display from the origin. Being added after the other children,
            // it is drawn over them.
            mTestScene.layout(0, 0, getDisplayWidth(), getDisplayHeight());
        }

	}

	/**
	 * Draws the answer grid with four questions per row. Each question takes two columns out of
	 * eight: a shaded cell with its number and a cell with its mark.
	 */
	private static class ScoreTable extends View {
		private final Paint mPaint = new Paint();
		private final RectF mRect = new RectF();
		
		public ScoreTable(Context context) {
			super(context);
		}
		
		/**
		 * Must be set through setRight before getRows or onDraw runs.
		 */
		private boolean[] mIsRights;

		public void setRight(boolean[] isRights) {
			mIsRights = isRights;
			invalidate();
		}
		
		public int getRows() {
			// Rounds up, so a partly filled last row still counts. For example, 40 answers give 10
			// rows and 41 give 11.
			return (int) Math.ceil((float)mIsRights.length / 4);
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			mPaint.setAntiAlias(true);
			
			mRect.set(0, 0, getWidth(), getHeight());
			
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(0xFFf6f6f6);
			canvas.drawRect(mRect, mPaint);
			
			final int ROWS = getRows();
			final float CELL_WIDTH = getWidth()/8f;
			final float CELL_HEIGHT = (float) getHeight()/ROWS;

			// Shades the even columns 0, 2, 4 and 6, which hold the question numbers, over the
			// full height.
			for (int i = 0; i < 4; ++i) {
				mRect.top = 0;
				mRect.bottom = getHeight();
				mRect.left = i*2*CELL_WIDTH;
				mRect.right = mRect.left+CELL_WIDTH;
				
				mPaint.setColor(0xffe9e9e9);
				canvas.drawRect(mRect, mPaint);
			}
			
			// Uses <= so that ROWS+1 lines are drawn, closing both the top and the bottom edges of
			// the grid.
			for (int i = 0; i <= ROWS; ++i) {
				mPaint.setColor(0xffb5b5b5);
				canvas.drawLine(0, i*CELL_HEIGHT, getWidth(), i*CELL_HEIGHT, mPaint);
			}
			
			float x = 0;
			float y = 0;
			
			mPaint.setTypeface(Styles.DefaultFace);
			for (int i = 0; i < mIsRights.length; ++i) {
				mPaint.setTextAlign(Paint.Align.CENTER);
				mPaint.setColor(0xffaaa5a5);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeWidth(1);
				// Text size is one third of the cell height, with its baseline two thirds down the
				// cell, centered in the number column.
				mPaint.setTextSize(CELL_HEIGHT/3);
				canvas.drawText(String.format(Locale.getDefault(), "%02d", i+1), CELL_WIDTH/2+x, CELL_HEIGHT*2/3+y, mPaint);
				
				// The mark is a square one third of the smaller cell side, placed in the next
				// column. For example, with width 80 and height 60: length=20 and offset=10, so
				// left=x+110 and right=x+130, centered at x+120 like the cell, and top=y+20
				// centers it vertically.
				float length = Math.min(CELL_WIDTH, CELL_HEIGHT)/3;
				float offset = Math.abs(CELL_WIDTH-CELL_HEIGHT)/2;
				mRect.left = x+CELL_WIDTH+length+offset;
				mRect.right = mRect.left+length;
				mRect.top = y+length;
				mRect.bottom = mRect.top+length;
				drawMark(canvas, mPaint, mRect, i < mIsRights.length && mIsRights[i]);
				
				x = x+CELL_WIDTH*2;
				// After every fourth question, drawing moves down one row and back to the left
				// edge.
				if (i%4 == 3) {
					y += CELL_HEIGHT;
					x = 0;
				}
			}
			
		}
		
		/**
		 * A right answer is drawn as a black oval and a wrong one as an orange X. The stroke width
		 * is one eighth of the mark's width.
		 */
		private static void drawMark(Canvas canvas, Paint paint, RectF rect, boolean right) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(rect.width()/8);
			if (right) {
				paint.setColor(0xff000000);
				canvas.drawOval(rect, paint);
			} else {
				paint.setColor(0xffff7200);
				canvas.drawLine(rect.left, rect.top, rect.right, rect.bottom, paint);
				canvas.drawLine(rect.right, rect.top, rect.left, rect.bottom, paint);
			}
		}
	}

}
