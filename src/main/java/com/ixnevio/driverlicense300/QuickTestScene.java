/*
 * Runs a quick test on top of CategoryTestScene. start puts the view in solve mode, shows a
 * loading dialog and asks WebManager for a question list for the current language, version and
 * license. The main-looper handler resolves each returned question id against the local database,
 * attaches the server's answer statistics, loads the questions and jumps to the saved quick
 * progress. updateProgress writes the position back, so a later load resumes there.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Util;

import java.util.ArrayList;

class QuickTestScene extends CategoryTestScene {
	private final TitleBar mTitleBar;
	protected ProgressDialog pDialog;
	protected WebManager mWeb;

	public QuickTestScene(Context context) {
		super(context);
		
		mTitleBar = new TitleBar(context);
		mTitleBar.setText(context.getResources().getString(R.string.quick_test_menu));
		setDisplayMode(TestView.DisplayMode.SELECT_MODE, true);
		
		// Runs on the UI thread; only MSGID_QUICK_TEST messages are handled.
		mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == WebManager.MSGID_QUICK_TEST) {
					Object result = mWeb.endQuickTest(msg);
					if (result instanceof WebManager.QuestionList) {
						WebManager.QuestionList list = (WebManager.QuestionList) result;
						int progress = -1;
						ArrayList<DataStructs.Question> questions = new ArrayList<DataStructs.Question>();
						synchronized (MainActivity.pDbLockObj) {
							MainActivity.pDBOpenHelper.open();
							// Ids unknown to the local database are skipped, so the loaded list
							// can be shorter than the server's.
							for (WebManager.QuestionList.Question q : list.mQuestions) {
								DataStructs.Question question = MainActivity.pDBOpenHelper.getQuestionById(q.mQuestionId);
								if (question != null) {
									question.setRightInfo(q.mTotalNum, q.mTotalNumRight);
									question.setOptionNumChecks(q.mAnswerNums);
									questions.add(question);
								}
							}
							progress = MainActivity.pDBOpenHelper.getQuickProgress();
						}
						// If no question resolved, the scene shows a message and goes back,
						// returning before the dismiss below.
						if (questions.size() != 0) {
							loadTestCases(questions);
							setCurrentIndex(progress);
						} else {
							Toast.makeText(getContext(), getContext().getResources().getString(R.string.no_load_test_msg), Toast.LENGTH_LONG).show();
                            back();
                            return;
						}
					} else if (result instanceof String) {
						Toast.makeText(getContext(), String.valueOf(result).replace("\\n", "\n"), Toast.LENGTH_LONG).show();
                        back();
                        return;
					}
					// Reached after a successful load, or when the result is neither type, in
					// which case nothing is loaded.
					if (pDialog != null && pDialog.isShowing()) {
						pDialog.dismiss();
					}
				}	
			}	
		}, ServerInfo.instance());
		
		pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pDialog.setMessage(getResources().getString(R.string.loading));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void clickBackBtn() {
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.cancel();
		}		

		mApp.showQuickTestMenu();
	}

	/**
	 * The modes are set before the dialog is shown; the request is answered asynchronously in the
	 * constructor's handler.
	 */
	public void start() {				
		setMode(TestCaseView.TestCaseMode.BLUE_MODE);
		setVisibleOptionNumCheck(false);
		setQuestionMode(TestView.QuestionMode.SOLVE_MODE);
		setTitleText(getContext().getResources().getString(R.string.quick_test_menu));
		
		pDialog.show();
		
		String language = null;
		String currentVer = null;
		synchronized (MainActivity.pDbLockObj) {
			MainActivity.pDBOpenHelper.open();
			language = String.valueOf(MainActivity.pDBOpenHelper.getConfig("language"));
			currentVer = String.valueOf(MainActivity.pDBOpenHelper.getConfig("version"));
		}

		// Null when no license is selected, and passed to beginQuickTest as is.
		String licenseName = null;
		if (DBOpenHelper.license != null) {
			licenseName = DBOpenHelper.license.getNameForUrl();
		}
		mWeb.beginQuickTest(language, currentVer, licenseName);
	}
		
	@Override
	protected void clickSolveMode() {
		// Switching modes needs questions loaded, otherwise only a network error toast appears;
		// solve mode hides option-number checks and quick mode shows them.
		if (!Util.isNull(getQuestions())) {
			setVisibleOptionNumCheck(false);
			super.clickSolveMode();
		} else {
			Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void clickQuickMode() {
		if (!Util.isNull(getQuestions())) {
			setVisibleOptionNumCheck(true);
			super.clickQuickMode();
		} else {
			Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void setCurrentIndex(int index) {
		// Appends the current question's right-answer percentage to the bottom text; for example,
		// 62 gives the label followed by " 62%".
		super.setCurrentIndex(index);
		setBottomContentText(getContext().getResources().getString(R.string.success_plan_right_percent).concat(" ").concat(String.valueOf(getCurrent().getRightPercent())).concat("%"));
	}

	@Override
	protected void updateProgress(int i) {
		synchronized (MainActivity.pDbLockObj) {
			MainActivity.pDBOpenHelper.open();
			// Stores one less than the value passed, and getQuickProgress returns it to
			// setCurrentIndex on the next load, so updateProgress(5) resumes at index 4.
			MainActivity.pDBOpenHelper.updateQuickProgress(i - 1);
		}
	}
}
