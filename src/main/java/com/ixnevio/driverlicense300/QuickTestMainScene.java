/*
 * Shows the quick-test entry screen. It hides the inherited title bar and inflates its own layout.
 * On start it reads language and version from the shared database, writes a styled sentence naming
 * the selected license, and asks WebManager for real-time statistics. The reply comes back through
 * a main-looper Handler that animates the total test count, shows error toasts and closes the
 * loading dialog that start opened. Banners for the "quick_test" position are looked up at
 * construction, and the ad pager is sized and reloaded once when matching image files exist.
 */
package com.ixnevio.driverlicense300;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ixnevio.driverlicense300.asyncTask.FileDownloadAsyncTask;
import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.CustomTypefaceSpan;
import com.ixnevio.driverlicense300.util.DrawableBackgroundSpan;
import com.ixnevio.driverlicense300.util.Util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickTestMainScene extends CommonTitledView {
	/**
	 * Inflated root; measured and laid out to the full display size.
	 */
	private final ConstraintLayout mContainer;
	/**
	 * Spinner shown by start and dismissed by the reply handler after any real-time statistics
	 * reply.
	 */
	private final ProgressDialog pDialog;
	private final AppCompatButton mStartBtn;
	private final AppCompatImageButton mIbBack;
	private final AppCompatTextView mTotalNumTextView;
	private final AppCompatTextView mTvSelectedLicenseTypeWrap;
	private final WebManager mWeb;
	private final LinearLayoutCompat mAdViewLayout;
	private final AdViewPager mAdViewPager;
	/**
	 * Set after the first reload so later banners in the same loop, or later loadBanners calls, do
	 * not resize and reload the pager again.
	 */
	private boolean mIsBannerLoaded = false;

	public QuickTestMainScene(Context context) {
		super(context);
		mTitleBar.setVisibility(GONE);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		mContainer = (ConstraintLayout) inflater.inflate(R.layout.fragment_quicktest, this, false);
		addView(mContainer);
		
		// Wrapping in the light device-default theme styles the dialog independently of this
		// view's context theme.
		pDialog = new ProgressDialog(new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light));
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pDialog.setMessage(getResources().getString(R.string.loading));

		mStartBtn = (AppCompatButton) mContainer.findViewById(R.id.btn_start);
		// The start button goes through onClick below, while the back button calls back()
		// directly.
		mStartBtn.setOnClickListener(this);

		mIbBack = (AppCompatImageButton) mContainer.findViewById(R.id.ib_back);
		mIbBack.setOnClickListener(v -> back());

		mTotalNumTextView = (AppCompatTextView) mContainer.findViewById(R.id.tv_quicktest_count);
		mTvSelectedLicenseTypeWrap = (AppCompatTextView) mContainer.findViewById(R.id.tv_selected_license_type_wrap);

		mAdViewLayout = (LinearLayoutCompat) mContainer.findViewById(R.id.ll_bottom_ad_layout);
		mAdViewPager = new AdViewPager(context, "quick_test");
		mAdViewLayout.addView(mAdViewPager);

		// The handler is bound to the main looper, so the reply is processed on the UI thread
		// where views and toasts may be touched; other message ids are ignored.
		mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == WebManager.MSGID_REALTIME_ANALY) {
					String result = mWeb.endRealTimeAnaly(msg);
					if (result != null) {
						if(result.startsWith("success")){
							// A reply starting with "success" has its first 13 characters dropped,
							// and the rest is parsed as a JSON object; a parse failure is only
							// logged.
							result = result.substring(13);
							try {
								JSONObject jObj = new JSONObject(result);

								// A missing or JSON-null num_total_test skips the animation
								// entirely.
								if(!jObj.isNull("num_total_test")){
									try {
										// Counts up from 0 to num_total_test over one second,
										// formatting each frame with Util.toNumFormat; a
										// non-numeric value is logged and no animation runs.
										ValueAnimator animator = ValueAnimator.ofInt(0, Integer.parseInt(jObj.getString("num_total_test")));
										animator.setDuration(1000);
										animator.addUpdateListener(animation -> {
											int animatedValue = (int) animation.getAnimatedValue();
											mTotalNumTextView.setText(Util.toNumFormat(animatedValue));
										});
										animator.start();
									} catch(NumberFormatException e){
										e.printStackTrace();
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else if(result.startsWith("error")){
							Toast.makeText(getContext().getApplicationContext(), getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(getContext().getApplicationContext(), getResources().getString(R.string.quick_test_menu_network_error) + " " + getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(getContext().getApplicationContext(), getResources().getString(R.string.quick_test_menu_network_error) + " " + getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
					}

					// This check follows every branch, including failures, and shows the zero
					// string resource when Util.isNull reports the label's text.
					if (Util.isNull(mTotalNumTextView.getText())) {
						mTotalNumTextView.setText(getResources().getString(R.string.number_zero));
					}

					// Dismissed on every reply, success or failure, so the dialog opened by start
					// does not stay up.
					if(pDialog != null && pDialog.isShowing()){
						pDialog.dismiss();
					}
				}
			}	
		}, ServerInfo.instance());

		// Banners are loaded here once; loadBanners is public and can run again, with
		// mIsBannerLoaded preventing a second reload.
		loadBanners();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mContainer.measure(
				MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
	}
	
	@Override
	protected void onLayout(boolean paramBoolean, int left, int top, int right, int bottom) {
		// Lets the parent lay out its children first, then sets the container's bounds to the
		// display size.
		super.onLayout(paramBoolean, left, top, right, bottom);
		mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Other clicks are left to the parent's handling through super.onClick.
		if (v == mStartBtn) {
			mApp.quickTest();
		}
	}
	
	@Override
	public void onExit() {
		mApp.showHome();
	}
	
	/**
	 * Shows a dialog, so it must run on the UI thread; the reply later arrives in the
	 * constructor's handler.
	 */
	public void start() {
		pDialog.show();

		String language = null;
		String currentVer = null;
		// Database access is serialised on the shared lock, and the helper is opened before
		// reading, the same pattern loadBanners uses.
		synchronized (MainActivity.pDbLockObj) {
			MainActivity.pDBOpenHelper.open();
			language = String.valueOf(MainActivity.pDBOpenHelper.getConfig("language"));
			currentVer = String.valueOf(MainActivity.pDBOpenHelper.getConfig("version"));
		}

		// Stays null when no license is selected; the sentence label is then not rewritten, and
		// beginRealTimeAnaly receives null for it.
		String licenseName = null;
		if (DBOpenHelper.license != null) {
			// All five segments share one colour and a 17dp size, medium and bold fonts alternate,
			// and only the license-name segment also gets the yellow_underline drawable behind it.
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
			// 기본 텍스트
			SpannableString original = new SpannableString("현재");
			original.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, original.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			original.setSpan(new AbsoluteSizeSpan(17, true), 0, original.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			original.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.pretendard_medium)), 0, original.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStringBuilder.append(original);

			Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.yellow_underline);

			// The leading space sits inside the highlighted span, separating the name from the
			// first segment.
			original = new SpannableString(" " + DBOpenHelper.license.getName());
			original.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, original.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			original.setSpan(new AbsoluteSizeSpan(17, true), 0, original.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			original.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.pretendard_bold)), 0, original.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			original.setSpan(new DrawableBackgroundSpan(drawable, 0),0, original.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStringBuilder.append(original);

			original = new SpannableString("을 ");
			original.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, original.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			original.setSpan(new AbsoluteSizeSpan(17, true), 0, original.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			original.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.pretendard_medium)), 0, original.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStringBuilder.append(original);

			original = new SpannableString("선택");
			original.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, original.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			original.setSpan(new AbsoluteSizeSpan(17, true), 0, original.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			original.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.pretendard_bold)), 0, original.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStringBuilder.append(original);

			original = new SpannableString("하셨습니다.");
			original.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, original.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			original.setSpan(new AbsoluteSizeSpan(17, true), 0, original.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			original.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.pretendard_medium)), 0, original.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStringBuilder.append(original);
			mTvSelectedLicenseTypeWrap.setText(spannableStringBuilder);
			// The request uses the URL form of the license name, not the display name shown above.
			licenseName = DBOpenHelper.license.getNameForUrl();
		}
		mWeb.beginRealTimeAnaly(language, currentVer, licenseName);
	}
	
	private File getImageFolder(String position, int id) {
		return new File(FileDownloadAsyncTask.FolderPath.BANNER_LIST.getPath(getContext()) + "/" + position + "/" + "banner" + id);
	}
	
	/**
	 * Fetches the "quick_test" banner position and its banners under the database lock, then for
	 * each banner lists the files in its folder whose names contain the banner's file-name
	 * fragment. If any match and no reload has happened yet, the pager height is scaled to the
	 * display and the pager reloaded; if none match, its info area is hidden.
	 */
	public void loadBanners() {
		DataStructs.BannerPosition position;
		synchronized (MainActivity.pDbLockObj) {
			MainActivity.pDBOpenHelper.open();
			position = MainActivity.pDBOpenHelper.getBannerPosition("quick_test");
		}

		if (!Util.isNull(position)) {
			final int positionId = position.getId();
			ArrayList<DataStructs.Banner> banners = new ArrayList<DataStructs.Banner>();
			synchronized (MainActivity.pDbLockObj) {
				MainActivity.pDBOpenHelper.open();
				banners = MainActivity.pDBOpenHelper.getBanners(
						positionId);
			}
			for (DataStructs.Banner banner : banners) {
				File folder = new File(banner.getFolderPath());
				File[] images = null;
				// Without the folder or a file-name fragment, images stays null and the banner
				// counts as having no images.
				if (folder.exists() && !Util.isNull(banner.getContainFileName())) {
					FilenameFilter filenameFilter = new FilenameFilter() {
						@Override
						public boolean accept(File dir, String name) {
							return name.contains(banner.getContainFileName());
						}
					};
					images = folder.listFiles(filenameFilter);
				}
				if (images != null) {
					if (images.length > 0) {

						// The first banner with images triggers the reload; later ones skip this
						// block once mIsBannerLoaded is set.
						if (position.getPosition().equals("quick_test") && !mIsBannerLoaded) {
							ViewGroup.LayoutParams params = mAdViewPager.getLayoutParams();
							// With no layout params nothing is reloaded and the flag stays false,
							// so a later banner can try again.
							if (params != null) {
								// Keeps the position's aspect ratio: a 720 by 200 position with a
								// width ratio of 1.5 gives a height of 300. Unless both sizes are
								// positive, the pager keeps its current height but still reloads.
								if (position.getWidth() > 0  && position.getHeight() > 0) {

									// The cast requires this view's context to be an Activity.
									float wRatio = Util.calcDisplayWidthRatio((Activity) getContext(), position.getWidth());
									params.height = (int) (position.getHeight() * wRatio);
									mAdViewPager.setLayoutParams(params);
								}
								mAdViewPager.reload();
								mIsBannerLoaded = true;
							}
						}
					} else {
						// A banner whose folder has no matching file hides the pager's info view,
						// even after an earlier banner triggered a reload.
						if (position.getPosition().equals("quick_test")) {
							mAdViewPager.setPagerViewInfoVisibility(View.GONE);
						}
					}
				} else {
					if (position.getPosition().equals("quick_test")) {
						mAdViewPager.setPagerViewInfoVisibility(View.GONE);
					}
				}
			}
		}
	}
}
