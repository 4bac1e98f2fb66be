/*
 * Shows the 40-question test menu screen, with start buttons, an optional study button, a styled
 * line naming the chosen license and a bottom banner pager. The constructor inflates one of two
 * layouts depending on a user flag, wires whichever buttons exist, creates the web manager and
 * loads banners from the local database. start(preSceneName) records whether a popup may appear,
 * builds the license text and sends the main request. The reply comes back on the main-thread
 * handler, which checks the database block record and opens the popup only if start already
 * allowed it. All database work opens the helper inside a block synchronized on
 * MainActivity.pDbLockObj.
 */
package com.ixnevio.driverlicense300;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ixnevio.driverlicense300.asyncTask.FileDownloadAsyncTask;
import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.CustomTypefaceSpan;
import com.ixnevio.driverlicense300.util.DrawableBackgroundSpan;
import com.ixnevio.driverlicense300.util.PrivacyManager;
import com.ixnevio.driverlicense300.util.Util;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Serves as the click listener for its own back, start and study buttons.
 */
class Test40MenuScene extends Scene implements View.OnClickListener {
	private final ConstraintLayout mContainer;
	private final ConstraintLayout mClAdLayout;
	private final AppCompatImageButton mIbBack;
	private final AppCompatButton mBtnStart;
	private final AppCompatImageButton mBtnStartNew;
	private final AppCompatImageButton mBtnStudyKing;
	private final AppCompatTextView mTvSelectedLicenseTypeWrap;
	private final AdViewPager mAdViewPager;
	/**
	 * Created lazily by setWebManager so that repeated start calls reuse one instance and one
	 * handler.
	 */
	private WebManager mWeb;
	/**
	 * Keeps the banner pager from being resized and reloaded more than once per scene instance.
	 */
	private boolean mIsBannerLoaded = false;

	/** 팝업 차단 조건 체크 결과 */
	private boolean mCheckBlindPopup = true;

	/** 서버에서 받은 팝업 url */
	private String mPopupUrl;

	/**
	 * 이전 Scene이 MainSceneRenewal인지 여부
	 */
	private boolean mIsMainPopupShowable = false;

	private PrivacyManager mPrivacyManager;

	public Test40MenuScene(Context context) {
		super(context);

		final LayoutInflater inflater = LayoutInflater.from(context);
		// The two layouts need not contain the same buttons, so the start, new-start and study
		// buttons are null-checked, while the back button and the ad layout are used without
		// checks.
		if(UserInfo.instance().getIsShowForStudyKing()) {
			mContainer = (ConstraintLayout) inflater.inflate(R.layout.fragment_test40_for_studyking, this, false);
		} else {
			mContainer = (ConstraintLayout) inflater.inflate(R.layout.fragment_test40, this, false);
		}
		addView(mContainer);

		mIbBack = mContainer.findViewById(R.id.ib_back);
		mIbBack.setOnClickListener(this);

		mBtnStart = mContainer.findViewById(R.id.btn_start);
		if(mBtnStart != null) {
			mBtnStart.setOnClickListener(this);
		}

		mBtnStartNew = mContainer.findViewById(R.id.btn_start_new);
		if(mBtnStartNew != null) {
			mBtnStartNew.setOnClickListener(this);
		}

		mBtnStudyKing = mContainer.findViewById(R.id.btn_studyking);
		if(mBtnStudyKing != null) {
			mBtnStudyKing.setOnClickListener(this);
		}

		mTvSelectedLicenseTypeWrap = mContainer.findViewById(R.id.tv_selected_license_type_wrap);

		mClAdLayout = mContainer.findViewById(R.id.cl_bottom_ad_layout);
		// The key "test40" is the same position name that loadBanners looks up and compares
		// against.
		mAdViewPager = new AdViewPager(context, "test40");
		mClAdLayout.addView(mAdViewPager);

		setWebManager();

		loadBanners();
	}

	/**
	 * Every file in the event folder whose name contains s replaces the image in turn, so the last
	 * file that listFiles returns wins, and listFiles gives no fixed order.
	 */
	private void setButtonImgFromServer(ImageView mIvTop20, String s) {
		File file = new File(FileDownloadAsyncTask.FolderPath.TEST40_EVENT.getPath(getContext()));
		if(!file.exists()) {
			return;
		}

		final File[] img = file.listFiles((dir, filename) -> filename.contains(s));

		if(img != null) {
			for(File image : img) {
				Drawable drawable = Drawable.createFromPath(image.getAbsolutePath());
				mIvTop20.setImageDrawable(drawable);
			}
		}
	}

