/*
 * Shows a full-screen answer summary for one test history from an inflated layout. It is filled by
 * load from the shared database and handed a round number through setRound. load counts right and
 * wrong answers, fills a RecyclerView through TestPaperAdapter with one cell per question, and
 * shows the pass result and license name. The two view buttons open a lazily built
 * WrongAnswersTestScene, which receives the stored round before loading. The header close button
 * only notifies the registered OnClickListener, and back presses either go to the open scene or
 * remove the last popup.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;

import java.util.ArrayList;

public class WrongAnswersPopupRenewal extends Scene implements View.OnClickListener {
	private final AppCompatTextView mTvResult;
	private final AppCompatTextView mTvResultLicenseType;
	private final AppCompatTextView mTvNumRight;
	private final AppCompatTextView mTvNumWrong;
	private final AppCompatTextView mTvViewAll;
	private final AppCompatTextView mTvViewWrongs;


	private WrongAnswersTestScene mTestScene;

	/**
	 * Stored only so that it can be passed to the answer scene each time it opens.
	 */
	private int mRound;
	private int mHistoryId;
	private int mNumRight = 0;
	private int mNumWrong = 0;
	private ConstraintLayout mContainer;

	public WrongAnswersPopupRenewal(Context context) {
		super(context);

		// Inflated without attaching and then added by hand, so this scene controls its measure
		// and layout in onMeasure and onLayout.
		mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.dialog_review_note_layout, this, false);
		addView(mContainer);

		View headerView = mContainer.findViewById(R.id.include_dialog_header);
		AppCompatTextView tvDialogTitle = headerView.findViewById(R.id.tv_title);
		tvDialogTitle.setText(getResources().getString(R.string.wrong_note));
		tvDialogTitle.setTextAppearance(context, R.style.Subtitle18_prtd_black);
		AppCompatImageButton closeButton = headerView.findViewById(R.id.ib_close);
		// Closing does nothing by itself. It only calls onClose on the listener given to
		// setOnClickListener, if one was set.
		closeButton.setOnClickListener(view -> {
			close();
		});



		mTvResult = mContainer.findViewById(R.id.tv_result);
		mTvResultLicenseType = mContainer.findViewById(R.id.tv_result_license_type);
		mTvNumRight = mContainer.findViewById(R.id.tv_num_right);
		mTvNumWrong = mContainer.findViewById(R.id.tv_num_wrong);
		mTvViewAll = mContainer.findViewById(R.id.tv_view_all);
		mTvViewWrongs = mContainer.findViewById(R.id.tv_view_wrongs);
		mTvViewAll.setOnClickListener(this);
		mTvViewWrongs.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v == mTvViewAll) {
			showTestCaseView(mHistoryId, false);
		} else if (v == mTvViewWrongs) {
			ExLog.d("onClick mTvViewWrongs");
			// With no wrong answers, only a toast is shown instead of opening an empty list.
			if (mNumWrong == 0) {
				Toast.makeText(getContext(), getResources().getString(R.string.wrong_answer_not_message), Toast.LENGTH_LONG)
						.show();
			} else {
				showTestCaseView(mHistoryId, true);
			}
		}
	}

	@Override
	protected void onBack() {
		if (mTestScene != null && mTestScene.getVisibility() == View.VISIBLE) {
			mTestScene.back();
		} else {
			// With no visible answer scene, back asks mApp to remove its last popup, not this view
			// directly.
			mApp.removeLastPopup();
		}
	}

	public void setRound(int round) {
		mRound = round;
	}

	public void load(int historyId) {
		mHistoryId = historyId;

		DataStructs.History history = null;
		ArrayList<DataStructs.HistoryQuestion> questions = new ArrayList<>();

		// Both queries run under the shared database lock after open, like every other reader of
		// MainActivity.pDBOpenHelper.
		synchronized (MainActivity.pDbLockObj) {
			MainActivity.pDBOpenHelper.open();
			history = MainActivity.pDBOpenHelper.getHistory(mHistoryId);
			questions = MainActivity.pDBOpenHelper.getHistoryQuestions(mHistoryId);
		}

		final int COUNT = questions.size();
		boolean[] rights = new boolean[COUNT];
		// Builds the per-question right flags in query order for the adapter and tallies the right
		// and wrong counts in one pass.
		for (int i = 0; i < COUNT; ++i) {
			DataStructs.HistoryQuestion question = questions.get(i);
			rights[i] = question.getRight();
			if (question.getRight()) {
				mNumRight++;
			} else {
				mNumWrong++;
			}
		}
		RecyclerView rvAnswerSheet = mContainer.findViewById(R.id.rv_answer_sheet);
		// A new adapter is built on every load, holding this call's array.
		TestPaperAdapter testPaperAdapter = new TestPaperAdapter(rights);
		rvAnswerSheet.setAdapter(testPaperAdapter);
		testPaperAdapter.notifyDataSetChanged();

		mTvNumRight.setText(String.valueOf(mNumRight));
		mTvNumWrong.setText(String.valueOf(mNumWrong));

		final String name = history.getLicenseName();
		// Result and license labels are set only for a non-null name that checkLicense accepts.
		// Otherwise they keep their layout text.
		if (!Util.isNull(name) && DBOpenHelper.checkLicense(name)) {
			final float score = history.getScore();
			final float licenseScore = history.getLicenseScore();

			// An equal score counts as a pass. The first text and green apply when the score is at
			// least the license score, the other text and red otherwise.
			if (score >= licenseScore) {
				mTvResult.setText("합격");
				mTvResult.setTextColor(Color.parseColor("#1A8F50"));
			} else {
				mTvResult.setText("불합격");
				mTvResult.setTextColor(Color.parseColor("#D22C2C"));

			}

			mTvResultLicenseType.setText("(" + name + ")");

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
		mTestScene.setVisibility(View.VISIBLE);
		// The round is set before loadResult so that the scene has it when loading, on every open,
		// not only on the first.
		mTestScene.setRound(mRound);
		mTestScene.loadResult(historyId, isWrongs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Both children fill the display from the origin. The answer scene, added later, is drawn
		// on top of the container.
		mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());

		if (mTestScene != null) {
			mTestScene.layout(0, 0, getDisplayWidth(), getDisplayHeight());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		mContainer.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));

		if (mTestScene != null) {
			mTestScene.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
		}

	}

	public interface OnClickListener {
		void onClose();
	}

	private WrongAnswersPopupRenewal.OnClickListener mOnClickListener;
	public void setOnClickListener(WrongAnswersPopupRenewal.OnClickListener listener) {
		mOnClickListener = listener;
	}

	private void close() {
		if (mOnClickListener != null) {
			mOnClickListener.onClose();
		}
	}

	public class TestPaperAdapter extends RecyclerView.Adapter<TestPaperAdapter.ViewHolder> {
		private boolean[] checks;

		public void setData(boolean[] checks) {
			this.checks = checks;
		}

		public TestPaperAdapter(boolean[] checks) {
			this.checks = checks;
		}

		@NonNull
		@Override
		public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_review_note_item, parent, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
			// Question numbers start at 1 and are zero-padded to two digits, so position 0 shows
			// 01.
			holder.tvIndex.setText(String.format("%02d", position + 1));

			if (checks[position]) {
				holder.ivResult.setImageResource(R.drawable.ic_correct);
			} else {
				holder.ivResult.setImageResource(R.drawable.ic_wrong);
			}
		}

		@Override
		public int getItemCount() {
			return checks.length;
		}

		private class ViewHolder extends RecyclerView.ViewHolder {
			AppCompatTextView tvIndex;
			AppCompatImageView ivResult;
			public ViewHolder(@NonNull View view) {
				super(view);

				tvIndex = view.findViewById(R.id.tv_index);
				ivResult = view.findViewById(R.id.iv_result);
			}
		}
	}
}