	/**
	 * Builds a state-list image from the event folder: a file whose name contains "pressed" serves
	 * the pressed and focused states, and the first other match becomes the default, so "btn.png"
	 * and "btn_pressed.png" with s "btn" give a normal and a pressed image.
	 */
	private void setButtonImgFromServer(ImageButton mIvTop20, String s) {
		File file = new File(FileDownloadAsyncTask.FolderPath.TEST40_EVENT.getPath(getContext()));
		if(!file.exists()) {
			return;
		}

		final File[] images = file.listFiles((dir, filename) -> filename.contains(s));

		if(images != null && images.length > 0) {
			StateListDrawable drawable = new StateListDrawable();
			Drawable normal = null;

			for(File image : images) {
				Drawable unselectedOrPressed = Drawable.createFromPath(image.getAbsolutePath());

				if(image.getName().contains("pressed")) {
					drawable.addState(new int[]{android.R.attr.state_pressed}, unselectedOrPressed);
					drawable.addState(new int[]{android.R.attr.state_focused}, unselectedOrPressed);
				} else if(normal == null) {
					normal = unselectedOrPressed;
				}
			}

			if(normal != null) {
				// The empty state set matches every state, so it is added after the pressed and
				// focused entries or it would hide them; with only pressed files there is no
				// default image.
				drawable.addState(new int[]{}, normal);
			}
			mIvTop20.setImageDrawable(drawable);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Measures the container at exactly the display size, whatever spec the parent passed in.
		mContainer.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
	}

	@Override
	protected void onBack() {
		mApp.showHome();
	}

	@Override
	public void onClick(View view) {
		// While the topmost popup is a TestResultEntryWebViewScene, every click on this screen is
		// ignored.
		if(mApp.getLastPopup() != null) {
			if(mApp.getLastPopup() instanceof TestResultEntryWebViewScene) {
				return;
			}
		}

		if(view == mIbBack) {
			super.back();
		} else if(view == mBtnStart || view == mBtnStartNew) {
			mApp.test40();
		} else if(view == mBtnStudyKing && UserInfo.instance().getIsShowForStudyKing()) {
			WebViewScene popup = new WebViewScene(getContext());
			popup.setDraw(false);
			popup.init(UserInfo.instance().getStudyKingTitle(),
					UserInfo.instance().getStudyKingUrl(), "".getBytes(),
					getContext().getResources().getColor(R.color.pop_webview_top_color_black),
					Color.WHITE,
					Color.WHITE,
					false);
			mApp.showPopup(popup);

			// A result of 0 means no entry id was found in the URL, so the read post and the view
			// count are skipped.
			final int entryId = Util.extractEntryIdFromUrl(UserInfo.instance().getStudyKingUrl());
			if(entryId != 0) {
				mWeb.beginEntryBoxPost2("read", UserInfo.instance().uuid(), entryId, null);
				mApp.viewCount(getContext().getResources().getString(R.string.view_type_entry_detail), 0, 0, entryId);
			}
		}
	}

	private void setWebManager() {
		if(mWeb == null) {
			// The handler is bound to the main looper, so replies run on the UI thread and can
			// open the popup directly.
			mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					if(msg.what == WebManager.MSGID_TEST40_MAIN) {
						final WebManager.Test40MainInfo.Item popup = mWeb.endTest40Main(msg);
						if(popup != null) {
							mPopupUrl = popup.mPopupUrl;

							if(!Util.isNull(mPopupUrl)) {
								// The block check runs under the shared database lock, after
								// open(), like every other database call in this class.
								synchronized(MainActivity.pDbLockObj) {
									MainActivity.pDBOpenHelper.open();

									// 차단 조건 체크
									mCheckBlindPopup = MainActivity.pDBOpenHelper.checkBlindPopup(mPopupUrl);
								}

								// Needs both the start flag and a clear block check; a reply that
								// arrives before start sets the flag shows nothing.
								if(mIsMainPopupShowable && !mCheckBlindPopup) {
									openPopup(mPopupUrl);
								}
							}
						}
					}
				}
			}, ServerInfo.instance());
		}
	}

	/**
	 * Sends the main request again; the result arrives later through the handler set up in
	 * setWebManager.
	 */
	public void resetRemainNum() {
		setWebManager();
		mWeb.beginTest40Main(UserInfo.instance().uuid());
	}

	/**
	 * 입력된 팝업을 보여주기
	 */
	private void openPopup(final String url) {
		if(Util.isNull(url))
			return;

		// The spinner stays up until the popup reports onEndLoading.
		final ProgressDialog dialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage(getResources().getString(R.string.loading));
		dialog.show();

		// 기본 팝업
		final MainPopup popup = new MainPopup(getContext());
		popup.startFromUrl(url, -1);
		popup.setOnPopupListener(new MainPopup.OnPopupListener() {
			@Override
			public void onStartLoading(int totalCount) {
			}

			@Override
			public void onEndLoading(int totalCount) {
				if(dialog.isShowing()) {
					dialog.dismiss();
				}
			}

			@Override
			public void onComplete(MainPopup.CompleteType completeType, String... target) {
				if(completeType == MainPopup.CompleteType.EXIT_POPUP) {
					mApp.removePopup(popup);
				}
				// 몇 일 동안 팝업 막기
				else if(completeType == MainPopup.CompleteType.BLIND_DAY_POPUP) {
					// For this type, target holds the block flag, the close flag, the day count
					// and the popup URL in that order, with "1" meaning true, so fewer than four
					// entries or a non-numeric count throws.
					final boolean checkBlindPopup = target[0].equals("1");
					final boolean isClose = target[1].equals("1");
					final int day = Integer.parseInt(target[2]);
					final String popupUrl = target[3];

					synchronized(MainActivity.pDbLockObj) {
						MainActivity.pDBOpenHelper.open();
						if(checkBlindPopup) {
							try {
								long currentTime = System.currentTimeMillis();
								String startDateTime = MainActivity.pDBOpenHelper.getDateTimeString(currentTime);

								// Parsing back with a date-only pattern keeps just the calendar
								// day, so the block ends at midnight of the start day plus the
								// given days; three days set on the 10th end at midnight on the
								// 13th.
								DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
								Date currentDate = format.parse(startDateTime);
								Calendar finishCalendar = Calendar.getInstance();
								finishCalendar.setTime(Objects.requireNonNull(currentDate));
								finishCalendar.add(Calendar.DATE, day);
								long finishTime = finishCalendar.getTimeInMillis();

								String endDateTime = MainActivity.pDBOpenHelper.getDateTimeString(finishTime);

								MainActivity.pDBOpenHelper.insertBlindPopup(popupUrl, startDateTime, endDateTime);
							} catch(ParseException e) {
								e.printStackTrace();
							}
						} else {
							// Clearing the option removes any stored block for that URL.
							MainActivity.pDBOpenHelper.deleteBlindPopup(popupUrl);
						}
					}

					// 닫기 선택 시 팝업 삭제
					if(isClose) {mApp.removePopup(popup);}
				} else if(completeType == MainPopup.CompleteType.GO_MENU) {
					// For this type target holds the close flag and the menu key; the scholarship
					// key is left out here so its popup is removed only after the detail screen is
					// shown.
					boolean isClosePopup = target[0].equals("1");
					String key = target[1];

					if(isClosePopup && !key.equals("test40Scholarship")) {mApp.removePopup(popup);}

					// An unknown key opens nothing, but the popup may already have been removed
					// above.
					switch(key) {
						case "test40":
							mApp.showTest40Menu();
							break;
						case "setting": {
							mApp.settings(100);
							break;
						}
						case "updateQuestion": {
							mApp.showDownloadFileScene();
							break;
						}
						// 알림 화면으로 이동
						case "alarm":
							mApp.showAlarmMenu();
							break;
						case "faq":
							mApp.settings(104);
							break;
						// 공지사항 화면으로 이동
						case "notice":
							mApp.settings(103);
							break;
						case "test40Scholarship":
							mApp.showEntryBoxDetail();

							if(isClosePopup) {mApp.removePopup(popup);}
							break;
					}
				} else if(completeType == MainPopup.CompleteType.PRIVATE_INFO_POPUP) {
					final PrivacyPopup privacyPopup = new PrivacyPopup(getContext(), getResources().getString(R.string.view_type_main) + "_" + getResources().getString(R.string.privacy_title));
					privacyPopup.create();
					mApp.showPopup(privacyPopup);
				} else if(completeType == MainPopup.CompleteType.GO_URL_NEW) {
					// Here this is the anonymous listener, so the class name passed on is the
					// listener's, not the scene's.
					String url = target[0];
					String classUrl = target[1];

					Util.goAppUrl(getContext(), ServerInfo.instance(), null, null,
							url, UserInfo.instance().uuid(), this.getClass().getName(), classUrl);
				}
			}
		});
		mApp.showPopup(popup);
	}

	/**
	 * A null scene name is allowed; the flag is only ever set to true and is never reset in this
	 * class.
	 */
	public void start(String preSceneName) {
		if(preSceneName != null && preSceneName.contains("MainSceneRenewal")) {
			mIsMainPopupShowable = true;
		}

		// Without a license name the text view keeps whatever text it had before.
		if(DBOpenHelper.license != null && !Util.isNull(DBOpenHelper.license.getNameForUrl())) {
			SpannableStringBuilder allText = new SpannableStringBuilder();

			// Builds "현재 <license>을 선택하셨습니다." from five spans, all #222222 at 17dp, with the
			// medium and bold fonts alternating.
			SpannableString spannableText1 = new SpannableString("현재");
			spannableText1.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, "현재".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableText1.setSpan(new AbsoluteSizeSpan(17, true), 0, "현재".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableText1.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.pretendard_medium)),
					0, "현재".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			allText.append(spannableText1);

			Drawable backgroundDrawable = ContextCompat.getDrawable(getContext(), R.drawable.yellow_underline);

			// The leading space sits inside the name span, so the underline background starts
			// before the name.
			final String text2TrimStr = " " + DBOpenHelper.license.getName();
			SpannableString spannableText2 = new SpannableString(text2TrimStr);
			spannableText2.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, text2TrimStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableText2.setSpan(new AbsoluteSizeSpan(17, true), 0, text2TrimStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableText2.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.pretendard_bold)),
					0, text2TrimStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableText2.setSpan(new DrawableBackgroundSpan(backgroundDrawable, 0), 0, text2TrimStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			allText.append(spannableText2);

			SpannableString spannableText3 = new SpannableString("을 ");
			spannableText3.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, "을 ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableText3.setSpan(new AbsoluteSizeSpan(17, true), 0, "을 ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableText3.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.pretendard_medium)),
					0, "을 ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			allText.append(spannableText3);

			SpannableString spannableText4 = new SpannableString("선택");
			spannableText4.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, "선택".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableText4.setSpan(new AbsoluteSizeSpan(17, true), 0, "선택".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableText4.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.pretendard_bold)),
					0, "선택".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			allText.append(spannableText4);

			SpannableString spannableText5 = new SpannableString("하셨습니다.");
			spannableText5.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, "하셨습니다.".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableText5.setSpan(new AbsoluteSizeSpan(17, true), 0, "하셨습니다.".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableText5.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.pretendard_medium)),
					0, "하셨습니다.".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			allText.append(spannableText5);

			mTvSelectedLicenseTypeWrap.setText(allText);
		}


		// Runs on every start, so the popup check repeats each time the screen is shown.
		resetRemainNum();
	}

	/**
	 * Builds the folder BANNER_LIST/path/banner{i}; path "test40" with i 2 gives
	 * ".../test40/banner2".
	 */
	private File getImageFolder(String path, int i) {
		return new File(FileDownloadAsyncTask.FolderPath.BANNER_LIST.getPath(getContext()) + "/" + path + "/banner" + i);
	}

	public void loadBanners() {
		DataStructs.BannerPosition pos = null;
		synchronized(MainActivity.pDbLockObj) {
			MainActivity.pDBOpenHelper.open();
			pos = MainActivity.pDBOpenHelper.getBannerPosition("test40");
		}

		// With no banner position stored for "test40", the whole ad area is hidden.
		if (!Util.isNull(pos)) {
			final int positionId = pos.getId();
			ArrayList<DataStructs.Banner> banners = new ArrayList<>();
			synchronized (MainActivity.pDbLockObj) {
				MainActivity.pDBOpenHelper.open();
				banners = MainActivity.pDBOpenHelper.getBanners(positionId);
			}

			for (DataStructs.Banner info : banners) {
				File folder = new File(info.getFolderPath());
				File[] sourceImgFile = null;

				if (folder.exists() && !Util.isNull(info.getContainFileName())) {
					// Only files whose names contain the banner's name fragment count; a missing
					// folder or an empty fragment leaves the result null.
					sourceImgFile = folder.listFiles((dir, filename) -> filename.contains(info.getContainFileName()));
				}

				if (sourceImgFile != null) {
					if (sourceImgFile.length > 0) {
						// The first banner with matching files resizes and reloads the pager;
						// later banners skip this because mIsBannerLoaded is set.
						if (pos.getPosition().equals("test40") && !mIsBannerLoaded) {
							ViewGroup.LayoutParams params = mAdViewPager.getLayoutParams();
							if (params != null) {
								if (pos.getWidth() > 0 && pos.getHeight() > 0) {
									// Scales the stored height by the display width ratio; a 720
									// by 200 position with a ratio of 1.5 gives a height of 300.
									float widthRatio = Util.calcDisplayWidthRatio((Activity) getContext(), pos.getWidth());
									params.height = (int) (pos.getHeight() * widthRatio);
									mAdViewPager.setLayoutParams(params);
								}

								mAdViewPager.reload();
								mIsBannerLoaded = true;
								mClAdLayout.setVisibility(VISIBLE);
							}
						}
					} else {
						// Any banner without matching files hides the pager info, even if an
						// earlier banner already loaded it.
						if (pos.getPosition().equals("test40")) {
							mAdViewPager.setPagerViewInfoVisibility(GONE);
						}
					}
				} else {
					if (pos.getPosition().equals("test40")) {
						mAdViewPager.setPagerViewInfoVisibility(GONE);
					}
				}
			}
		} else {
			mClAdLayout.setVisibility(GONE);
		}
	}
}
